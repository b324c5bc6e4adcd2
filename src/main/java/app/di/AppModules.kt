/*
 * Builds three Koin modules by writing entries straight into each module's mappings table instead
 * of through the single and factory DSL, which is why the file opts in to KoinInternalApi. Every
 * entry wraps a definition function in a BeanDefinition under the root scope, derives an index key
 * from the bean's primary type, and stores an instance factory under that key. dataModule and
 * repositoryModule hold cached singletons, while presenterModule holds factories that build a new
 * object on each lookup. Entries resolve each other only when an instance is requested, so module
 * order does not matter, but each module must be loaded before its types are looked up.
 */
@file:OptIn(KoinInternalApi::class)

package app.di

import analytics.AnalyticsManager
import android.content.SharedPreferences
import api.SaveFromApi
import app.browser.parse.UrlParser
import app.events.SortPreferences
import app.files.images.GetImagesUseCase
import audio.AudioDependencies
import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import com.example.savefromNew.browser.home.HomePresenter
import com.example.savefromNew.browser.quality.QualityPresenter
import com.example.savefromNew.browser.tutorial.TutorialPresenter
import com.example.savefromNew.common.db.Database
import com.example.savefromNew.common.service.downloads.DownloadsManager
import com.example.savefromNew.downloads.DownloadsPresenter
import com.example.savefromNew.downloads.menu.BravaRenPresenter
import com.example.savefromNew.files.FilesPresenter
import com.example.savefromNew.files.allfiles.AllFilesPresenter
import com.example.savefromNew.files.allfiles.createfolder.CreateNewFolderPresenter
import com.example.savefromNew.files.allfiles.menu.FilesMenuPresenter
import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter
import com.example.savefromNew.files.audio.AudioPresenter
import com.example.savefromNew.files.delete.DeleteFilePresenter
import com.example.savefromNew.files.document.DocumentPresenter
import com.example.savefromNew.files.downloads.FilesDownloadsPresenter
import com.example.savefromNew.files.images.ImagesPresenter
import com.example.savefromNew.files.onboarding.OnboardingPresenter
import com.example.savefromNew.files.rename.RenameFilePresenter
import com.example.savefromNew.files.search.SearchPresenter
import com.example.savefromNew.files.search.menu.SearchMenuPresenter
import com.example.savefromNew.files.share.SharingPresenter
import com.example.savefromNew.files.sort.SortPresenter
import com.example.savefromNew.files.video.VideoPresenter
import com.example.savefromNew.sharing.SharingConfirmPresenter
import com.example.savefromNew.splash.SplashPresenter
import com.example.savefromNew.update.UpdatePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import downloads.DownloadNotifier
import downloads.flow.DownloadFlow
import files.documents.GetDocumentsUseCase
import files.search.SearchFilesUseCase
import files.ui.FileListMapper
import files.ui.FilesDataStore
import files.video.GetVideoUseCase
import kotlinx.coroutines.CoroutineScope
import media.observe.MediaDataObserver
import okhttp3.OkHttpClient
import onboarding.FeatureFlags
import onboarding.OnboardingUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import server.BrowserApi
import settings.AppSettingsStore
import splash.features.CallbackAdapter
import splash.features.GetAndSaveFeaturesUseCase
import usecase.GetFilesUseCase

/**
 * Each module is a property of this object, so each module() block runs once, when AppModules is
 * first accessed. module() invokes its block right away, and every block reads rootScopeQualifier.
 * That field must therefore stay declared above the three modules. If it were moved below them, it
 * would still be null when the blocks read it.
 */
object AppModules {

    /** Koin's root scope qualifier, which every definition here is registered under. */
    private val rootScopeQualifier = named("_root_")

    // Singletons: each definition is indexed under its key and, when the module is created at start, kept as eager.
    val dataModule = module(createdAtStart = false) {
        // Every singleton takes the same four steps: a BeanDefinition with Kind.Singleton and an
        // empty list, a key from its primaryType with a null middle argument and the root scope,
        // a SingleInstanceFactory around the bean, then its mapping. A new entry must repeat all
        // four, including the conditional add below.
        val sharedPreferencesBean = BeanDefinition(
            rootScopeQualifier,
            SharedPreferences::class,
            null,
            SharedPreferencesDefinition,
            Kind.Singleton,
            emptyList()
        )
        // The type qualifier is null, so a lookup of SharedPreferences with no qualifier in the
        // root scope lands on this key. Registering the same type again in this block would
        // produce an identical key, and the later put into the map would replace this mapping.
        val sharedPreferencesKey = indexKey(sharedPreferencesBean.primaryType, null, rootScopeQualifier)
        // SingleInstanceFactory runs SharedPreferencesDefinition on the first request and returns
        // the cached value on every later one. Every consumer therefore holds the same
        // SharedPreferences object.
        val sharedPreferencesFactory = SingleInstanceFactory(sharedPreferencesBean)
        // Only this one key is written. The bean's secondary-type list is empty, so no extra keys
        // exist for supertypes or interfaces, and asking Koin for a supertype of SharedPreferences
        // will not reach this entry.
        mappings[sharedPreferencesKey] = sharedPreferencesFactory
        // The object added to eagerInstances is the same factory just mapped, so both hold
        // one instance and never two copies.
        if (_createdAtStart) {
            // Runs only when the module was built with createdAtStart set to true. Factories in
            // eagerInstances are created right after the module is loaded instead of waiting for
            // their first request.
            eagerInstances.add(sharedPreferencesFactory)
        }
        // GetVideoUseCaseDefinition also resolves SortPreferences. Because this entry is a
        // Singleton, every GetVideoUseCase it builds receives this one shared object.
        val sortPreferencesBean = BeanDefinition(
            rootScopeQualifier,
            SortPreferences::class,
            null,
            SortPreferencesDefinition,
            Kind.Singleton,
            emptyList()
        )
        val sortPreferencesKey = indexKey(sortPreferencesBean.primaryType, null, rootScopeQualifier)
        // All resolutions of SortPreferences in the root scope return this factory's one cached
        // value, whether the caller is a singleton, a factory entry or code outside the modules.
        val sortPreferencesFactory = SingleInstanceFactory(sortPreferencesBean)
        mappings[sortPreferencesKey] = sortPreferencesFactory
        if (_createdAtStart) {
            eagerInstances.add(sortPreferencesFactory)
        }
        // The definition receives the resolving scope. Whatever AppSettingsStoreDefinition pulls
        // from that scope must be registered in one of the loaded modules. Otherwise the failure
        // surfaces at the first lookup of AppSettingsStore, not when the module is loaded.
        val appSettingsStoreBean = BeanDefinition(
            rootScopeQualifier,
            AppSettingsStore::class,
            null,
            AppSettingsStoreDefinition,
            Kind.Singleton,
            emptyList()
        )
        val appSettingsStoreKey = indexKey(appSettingsStoreBean.primaryType, null, rootScopeQualifier)
        val appSettingsStoreFactory = SingleInstanceFactory(appSettingsStoreBean)
        mappings[appSettingsStoreKey] = appSettingsStoreFactory
        if (_createdAtStart) {
            eagerInstances.add(appSettingsStoreFactory)
        }
        val remoteConfigBean = BeanDefinition(
            rootScopeQualifier,
            FirebaseRemoteConfig::class,
            null,
            RemoteConfigDefinition,
            Kind.Singleton,
            emptyList()
        )
        val remoteConfigKey = indexKey(remoteConfigBean.primaryType, null, rootScopeQualifier)
        val remoteConfigFactory = SingleInstanceFactory(remoteConfigBean)
        // RemoteConfigDefinition alone decides which FirebaseRemoteConfig is returned. After the
        // first lookup, the singleton factory keeps handing back that same object for as long as
        // the container keeps this mapping.
        mappings[remoteConfigKey] = remoteConfigFactory
        if (_createdAtStart) {
            eagerInstances.add(remoteConfigFactory)
        }
        // A single CoroutineScope is handed to every consumer, so coroutines launched through it
        // by different classes share its context. No lookup ever produces a separate scope per
        // consumer.
        val coroutineScopeBean = BeanDefinition(
            rootScopeQualifier,
            CoroutineScope::class,
            null,
            CoroutineScopeDefinition,
            Kind.Singleton,
            emptyList()
        )
        val coroutineScopeKey = indexKey(coroutineScopeBean.primaryType, null, rootScopeQualifier)
        val coroutineScopeFactory = SingleInstanceFactory(coroutineScopeBean)
        mappings[coroutineScopeKey] = coroutineScopeFactory
        if (_createdAtStart) {
            eagerInstances.add(coroutineScopeFactory)
        }
        // The type is written fully qualified as api.DownloadState, and the key comes from that
        // exact class. Consumers must request api.DownloadState itself, because any other class
        // with the same simple name gets a different key.
        val apiDownloadStateBean = BeanDefinition(
            rootScopeQualifier,
            api.DownloadState::class,
            null,
            DownloadStateDefinition,
            Kind.Singleton,
            emptyList()
        )
        val apiDownloadStateKey = indexKey(apiDownloadStateBean.primaryType, null, rootScopeQualifier)
        val apiDownloadStateFactory = SingleInstanceFactory(apiDownloadStateBean)
        mappings[apiDownloadStateKey] = apiDownloadStateFactory
        if (_createdAtStart) {
            eagerInstances.add(apiDownloadStateFactory)
        }
        val analyticsManagerBean = BeanDefinition(
            rootScopeQualifier,
            AnalyticsManager::class,
            null,
            AnalyticsManagerDefinition,
            Kind.Singleton,
            emptyList()
        )
        // The key is computed from the bean's primaryType rather than written out by hand. As a
        // result, the class named in the BeanDefinition and the class the key answers to cannot
        // disagree.
        val analyticsManagerKey = indexKey(analyticsManagerBean.primaryType, null, rootScopeQualifier)
        val analyticsManagerFactory = SingleInstanceFactory(analyticsManagerBean)
        mappings[analyticsManagerKey] = analyticsManagerFactory
        if (_createdAtStart) {
            eagerInstances.add(analyticsManagerFactory)
        }
        // One Database is shared by everything that resolves it. Switching to Kind.Factory would
        // hand out a new one on each lookup.
        val databaseBean = BeanDefinition(
            rootScopeQualifier,
            Database::class,
            null,
            DatabaseDefinition,
            Kind.Singleton,
            emptyList()
        )
        val databaseKey = indexKey(databaseBean.primaryType, null, rootScopeQualifier)
        val databaseFactory = SingleInstanceFactory(databaseBean)
        mappings[databaseKey] = databaseFactory
        if (_createdAtStart) {
            eagerInstances.add(databaseFactory)
        }
        // GsonDefinition builds a plain Gson() with default settings. As a singleton, that one
        // instance and its defaults serve every consumer that resolves Gson.
        val gsonBean = BeanDefinition(
            rootScopeQualifier,
            Gson::class,
            null,
            GsonDefinition,
            Kind.Singleton,
            emptyList()
        )
        val gsonKey = indexKey(gsonBean.primaryType, null, rootScopeQualifier)
        val gsonFactory = SingleInstanceFactory(gsonBean)
        mappings[gsonKey] = gsonFactory
        if (_createdAtStart) {
            eagerInstances.add(gsonFactory)
        }
        // The key comes from primaryType, DownloadsManager, so this is the entry that answers
        // DownloadsManager lookups. The local variable names play no part in resolution.
        val downloadStateBean = BeanDefinition(
            rootScopeQualifier,
            DownloadsManager::class,
            null,
            DownloadsManagerDefinition,
            Kind.Singleton,
            emptyList()
        )
        val downloadStateKey = indexKey(downloadStateBean.primaryType, null, rootScopeQualifier)
        val downloadStateFactory = SingleInstanceFactory(downloadStateBean)
        mappings[downloadStateKey] = downloadStateFactory
        if (_createdAtStart) {
            eagerInstances.add(downloadStateFactory)
        }
        val downloadNotifierBean = BeanDefinition(
            rootScopeQualifier,
            DownloadNotifier::class,
            null,
            DownloadNotifierDefinition,
            Kind.Singleton,
            emptyList()
        )
        // If a definition throws, SingleInstanceFactory stores no value. The next lookup runs
        // DownloadNotifierDefinition again instead of returning a broken or partial instance.
        val downloadNotifierKey = indexKey(downloadNotifierBean.primaryType, null, rootScopeQualifier)
        val downloadNotifierFactory = SingleInstanceFactory(downloadNotifierBean)
        mappings[downloadNotifierKey] = downloadNotifierFactory
        if (_createdAtStart) {
            eagerInstances.add(downloadNotifierFactory)
        }
        val downloadFlowBean = BeanDefinition(
            rootScopeQualifier,
            DownloadFlow::class,
            null,
            DownloadFlowDefinition,
            Kind.Singleton,
            emptyList()
        )
        // SingleInstanceFactory guards creation with a lock. Concurrent first lookups from
        // different threads therefore still build just one DownloadFlow, and later lookups read
        // the cached value.
        val downloadFlowKey = indexKey(downloadFlowBean.primaryType, null, rootScopeQualifier)
        val downloadFlowFactory = SingleInstanceFactory(downloadFlowBean)
        mappings[downloadFlowKey] = downloadFlowFactory
        if (_createdAtStart) {
            eagerInstances.add(downloadFlowFactory)
        }
        val fileListMapperBean = BeanDefinition(
            rootScopeQualifier,
            FileListMapper::class,
            null,
            FileListMapperDefinition,
            Kind.Singleton,
            emptyList()
        )
        // Shared as a singleton, so presenters and use cases that resolve FileListMapper all
        // receive the same mapper object.
        val fileListMapperKey = indexKey(fileListMapperBean.primaryType, null, rootScopeQualifier)
        val fileListMapperFactory = SingleInstanceFactory(fileListMapperBean)
        mappings[fileListMapperKey] = fileListMapperFactory
        if (_createdAtStart) {
            eagerInstances.add(fileListMapperFactory)
        }
        val filesDataStoreBean = BeanDefinition(
            rootScopeQualifier,
            FilesDataStore::class,
            null,
            FilesDataStoreDefinition,
            Kind.Singleton,
            emptyList()
        )
        // This is the last dataModule entry. The block builds fourteen singleton mappings, one per
        // distinct class, so no entry here replaces another.
        val filesDataStoreKey = indexKey(filesDataStoreBean.primaryType, null, rootScopeQualifier)
        val filesDataStoreFactory = SingleInstanceFactory(filesDataStoreBean)
        mappings[filesDataStoreKey] = filesDataStoreFactory
        if (_createdAtStart) {
            eagerInstances.add(filesDataStoreFactory)
        }
    }

    /**
     * This module holds three more singleton entries, built with the same keys, factories and
     * conditional eager add as dataModule, and it is independent of that module's load order.
     */
    val repositoryModule = module(createdAtStart = false) {
        // Same four-step Singleton pattern as dataModule, including the conditional add to eagerInstances.
        val okHttpClientBean = BeanDefinition(
            rootScopeQualifier,
            OkHttpClient::class,
            null,
            OkHttpClientDefinition,
            Kind.Singleton,
            emptyList()
        )
        val okHttpClientKey = indexKey(okHttpClientBean.primaryType, null, rootScopeQualifier)
        // A single OkHttpClient is reused for every call made through it, so its connection pool
        // and dispatcher threads are shared. A Factory entry would create a new client, with its
        // own pools, on each lookup.
        val okHttpClientFactory = SingleInstanceFactory(okHttpClientBean)
        mappings[okHttpClientKey] = okHttpClientFactory
        if (_createdAtStart) {
            eagerInstances.add(okHttpClientFactory)
        }
        val saveFromApiBean = BeanDefinition(
            rootScopeQualifier,
            SaveFromApi::class,
            null,
            SaveFromApiDefinition,
            Kind.Singleton,
            emptyList()
        )
        // SaveFromApi is cached like the client. If SaveFromApiDefinition resolves OkHttpClient
        // from the scope, it receives the one client registered above.
        val saveFromApiKey = indexKey(saveFromApiBean.primaryType, null, rootScopeQualifier)
        val saveFromApiFactory = SingleInstanceFactory(saveFromApiBean)
        mappings[saveFromApiKey] = saveFromApiFactory
        if (_createdAtStart) {
            eagerInstances.add(saveFromApiFactory)
        }
        val browserApiBean = BeanDefinition(
            rootScopeQualifier,
            BrowserApi::class,
            null,
            BrowserApiDefinition,
            Kind.Singleton,
            emptyList()
        )
        // BrowserApi is built at most once. Lookups after the first return the cached object even
        // if something its definition consulted has changed since.
        val browserApiKey = indexKey(browserApiBean.primaryType, null, rootScopeQualifier)
        val browserApiFactory = SingleInstanceFactory(browserApiBean)
        mappings[browserApiKey] = browserApiFactory
        if (_createdAtStart) {
            eagerInstances.add(browserApiFactory)
        }
    }

    // Factories: a new instance is created on every lookup.
    val presenterModule = module(createdAtStart = false) {
        // Factory entries differ from the singletons above. They use Kind.Factory and map the key
        // straight to a FactoryInstanceFactory, with no add to eagerInstances. The key is built in
        // the same form as in the other modules.
        val splashPresenterBean = BeanDefinition(
            rootScopeQualifier,
            SplashPresenter::class,
            null,
            SplashPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        // A new SplashPresenter is built on every request. State held by one presenter instance is
        // therefore never seen by the next consumer that resolves this type.
        mappings[indexKey(splashPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(splashPresenterBean)
        val getAndSaveFeaturesUseCaseBean = BeanDefinition(
            rootScopeQualifier,
            GetAndSaveFeaturesUseCase::class,
            null,
            GetAndSaveFeaturesUseCaseDefinition,
            Kind.Factory,
            emptyList()
        )
        // FactoryInstanceFactory keeps no reference to what it creates. Koin neither caches nor
        // releases these instances, so each caller owns the object it receives and decides its
        // lifetime.
        mappings[indexKey(getAndSaveFeaturesUseCaseBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(getAndSaveFeaturesUseCaseBean)
        val callbackAdapterBean = BeanDefinition(
            rootScopeQualifier,
            CallbackAdapter::class,
            null,
            CallbackAdapterDefinition,
            Kind.Factory,
            emptyList()
        )
        // Each lookup yields a separate CallbackAdapter, so two consumers resolving it never share
        // one adapter instance.
        mappings[indexKey(callbackAdapterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(callbackAdapterBean)
        val browserPresenterBean = BeanDefinition(
            rootScopeQualifier,
            BrowserPresenter::class,
            null,
            BrowserPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        // If BrowserPresenterDefinition resolves GetInfoFromYoutubeUseCase or UrlParser, each
        // presenter gets its own new copies of those, because both are factory entries as well.
        mappings[indexKey(browserPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(browserPresenterBean)
        val getInfoFromYoutubeUseCaseBean = BeanDefinition(
            rootScopeQualifier,
            GetInfoFromYoutubeUseCase::class,
            null,
            GetInfoFromYoutubeUseCaseDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(getInfoFromYoutubeUseCaseBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(getInfoFromYoutubeUseCaseBean)
        // UrlParser is rebuilt on every lookup. Moving it to Kind.Singleton would make all callers
        // share one parser.
        val urlParserBean = BeanDefinition(
            rootScopeQualifier,
            UrlParser::class,
            null,
            UrlParserDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(urlParserBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(urlParserBean)
        val updatePresenterBean = BeanDefinition(
            rootScopeQualifier,
            UpdatePresenter::class,
            null,
            UpdatePresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(updatePresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(updatePresenterBean)
        val homePresenterBean = BeanDefinition(
            rootScopeQualifier,
            HomePresenter::class,
            null,
            HomePresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        // Parameters passed with a lookup reach HomePresenterDefinition through its
        // ParametersHolder argument. A lookup with no parameters hands the definition an empty
        // holder instead of null.
        mappings[indexKey(homePresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(homePresenterBean)
        val qualityPresenterBean = BeanDefinition(
            rootScopeQualifier,
            QualityPresenter::class,
            null,
            QualityPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(qualityPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(qualityPresenterBean)
        val bravaRenPresenterBean = BeanDefinition(
            rootScopeQualifier,
            BravaRenPresenter::class,
            null,
            BravaRenPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(bravaRenPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(bravaRenPresenterBean)
        val tutorialPresenterBean = BeanDefinition(
            rootScopeQualifier,
            TutorialPresenter::class,
            null,
            TutorialPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        // Factory entries are never added to eagerInstances, even when a module is created at
        // start. A TutorialPresenter exists only after something asks for one.
        mappings[indexKey(tutorialPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(tutorialPresenterBean)
        val downloadsPresenterBean = BeanDefinition(
            rootScopeQualifier,
            DownloadsPresenter::class,
            null,
            DownloadsPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(downloadsPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(downloadsPresenterBean)
        val sharingConfirmPresenterBean = BeanDefinition(
            rootScopeQualifier,
            SharingConfirmPresenter::class,
            null,
            SharingConfirmPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        // Like every entry in this module, SharingConfirmPresenter sits in the root scope. Its
        // instances are not tied to any narrower Koin scope, and Koin does not close them with
        // one.
        mappings[indexKey(sharingConfirmPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(sharingConfirmPresenterBean)
        val allFilesPresenterBean = BeanDefinition(
            rootScopeQualifier,
            AllFilesPresenter::class,
            null,
            AllFilesPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(allFilesPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(allFilesPresenterBean)
        val deleteFilePresenterBean = BeanDefinition(
            rootScopeQualifier,
            DeleteFilePresenter::class,
            null,
            DeleteFilePresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        // Each DeleteFilePresenter is new, while any singleton its definition resolves, such as
        // Database, is the shared instance from dataModule.
        mappings[indexKey(deleteFilePresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(deleteFilePresenterBean)
        val renameFilePresenterBean = BeanDefinition(
            rootScopeQualifier,
            RenameFilePresenter::class,
            null,
            RenameFilePresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(renameFilePresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(renameFilePresenterBean)
        val filesMenuPresenterBean = BeanDefinition(
            rootScopeQualifier,
            FilesMenuPresenter::class,
            null,
            FilesMenuPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        // FilesMenuPresenter and SearchMenuPresenter have separate keys because the key is per
        // class. Resolving one never returns an instance of the other.
        mappings[indexKey(filesMenuPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(filesMenuPresenterBean)
        val searchMenuPresenterBean = BeanDefinition(
            rootScopeQualifier,
            SearchMenuPresenter::class,
            null,
            SearchMenuPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(searchMenuPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(searchMenuPresenterBean)
        val searchPresenterBean = BeanDefinition(
            rootScopeQualifier,
            SearchPresenter::class,
            null,
            SearchPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(searchPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(searchPresenterBean)
        val filesPresenterBean = BeanDefinition(
            rootScopeQualifier,
            FilesPresenter::class,
            null,
            FilesPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        // Each new FilesPresenter still shares the dataModule singletons its definition resolves.
        // Only the presenter object itself is fresh.
        mappings[indexKey(filesPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(filesPresenterBean)
        val sharingPresenterBean = BeanDefinition(
            rootScopeQualifier,
            SharingPresenter::class,
            null,
            SharingPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(sharingPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(sharingPresenterBean)
        val fileMoveToPresenterBean = BeanDefinition(
            rootScopeQualifier,
            FileMoveToPresenter::class,
            null,
            FileMoveToPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(fileMoveToPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(fileMoveToPresenterBean)
        val sortPresenterBean = BeanDefinition(
            rootScopeQualifier,
            SortPresenter::class,
            null,
            SortPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(sortPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(sortPresenterBean)
        val createNewFolderPresenterBean = BeanDefinition(
            rootScopeQualifier,
            CreateNewFolderPresenter::class,
            null,
            CreateNewFolderPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(createNewFolderPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(createNewFolderPresenterBean)
        val getFilesUseCaseBean = BeanDefinition(
            rootScopeQualifier,
            GetFilesUseCase::class,
            null,
            GetFilesUseCaseDefinition,
            Kind.Factory,
            emptyList()
        )
        // GetFilesUseCase is built anew for each lookup. A presenter whose definition resolves it
        // gets a private use case, while the singleton data objects underneath stay shared.
        mappings[indexKey(getFilesUseCaseBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(getFilesUseCaseBean)
        val searchFilesUseCaseBean = BeanDefinition(
            rootScopeQualifier,
            SearchFilesUseCase::class,
            null,
            SearchFilesUseCaseDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(searchFilesUseCaseBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(searchFilesUseCaseBean)
        val videoPresenterBean = BeanDefinition(
            rootScopeQualifier,
            VideoPresenter::class,
            null,
            VideoPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        // A new VideoPresenter per lookup. If its definition resolves GetVideoUseCase, that use
        // case is also rebuilt for the presenter.
        mappings[indexKey(videoPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(videoPresenterBean)
        // A fresh use case is made per lookup, while its
        // Context and SortPreferences come from the scope, and SortPreferences is a shared
        // Singleton.
        val getVideoUseCaseBean = BeanDefinition(
            rootScopeQualifier,
            GetVideoUseCase::class,
            null,
            GetVideoUseCaseDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(getVideoUseCaseBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(getVideoUseCaseBean)
        val audioPresenterBean = BeanDefinition(
            rootScopeQualifier,
            AudioPresenter::class,
            null,
            AudioPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(audioPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(audioPresenterBean)
        val audioDependenciesBean = BeanDefinition(
            rootScopeQualifier,
            AudioDependencies::class,
            null,
            AudioDependenciesDefinition,
            Kind.Factory,
            emptyList()
        )
        // AudioDependencies is a factory entry too. Each lookup runs AudioDependenciesDefinition
        // again and returns an object that no other consumer holds.
        mappings[indexKey(audioDependenciesBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(audioDependenciesBean)
        val imagesPresenterBean = BeanDefinition(
            rootScopeQualifier,
            ImagesPresenter::class,
            null,
            ImagesPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(imagesPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(imagesPresenterBean)
        val getImagesUseCaseBean = BeanDefinition(
            rootScopeQualifier,
            GetImagesUseCase::class,
            null,
            GetImagesUseCaseDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(getImagesUseCaseBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(getImagesUseCaseBean)
        val getDocumentsUseCaseBean = BeanDefinition(
            rootScopeQualifier,
            GetDocumentsUseCase::class,
            null,
            GetDocumentsUseCaseDefinition,
            Kind.Factory,
            emptyList()
        )
        // Each lookup runs GetDocumentsUseCaseDefinition again. Nothing from an earlier
        // GetDocumentsUseCase instance carries over to the next one.
        mappings[indexKey(getDocumentsUseCaseBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(getDocumentsUseCaseBean)
        val documentPresenterBean = BeanDefinition(
            rootScopeQualifier,
            DocumentPresenter::class,
            null,
            DocumentPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(documentPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(documentPresenterBean)
        val filesDownloadsPresenterBean = BeanDefinition(
            rootScopeQualifier,
            FilesDownloadsPresenter::class,
            null,
            FilesDownloadsPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(filesDownloadsPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(filesDownloadsPresenterBean)
        val mediaDataObserverBean = BeanDefinition(
            rootScopeQualifier,
            MediaDataObserver::class,
            null,
            MediaDataObserverDefinition,
            Kind.Factory,
            emptyList()
        )
        // Each lookup builds a separate MediaDataObserver. Two consumers that resolve it each hold
        // their own instance rather than one shared object.
        mappings[indexKey(mediaDataObserverBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(mediaDataObserverBean)
        val onboardingPresenterBean = BeanDefinition(
            rootScopeQualifier,
            OnboardingPresenter::class,
            null,
            OnboardingPresenterDefinition,
            Kind.Factory,
            emptyList()
        )
        mappings[indexKey(onboardingPresenterBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(onboardingPresenterBean)
        val featureFlagsBean = BeanDefinition(
            rootScopeQualifier,
            FeatureFlags::class,
            null,
            FeatureFlagsDefinition,
            Kind.Factory,
            emptyList()
        )
        // FeatureFlags is rebuilt on every resolution. Whatever its definition computes at
        // construction is computed anew each time instead of being kept from the first build.
        mappings[indexKey(featureFlagsBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(featureFlagsBean)
        val onboardingUseCaseBean = BeanDefinition(
            rootScopeQualifier,
            OnboardingUseCase::class,
            null,
            OnboardingUseCaseDefinition,
            Kind.Factory,
            emptyList()
        )
        // This is the last entry. No class repeats in presenterModule, and none of its classes
        // appears in the singleton modules, so no mapping here overwrites another.
        mappings[indexKey(onboardingUseCaseBean.primaryType, null, rootScopeQualifier)] = FactoryInstanceFactory(onboardingUseCaseBean)
    }
}
