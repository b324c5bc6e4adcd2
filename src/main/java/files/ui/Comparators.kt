package files.ui

/** By name, ignoring case; reversed() gives the descending order. */
class NameComparator : Comparator<FileItem> {
    override fun compare(first: FileItem, second: FileItem) = first.name.compareTo(second.name, ignoreCase = true)
}

/** Oldest first. */
class DateComparator : Comparator<FileItem> {
    override fun compare(first: FileItem, second: FileItem) = first.dateModified.compareTo(second.dateModified)
}

/** Smallest first. */
class SizeComparator : Comparator<FileItem> {
    override fun compare(first: FileItem, second: FileItem) = first.size.compareTo(second.size)
}
