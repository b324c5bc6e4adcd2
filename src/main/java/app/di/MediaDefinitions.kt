package app.di

import com.example.savefromNew.files.delete.DeleteFilePresenter
import com.example.savefromNew.files.rename.RenameFilePresenter

val RenameFilePresenterDefinition: (sf.a, pf.a) -> RenameFilePresenter = { scope, params ->
    RenameFilePresenter(scope.get(), params.get())
}

val DeleteFilePresenterDefinition: (sf.a, pf.a) -> DeleteFilePresenter = { scope, params ->
    DeleteFilePresenter(scope.get(), params.get(), scope.get())
}
