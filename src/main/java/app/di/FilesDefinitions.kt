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
import usecase.GetFilesUseCase

private fun pf.a.args(): Bundle = getOrNull<Bundle>() ?: Bundle.EMPTY

val GetFilesUseCaseDefinition: (sf.a, pf.a) -> GetFilesUseCase = { scope, _ -> GetFilesUseCase(scope.get()) }

val SearchFilesUseCaseDefinition: (sf.a, pf.a) -> SearchFilesUseCase = { scope, _ -> SearchFilesUseCase(scope.get()) }

val FilesPresenterDefinition: (sf.a, pf.a) -> FilesPresenter = { scope, params ->
    FilesPresenter(scope.get(), params.args(), scope.get(), scope.get(), scope.get())
}

val AllFilesPresenterDefinition: (sf.a, pf.a) -> AllFilesPresenter = { scope, _ ->
    AllFilesPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

val CreateNewFolderPresenterDefinition: (sf.a, pf.a) -> CreateNewFolderPresenter = { scope, params ->
    CreateNewFolderPresenter(params.args(), scope.get())
}

val FileMoveToPresenterDefinition: (sf.a, pf.a) -> FileMoveToPresenter = { scope, params ->
    FileMoveToPresenter(scope.get(), params.args(), scope.get(), scope.get())
}

val SortPresenterDefinition: (sf.a, pf.a) -> SortPresenter = { scope, _ -> SortPresenter(scope.get(), scope.get()) }

val FilesMenuPresenterDefinition: (sf.a, pf.a) -> FilesMenuPresenter = { scope, params ->
    FilesMenuPresenter(params.args(), scope.get())
}

val SearchPresenterDefinition: (sf.a, pf.a) -> SearchPresenter = { scope, params ->
    SearchPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), params.args())
}

val SearchMenuPresenterDefinition: (sf.a, pf.a) -> SearchMenuPresenter = { _, params -> SearchMenuPresenter(params.args()) }

val FilesDownloadsPresenterDefinition: (sf.a, pf.a) -> FilesDownloadsPresenter = { scope, _ ->
    FilesDownloadsPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
