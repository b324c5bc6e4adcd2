package app.di

import com.example.savefromNew.common.service.downloads.DownloadState
import downloads.DownloadNotifier
import downloads.flow.DownloadFlow
import downloads.flow.DownloadsHandler

val DownloadsManager: (sf.a, pf.a) -> DownloadState = { scope, _ ->
    DownloadState(scope.get(), scope.get<DownloadFlow>(), scope.get())
}

val ServiceStopContinuation: (sf.a, pf.a) -> DownloadsHandler = { scope, _ -> DownloadNotifier(scope.get()) }

val DownloadFlowDefinition: (sf.a, pf.a) -> DownloadFlow = { scope, _ -> DownloadFlow(scope.get()) }
