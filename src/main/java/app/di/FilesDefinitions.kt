/*
 * Koin factory lambdas that build the presenters and use cases of the file screens. Each lambda
 * resolves constructor dependencies from the scope with scope.get(), and Kotlin infers the type
 * from the constructor parameter. Presenters that need screen arguments take a Bundle from the
 * caller's parameters through args(). Where args() goes in an argument list decides which
 * constructor parameter receives that Bundle. Definitions that name their parameters `_` ignore
 * anything the caller passes.
 */
package app.di

import android.os.Bundle
import com.example.savefromNew.files.FilesPresenter
import com.example.savefromNew.files.allfiles.AllFilesPresenter
import com.example.savefromNew.files.allfiles.createfolder.CreateNewFolderPresenter
import com.example.savefromNew.files.allfiles.menu.FilesMenuPresenter
import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter
import com.example.savefromNew.files.downloads.FilesDownloadsPresenter
import com.example.savefromNew.files.search.SearchPresenter
import com.example.savefromNew.files.search.menu.SearchMenuPresenter
import com.example.savefromNew.files.sort.SortPresenter
import files.search.SearchFilesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.GetFilesUseCase

/**
 * Looks up a Bundle among the injection parameters by type. When the caller passed none, it
 * returns Bundle.EMPTY instead of null, so a request with no parameters still builds the presenter
 * with empty arguments.
 */
private fun ParametersHolder.args(): Bundle = getOrNull<Bundle>() ?: Bundle.EMPTY

val GetFilesUseCaseDefinition: (Scope, ParametersHolder) -> GetFilesUseCase = { scope, _ -> GetFilesUseCase(scope.get()) }

val SearchFilesUseCaseDefinition: (Scope, ParametersHolder) -> SearchFilesUseCase = { scope, _ -> SearchFilesUseCase(scope.get()) }

/**
 * The Bundle goes in as the second constructor argument, and the other four come from the scope.
 */
val FilesPresenterDefinition: (Scope, ParametersHolder) -> FilesPresenter = { scope, params ->
    FilesPresenter(scope.get(), params.args(), scope.get(), scope.get(), scope.get())
}

val AllFilesPresenterDefinition: (Scope, ParametersHolder) -> AllFilesPresenter = { scope, _ ->
    AllFilesPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

val CreateNewFolderPresenterDefinition: (Scope, ParametersHolder) -> CreateNewFolderPresenter = { scope, params ->
    CreateNewFolderPresenter(params.args(), scope.get())
}

val FileMoveToPresenterDefinition: (Scope, ParametersHolder) -> FileMoveToPresenter = { scope, params ->
    FileMoveToPresenter(scope.get(), params.args(), scope.get(), scope.get())
}

val SortPresenterDefinition: (Scope, ParametersHolder) -> SortPresenter = { scope, _ -> SortPresenter(scope.get(), scope.get()) }

val FilesMenuPresenterDefinition: (Scope, ParametersHolder) -> FilesMenuPresenter = { scope, params ->
    FilesMenuPresenter(params.args(), scope.get())
}

/**
 * Here the Bundle is the last of eight arguments. Moving args() to another position would hand the
 * Bundle to a different parameter.
 */
val SearchPresenterDefinition: (Scope, ParametersHolder) -> SearchPresenter = { scope, params ->
    SearchPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), params.args())
}

/**
 * Never touches the scope, so the caller's Bundle, or Bundle.EMPTY, is its only input.
 */
val SearchMenuPresenterDefinition: (Scope, ParametersHolder) -> SearchMenuPresenter = { _, params -> SearchMenuPresenter(params.args()) }

val FilesDownloadsPresenterDefinition: (Scope, ParametersHolder) -> FilesDownloadsPresenter = { scope, _ ->
    FilesDownloadsPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
