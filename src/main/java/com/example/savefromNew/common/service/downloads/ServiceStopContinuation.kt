package com.example.savefromNew.common.service.downloads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Drops every download notification and takes the service out of the foreground
internal fun CoroutineScope.launchServiceStop(service: DownloadsService) = launch {
    service.notifications.manager.cancelAll()
    // Passing true also removes the notification tied to the foreground state.
    service.stopForeground(true)
}
