/*
 * Koin factory lambdas for the download flow, its notifier and manager, and the presenters for the
 * downloads screen and its menu.
 */
package app.di

import com.example.savefromNew.common.service.downloads.DownloadsManager
import com.example.savefromNew.downloads.DownloadsPresenter
import com.example.savefromNew.downloads.menu.BravaRenPresenter
import downloads.DownloadNotifier
import downloads.flow.DownloadFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DownloadFlow is named explicitly for the second argument; the first and third are inferred from
 * the constructor.
 */
val DownloadsManagerDefinition: (Scope, ParametersHolder) -> DownloadsManager = { scope, _ ->
    DownloadsManager(scope.get(), scope.get<DownloadFlow>(), scope.get())
}

val DownloadNotifierDefinition: (Scope, ParametersHolder) -> DownloadNotifier = { scope, _ -> DownloadNotifier(scope.get()) }

/**
 * DownloadFlow takes two dependencies from the scope by type.
 */
val DownloadFlowDefinition: (Scope, ParametersHolder) -> DownloadFlow = { scope, _ -> DownloadFlow(scope.get(), scope.get()) }

val DownloadsPresenterDefinition: (Scope, ParametersHolder) -> DownloadsPresenter = { scope, _ ->
    DownloadsPresenter(scope.get(), scope.get(), scope.get())
}

/**
 * The first argument comes from the parameters passed with the request, the other two from the
 * scope.
 */
val BravaRenPresenterDefinition: (Scope, ParametersHolder) -> BravaRenPresenter = { scope, params -> BravaRenPresenter(params.get(), scope.get(), scope.get()) }
