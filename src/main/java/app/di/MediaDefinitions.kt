package app.di

import com.example.savefromNew.files.rename.RenameFilePresenter

val RenameFilePresenterDefinition: (sf.a, pf.a) -> RenameFilePresenter = { scope, params ->
    RenameFilePresenter(scope.get(), params.get())
}
