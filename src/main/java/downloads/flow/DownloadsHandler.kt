package downloads.flow

/** The name AppModules registers the downloads notifier under. */
typealias DownloadsHandler = downloads.DownloadNotifier
