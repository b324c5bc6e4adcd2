package com.example.savefromNew.common.service.downloads

/** The name the service, the item menu and AppModules use for the downloads manager. */
typealias DownloadState = DownloadsManager
