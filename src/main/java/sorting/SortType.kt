package sorting

import files.ui.DateComparator
import files.ui.FileItem
import files.ui.NameComparator
import files.ui.SizeComparator

/**
 * The six orders of the sort dialog. The name is what SortPreferences stores.
 */
enum class SortType(val comparator: Comparator<FileItem>) {
    NAME_ASC(NameComparator()),
    DATE_ASC(DateComparator()),
    SIZE_ASC(SizeComparator()),
    NAME_DESC(NameComparator().reversed()),
    DATE_DESC(DateComparator().reversed()),
    SIZE_DESC(SizeComparator().reversed())
}
