package app.di

import org.koin.dsl.module

/** The files area's definitions as AppModules registers them. */
val FilesDefinitionsModule = module {
    factory { GetFilesUseCaseDefinition(this, it) }
    factory { SearchFilesUseCaseDefinition(this, it) }
    factory { FilesPresenterDefinition(this, it) }
    factory { AllFilesPresenterDefinition(this, it) }
    factory { CreateNewFolderPresenterDefinition(this, it) }
    factory { FileMoveToPresenterDefinition(this, it) }
    factory { SortPresenterDefinition(this, it) }
    factory { FilesMenuPresenterDefinition(this, it) }
    factory { SearchPresenterDefinition(this, it) }
    factory { SearchMenuPresenterDefinition(this, it) }
    factory { FilesDownloadsPresenterDefinition(this, it) }
}
