package app.di

import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Until App starts AppModules, tests load the core singletons and the definitions they need here.
 */
fun loadDefinitions(vararg modules: Module) {
    loadKoinModules(coreModule)
    loadKoinModules(modules.toList())
}

private val coreModule = module {
    single { SharedPreferencesDefinition(this, it) }
    single { SortPreferencesDefinition(this, it) }
    single { AppSettingsStoreDefinition(this, it) }
    single { RemoteConfigDefinition(this, it) }
    single { AnalyticsManagerDefinition(this, it) }
    single { DatabaseDefinition(this, it) }
    single { GsonDefinition(this, it) }
    single { FileListMapperDefinition(this, it) }
    single { FilesDataStoreDefinition(this, it) }
    factory { MediaDataObserverDefinition(this, it) }
    factory { FeatureFlagsDefinition(this, it) }
}
