/*
 * Koin factory lambdas for storage and shared services: preferences, the settings DataStore, the
 * Room database, remote config, analytics, a background coroutine scope, and helpers for files,
 * media and feature flags. Each lambda resolves its dependencies from the scope by type.
 */
package app.di

import analytics.AnalyticsManager
import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.events.SortPreferences
import com.example.savefromNew.common.db.Database
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import files.ui.FileListMapper
import files.ui.FilesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import media.observe.MediaDataObserver
import onboarding.FeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.AppSettingsStore

/**
 * The file name is the package name plus _preferences, the same file that androidx default
 * preferences use, so both read the same settings.
 */
val SharedPreferencesDefinition: (Scope, ParametersHolder) -> SharedPreferences = { scope, _ ->
    val context = scope.get<Context>()
    context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}

val SortPreferencesDefinition: (Scope, ParametersHolder) -> SortPreferences = { scope, _ -> SortPreferences(scope.get()) }

/**
 * DataStore allows only one active instance per file, so this must be created only once for
 * "settings".
 */
val AppSettingsStoreDefinition: (Scope, ParametersHolder) -> AppSettingsStore = { scope, _ ->
    PreferenceDataStoreFactory.create { scope.get<Context>().preferencesDataStoreFile("settings") }
}

val RemoteConfigDefinition: (Scope, ParametersHolder) -> FirebaseRemoteConfig = { _, _ -> FirebaseRemoteConfig.getInstance() }

/**
 * SupervisorJob keeps one failed child from cancelling the others, and the work runs on the IO
 * dispatcher.
 */
val CoroutineScopeDefinition: (Scope, ParametersHolder) -> CoroutineScope = { _, _ -> CoroutineScope(SupervisorJob() + Dispatchers.IO) }

val AnalyticsManagerDefinition: (Scope, ParametersHolder) -> AnalyticsManager = { scope, _ -> AnalyticsManager(scope.get()) }

/**
 * The database is stored in downloads.db; Room opens it on first access, not here.
 */
val DatabaseDefinition: (Scope, ParametersHolder) -> Database = { scope, _ ->
    Room.databaseBuilder(scope.get<Context>(), Database::class.java, "downloads.db").build()
}

val FileListMapperDefinition: (Scope, ParametersHolder) -> FileListMapper = { _, _ -> FileListMapper() }

val FilesDataStoreDefinition: (Scope, ParametersHolder) -> FilesDataStore = { scope, _ -> FilesDataStore(scope.get()) }

val MediaDataObserverDefinition: (Scope, ParametersHolder) -> MediaDataObserver = { scope, _ -> MediaDataObserver(scope.get()) }

val FeatureFlagsDefinition: (Scope, ParametersHolder) -> FeatureFlags = { scope, _ -> FeatureFlags(scope.get()) }
