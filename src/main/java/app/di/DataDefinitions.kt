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
import settings.AppSettingsStore

val SharedPreferencesDefinition: (sf.a, pf.a) -> SharedPreferences = { scope, _ ->
    val context = scope.get<Context>()
    context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}

val SortPreferencesDefinition: (sf.a, pf.a) -> SortPreferences = { scope, _ -> SortPreferences(scope.get()) }

val AppSettingsStoreDefinition: (sf.a, pf.a) -> AppSettingsStore = { scope, _ ->
    PreferenceDataStoreFactory.create { scope.get<Context>().preferencesDataStoreFile("settings") }
}

val RemoteConfigDefinition: (sf.a, pf.a) -> FirebaseRemoteConfig = { _, _ -> FirebaseRemoteConfig.getInstance() }

val ServiceDefinition: (sf.a, pf.a) -> wd.d0 = { _, _ -> CoroutineScope(SupervisorJob() + Dispatchers.IO) }

val AnalyticsManagerDefinition: (sf.a, pf.a) -> AnalyticsManager = { scope, _ -> AnalyticsManager(scope.get()) }

val DatabaseDefinition: (sf.a, pf.a) -> Database = { scope, _ ->
    Room.databaseBuilder(scope.get<Context>(), Database::class.java, "downloads.db").build()
}

val FileListMapperDefinition: (sf.a, pf.a) -> FileListMapper = { _, _ -> FileListMapper() }

val FilesDataStoreDefinition: (sf.a, pf.a) -> FilesDataStore = { scope, _ -> FilesDataStore(scope.get()) }

val MediaDataObserverDefinition: (sf.a, pf.a) -> MediaDataObserver = { scope, _ -> MediaDataObserver(scope.get()) }

val FeatureFlagsDefinition: (sf.a, pf.a) -> FeatureFlags = { scope, _ -> FeatureFlags(scope.get()) }
