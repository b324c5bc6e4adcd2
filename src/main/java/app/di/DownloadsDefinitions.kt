package app.di

import com.example.savefromNew.common.service.downloads.DownloadsManager
import com.example.savefromNew.downloads.DownloadsPresenter
import com.example.savefromNew.downloads.menu.BravaRenPresenter
import downloads.DownloadNotifier
import downloads.flow.DownloadFlow
import downloads.flow.DownloadsHandler

val DownloadsManagerDefinition: (sf.a, pf.a) -> DownloadsManager = { scope, _ ->
    DownloadsManager(scope.get(), scope.get<DownloadFlow>(), scope.get())
}

val ServiceStopContinuation: (sf.a, pf.a) -> DownloadsHandler = { scope, _ -> DownloadNotifier(scope.get()) }

val DownloadFlowDefinition: (sf.a, pf.a) -> DownloadFlow = { scope, _ -> DownloadFlow(scope.get(), scope.get()) }

val DownloadsPresenterDefinition: (sf.a, pf.a) -> DownloadsPresenter = { scope, _ ->
    DownloadsPresenter(scope.get(), scope.get(), scope.get())
}

val BravaRenPresenterDefinition: (sf.a, pf.a) -> BravaRenPresenter = { scope, params -> BravaRenPresenter(params.get(), scope.get(), scope.get()) }
