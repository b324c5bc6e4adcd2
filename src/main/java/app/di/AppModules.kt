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
import com.google.gson.Gson
import downloads.flow.DownloadFlow
import downloads.flow.DownloadsHandler
import features.FeatureFlags
import files.all.GetFilesUseCase
import files.documents.GetDocumentsUseCase
import files.search.SearchFilesUseCase
import files.ui.FileListMapper
import files.ui.FilesDataStore
import files.video.GetVideoUseCase
import media.observe.MediaDataObserver
import onboarding.OnboardingUseCase
import settings.AppSettingsStore
import splash.features.CallbackAdapter
import splash.features.GetAndSaveFeaturesUseCase

/**
 * All three modules pass createdAtStart = false. Lookups are keyed by the registered class, not by
 * the definition that builds it, so a definition's name need not match its type.
 */
object AppModules {

    // Singletons: each definition is indexed under its key and, when the module is created at start, kept as eager.
    val dataModule = wd.y.r(createdAtStart = false) {
        // Every singleton takes the same four steps: lf.a with lf.c.Singleton and an empty list, a
        // key from bean.b with a null middle argument and rf.a.f, mf.c around the bean, then
        // this.a with false. A new entry must repeat all four, including the conditional add
        // below.
        val sharedPreferencesBean = lf.a(
            rf.a.f,
            SharedPreferences::class,
            null,
            SharedPreferencesDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val sharedPreferencesKey = kotlinx.coroutines.a.k(sharedPreferencesBean.b, null, rf.a.f)
        val sharedPreferencesFactory = mf.c(sharedPreferencesBean)
        this.a(sharedPreferencesKey, sharedPreferencesFactory, false)
        // The object appended to this.b is the same factory just passed to this.a, so both hold
        // one instance and never two copies.
        if (this.a) {
            this.b.add(sharedPreferencesFactory)
        }
        // ContextServiceDefinition also resolves SortPreferences. Because this entry is a
        // Singleton, every GetVideoUseCase it builds receives this one shared object.
        val sortPreferencesBean = lf.a(
            rf.a.f,
            SortPreferences::class,
            null,
            SortPreferencesDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val sortPreferencesKey = kotlinx.coroutines.a.k(sortPreferencesBean.b, null, rf.a.f)
        val sortPreferencesFactory = mf.c(sortPreferencesBean)
        this.a(sortPreferencesKey, sortPreferencesFactory, false)
        if (this.a) {
            this.b.add(sortPreferencesFactory)
        }
        // Singleton, so settings written through one reference are seen by every other holder of
        // AppSettingsStore.
        val appSettingsStoreBean = lf.a(
            rf.a.f,
            AppSettingsStore::class,
            null,
            AppSettingsStoreDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val appSettingsStoreKey = kotlinx.coroutines.a.k(appSettingsStoreBean.b, null, rf.a.f)
        val appSettingsStoreFactory = mf.c(appSettingsStoreBean)
        this.a(appSettingsStoreKey, appSettingsStoreFactory, false)
        if (this.a) {
            this.b.add(appSettingsStoreFactory)
        }
        val remoteConfigBean = lf.a(
            rf.a.f,
            com.google.firebase.remoteconfig.a::class,
            null,
            RemoteConfigDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val remoteConfigKey = kotlinx.coroutines.a.k(remoteConfigBean.b, null, rf.a.f)
        val remoteConfigFactory = mf.c(remoteConfigBean)
        this.a(remoteConfigKey, remoteConfigFactory, false)
        if (this.a) {
            this.b.add(remoteConfigFactory)
        }
        val serviceBean = lf.a(
            rf.a.f,
            wd.d0::class,
            null,
            ServiceDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val serviceKey = kotlinx.coroutines.a.k(serviceBean.b, null, rf.a.f)
        val serviceFactory = mf.c(serviceBean)
        this.a(serviceKey, serviceFactory, false)
        if (this.a) {
            this.b.add(serviceFactory)
        }
        // This is api.DownloadState, a different class from the DownloadState registered further
        // down. The two get separate entries and do not replace each other.
        val apiDownloadStateBean = lf.a(
            rf.a.f,
            api.DownloadState::class,
            null,
            DownloadStateDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val apiDownloadStateKey = kotlinx.coroutines.a.k(apiDownloadStateBean.b, null, rf.a.f)
        val apiDownloadStateFactory = mf.c(apiDownloadStateBean)
        this.a(apiDownloadStateKey, apiDownloadStateFactory, false)
        if (this.a) {
            this.b.add(apiDownloadStateFactory)
        }
        val analyticsManagerBean = lf.a(
            rf.a.f,
            AnalyticsManager::class,
            null,
            AnalyticsManagerDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val analyticsManagerKey = kotlinx.coroutines.a.k(analyticsManagerBean.b, null, rf.a.f)
        val analyticsManagerFactory = mf.c(analyticsManagerBean)
        this.a(analyticsManagerKey, analyticsManagerFactory, false)
        if (this.a) {
            this.b.add(analyticsManagerFactory)
        }
        // One Database is shared by everything that resolves it. Switching to lf.c.Factory would
        // hand out a new one on each lookup.
        val databaseBean = lf.a(
            rf.a.f,
            Database::class,
            null,
            DatabaseDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val databaseKey = kotlinx.coroutines.a.k(databaseBean.b, null, rf.a.f)
        val databaseFactory = mf.c(databaseBean)
        this.a(databaseKey, databaseFactory, false)
        if (this.a) {
            this.b.add(databaseFactory)
        }
        // A plain Gson with defaults, reused by every consumer instead of being rebuilt per call.
        val gsonBean = lf.a(
            rf.a.f,
            Gson::class,
            null,
            GsonDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val gsonKey = kotlinx.coroutines.a.k(gsonBean.b, null, rf.a.f)
        val gsonFactory = mf.c(gsonBean)
        this.a(gsonKey, gsonFactory, false)
        if (this.a) {
            this.b.add(gsonFactory)
        }
        val downloadStateBean = lf.a(
            rf.a.f,
            DownloadsManager::class,
            null,
            DownloadsManagerDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val downloadStateKey = kotlinx.coroutines.a.k(downloadStateBean.b, null, rf.a.f)
        val downloadStateFactory = mf.c(downloadStateBean)
        this.a(downloadStateKey, downloadStateFactory, false)
        if (this.a) {
            this.b.add(downloadStateFactory)
        }
        // Registered under DownloadsHandler but built by ServiceStopContinuation. The lookup goes
        // by DownloadsHandler only.
        val downloadsHandlerBean = lf.a(
            rf.a.f,
            DownloadsHandler::class,
            null,
            ServiceStopContinuation,
            lf.c.Singleton,
            emptyList()
        )
        val downloadsHandlerKey = kotlinx.coroutines.a.k(downloadsHandlerBean.b, null, rf.a.f)
        val downloadsHandlerFactory = mf.c(downloadsHandlerBean)
        this.a(downloadsHandlerKey, downloadsHandlerFactory, false)
        if (this.a) {
            this.b.add(downloadsHandlerFactory)
        }
        // DownloadFlow is a Singleton, so all consumers observe the same instance.
        val downloadFlowBean = lf.a(
            rf.a.f,
            DownloadFlow::class,
            null,
            DownloadFlowDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val downloadFlowKey = kotlinx.coroutines.a.k(downloadFlowBean.b, null, rf.a.f)
        val downloadFlowFactory = mf.c(downloadFlowBean)
        this.a(downloadFlowKey, downloadFlowFactory, false)
        if (this.a) {
            this.b.add(downloadFlowFactory)
        }
        // FileListMapper and FilesDataStore are shared here, while the presenters and use cases
        // that may read them are Factories in presenterModule.
        val fileListMapperBean = lf.a(
            rf.a.f,
            FileListMapper::class,
            null,
            FileListMapperDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val fileListMapperKey = kotlinx.coroutines.a.k(fileListMapperBean.b, null, rf.a.f)
        val fileListMapperFactory = mf.c(fileListMapperBean)
        this.a(fileListMapperKey, fileListMapperFactory, false)
        if (this.a) {
            this.b.add(fileListMapperFactory)
        }
        val filesDataStoreBean = lf.a(
            rf.a.f,
            FilesDataStore::class,
            null,
            FilesDataStoreDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val filesDataStoreKey = kotlinx.coroutines.a.k(filesDataStoreBean.b, null, rf.a.f)
        val filesDataStoreFactory = mf.c(filesDataStoreBean)
        this.a(filesDataStoreKey, filesDataStoreFactory, false)
        if (this.a) {
            this.b.add(filesDataStoreFactory)
        }
    }

    val repositoryModule = wd.y.r(createdAtStart = false) {
        // Same four-step Singleton pattern as dataModule, including the conditional add to this.b.
        val repositoryClientBean = lf.a(
            rf.a.f,
            me.b0::class,
            null,
            RepositoryClientDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val repositoryClientKey = kotlinx.coroutines.a.k(repositoryClientBean.b, null, rf.a.f)
        val repositoryClientFactory = mf.c(repositoryClientBean)
        this.a(repositoryClientKey, repositoryClientFactory, false)
        if (this.a) {
            this.b.add(repositoryClientFactory)
        }
        // SaveFromApi is a Singleton, so one object serves every lookup.
        val saveFromApiBean = lf.a(
            rf.a.f,
            SaveFromApi::class,
            null,
            SaveFromApiDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val saveFromApiKey = kotlinx.coroutines.a.k(saveFromApiBean.b, null, rf.a.f)
        val saveFromApiFactory = mf.c(saveFromApiBean)
        this.a(saveFromApiKey, saveFromApiFactory, false)
        if (this.a) {
            this.b.add(saveFromApiFactory)
        }
        val repositoryServiceBean = lf.a(
            rf.a.f,
            mc.e::class,
            null,
            RepositoryServiceDefinition,
            lf.c.Singleton,
            emptyList()
        )
        val repositoryServiceKey = kotlinx.coroutines.a.k(repositoryServiceBean.b, null, rf.a.f)
        val repositoryServiceFactory = mf.c(repositoryServiceBean)
        this.a(repositoryServiceKey, repositoryServiceFactory, false)
        if (this.a) {
            this.b.add(repositoryServiceFactory)
        }
    }

    // Factories: a new instance is created on every lookup.
    val presenterModule = wd.y.r(createdAtStart = false) {
        // Factory entries differ from the singletons above. They use lf.c.Factory and hand bean,
        // module and key to saveFactoryMapping, with no explicit this.a call or this.b add. The
        // key is built in the same form as in the other modules.
        val splashPresenterBean = lf.a(
            rf.a.f,
            SplashPresenter::class,
            null,
            SplashPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(splashPresenterBean, this, kotlinx.coroutines.a.k(splashPresenterBean.b, null, rf.a.f), false)
        // GetAndSaveFeaturesUseCase is a Factory, so each lookup gets its own instance and none is
        // shared.
        val getAndSaveFeaturesUseCaseBean = lf.a(
            rf.a.f,
            GetAndSaveFeaturesUseCase::class,
            null,
            GetAndSaveFeaturesUseCaseDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(getAndSaveFeaturesUseCaseBean, this, kotlinx.coroutines.a.k(getAndSaveFeaturesUseCaseBean.b, null, rf.a.f), false)
        // CallbackAdapter is a Factory too, so each caller receives a separate adapter.
        val callbackAdapterBean = lf.a(
            rf.a.f,
            CallbackAdapter::class,
            null,
            CallbackAdapterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(callbackAdapterBean, this, kotlinx.coroutines.a.k(callbackAdapterBean.b, null, rf.a.f), false)
        val browserPresenterBean = lf.a(
            rf.a.f,
            BrowserPresenter::class,
            null,
            BrowserPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(browserPresenterBean, this, kotlinx.coroutines.a.k(browserPresenterBean.b, null, rf.a.f), false)
        // Use cases such as this one sit among the presenters as Factories rather than as
        // Singletons in dataModule.
        val getInfoFromYoutubeUseCaseBean = lf.a(
            rf.a.f,
            GetInfoFromYoutubeUseCase::class,
            null,
            GetInfoFromYoutubeUseCaseDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(getInfoFromYoutubeUseCaseBean, this, kotlinx.coroutines.a.k(getInfoFromYoutubeUseCaseBean.b, null, rf.a.f), false)
        // UrlParser is rebuilt on every lookup. Moving it to lf.c.Singleton would make all callers
        // share one parser.
        val urlParserBean = lf.a(
            rf.a.f,
            UrlParser::class,
            null,
            UrlParserDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(urlParserBean, this, kotlinx.coroutines.a.k(urlParserBean.b, null, rf.a.f), false)
        val updatePresenterBean = lf.a(
            rf.a.f,
            UpdatePresenter::class,
            null,
            UpdatePresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(updatePresenterBean, this, kotlinx.coroutines.a.k(updatePresenterBean.b, null, rf.a.f), false)
        val homePresenterBean = lf.a(
            rf.a.f,
            HomePresenter::class,
            null,
            HomePresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(homePresenterBean, this, kotlinx.coroutines.a.k(homePresenterBean.b, null, rf.a.f), false)
        val qualityPresenterBean = lf.a(
            rf.a.f,
            QualityPresenter::class,
            null,
            QualityPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(qualityPresenterBean, this, kotlinx.coroutines.a.k(qualityPresenterBean.b, null, rf.a.f), false)
        val bravaRenPresenterBean = lf.a(
            rf.a.f,
            BravaRenPresenter::class,
            null,
            BravaRenPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(bravaRenPresenterBean, this, kotlinx.coroutines.a.k(bravaRenPresenterBean.b, null, rf.a.f), false)
        val tutorialPresenterBean = lf.a(
            rf.a.f,
            TutorialPresenter::class,
            null,
            TutorialPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(tutorialPresenterBean, this, kotlinx.coroutines.a.k(tutorialPresenterBean.b, null, rf.a.f), false)
        val downloadsPresenterBean = lf.a(
            rf.a.f,
            DownloadsPresenter::class,
            null,
            DownloadsPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(downloadsPresenterBean, this, kotlinx.coroutines.a.k(downloadsPresenterBean.b, null, rf.a.f), false)
        val sharingConfirmPresenterBean = lf.a(
            rf.a.f,
            SharingConfirmPresenter::class,
            null,
            SharingConfirmPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(sharingConfirmPresenterBean, this, kotlinx.coroutines.a.k(sharingConfirmPresenterBean.b, null, rf.a.f), false)
        val allFilesPresenterBean = lf.a(
            rf.a.f,
            AllFilesPresenter::class,
            null,
            AllFilesPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(allFilesPresenterBean, this, kotlinx.coroutines.a.k(allFilesPresenterBean.b, null, rf.a.f), false)
        val deleteFilePresenterBean = lf.a(
            rf.a.f,
            DeleteFilePresenter::class,
            null,
            DeleteFilePresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(deleteFilePresenterBean, this, kotlinx.coroutines.a.k(deleteFilePresenterBean.b, null, rf.a.f), false)
        val renameFilePresenterBean = lf.a(
            rf.a.f,
            RenameFilePresenter::class,
            null,
            RenameFilePresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(renameFilePresenterBean, this, kotlinx.coroutines.a.k(renameFilePresenterBean.b, null, rf.a.f), false)
        val filesMenuPresenterBean = lf.a(
            rf.a.f,
            FilesMenuPresenter::class,
            null,
            FilesMenuPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(filesMenuPresenterBean, this, kotlinx.coroutines.a.k(filesMenuPresenterBean.b, null, rf.a.f), false)
        val searchMenuPresenterBean = lf.a(
            rf.a.f,
            SearchMenuPresenter::class,
            null,
            SearchMenuPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(searchMenuPresenterBean, this, kotlinx.coroutines.a.k(searchMenuPresenterBean.b, null, rf.a.f), false)
        val searchPresenterBean = lf.a(
            rf.a.f,
            SearchPresenter::class,
            null,
            SearchPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(searchPresenterBean, this, kotlinx.coroutines.a.k(searchPresenterBean.b, null, rf.a.f), false)
        val filesPresenterBean = lf.a(
            rf.a.f,
            FilesPresenter::class,
            null,
            FilesPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(filesPresenterBean, this, kotlinx.coroutines.a.k(filesPresenterBean.b, null, rf.a.f), false)
        val sharingPresenterBean = lf.a(
            rf.a.f,
            SharingPresenter::class,
            null,
            SharingPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(sharingPresenterBean, this, kotlinx.coroutines.a.k(sharingPresenterBean.b, null, rf.a.f), false)
        val fileMoveToPresenterBean = lf.a(
            rf.a.f,
            FileMoveToPresenter::class,
            null,
            FileMoveToPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(fileMoveToPresenterBean, this, kotlinx.coroutines.a.k(fileMoveToPresenterBean.b, null, rf.a.f), false)
        val sortPresenterBean = lf.a(
            rf.a.f,
            SortPresenter::class,
            null,
            SortPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(sortPresenterBean, this, kotlinx.coroutines.a.k(sortPresenterBean.b, null, rf.a.f), false)
        val createNewFolderPresenterBean = lf.a(
            rf.a.f,
            CreateNewFolderPresenter::class,
            null,
            CreateNewFolderPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(createNewFolderPresenterBean, this, kotlinx.coroutines.a.k(createNewFolderPresenterBean.b, null, rf.a.f), false)
        // A new GetFilesUseCase on every lookup. Any state it holds lives only as long as its
        // caller keeps it.
        val getFilesUseCaseBean = lf.a(
            rf.a.f,
            GetFilesUseCase::class,
            null,
            GetFilesUseCaseDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(getFilesUseCaseBean, this, kotlinx.coroutines.a.k(getFilesUseCaseBean.b, null, rf.a.f), false)
        // SearchFilesUseCase is also a Factory, so each search consumer gets its own instance.
        val searchFilesUseCaseBean = lf.a(
            rf.a.f,
            SearchFilesUseCase::class,
            null,
            SearchFilesUseCaseDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(searchFilesUseCaseBean, this, kotlinx.coroutines.a.k(searchFilesUseCaseBean.b, null, rf.a.f), false)
        val videoPresenterBean = lf.a(
            rf.a.f,
            VideoPresenter::class,
            null,
            VideoPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(videoPresenterBean, this, kotlinx.coroutines.a.k(videoPresenterBean.b, null, rf.a.f), false)
        // Built by ContextServiceDefinition. A fresh use case is made per lookup, while its
        // Context and SortPreferences come from the scope, and SortPreferences is a shared
        // Singleton.
        val getVideoUseCaseBean = lf.a(
            rf.a.f,
            GetVideoUseCase::class,
            null,
            ContextServiceDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(getVideoUseCaseBean, this, kotlinx.coroutines.a.k(getVideoUseCaseBean.b, null, rf.a.f), false)
        val audioPresenterBean = lf.a(
            rf.a.f,
            AudioPresenter::class,
            null,
            AudioPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(audioPresenterBean, this, kotlinx.coroutines.a.k(audioPresenterBean.b, null, rf.a.f), false)
        // AudioDependencies is a Factory, so every lookup assembles a new set.
        val audioDependenciesBean = lf.a(
            rf.a.f,
            AudioDependencies::class,
            null,
            AudioDependenciesDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(audioDependenciesBean, this, kotlinx.coroutines.a.k(audioDependenciesBean.b, null, rf.a.f), false)
        val imagesPresenterBean = lf.a(
            rf.a.f,
            ImagesPresenter::class,
            null,
            ImagesPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(imagesPresenterBean, this, kotlinx.coroutines.a.k(imagesPresenterBean.b, null, rf.a.f), false)
        // GetImagesUseCase and GetDocumentsUseCase follow the same per-lookup rule as the video
        // and files use cases.
        val getImagesUseCaseBean = lf.a(
            rf.a.f,
            GetImagesUseCase::class,
            null,
            GetImagesUseCaseDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(getImagesUseCaseBean, this, kotlinx.coroutines.a.k(getImagesUseCaseBean.b, null, rf.a.f), false)
        val getDocumentsUseCaseBean = lf.a(
            rf.a.f,
            GetDocumentsUseCase::class,
            null,
            GetDocumentsUseCaseDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(getDocumentsUseCaseBean, this, kotlinx.coroutines.a.k(getDocumentsUseCaseBean.b, null, rf.a.f), false)
        val documentPresenterBean = lf.a(
            rf.a.f,
            DocumentPresenter::class,
            null,
            DocumentPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(documentPresenterBean, this, kotlinx.coroutines.a.k(documentPresenterBean.b, null, rf.a.f), false)
        val filesDownloadsPresenterBean = lf.a(
            rf.a.f,
            FilesDownloadsPresenter::class,
            null,
            FilesDownloadsPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(filesDownloadsPresenterBean, this, kotlinx.coroutines.a.k(filesDownloadsPresenterBean.b, null, rf.a.f), false)
        // MediaDataObserver is a Factory, so each lookup yields a separate observer. Two holders
        // do not share one.
        val mediaDataObserverBean = lf.a(
            rf.a.f,
            MediaDataObserver::class,
            null,
            MediaDataObserverDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(mediaDataObserverBean, this, kotlinx.coroutines.a.k(mediaDataObserverBean.b, null, rf.a.f), false)
        val onboardingPresenterBean = lf.a(
            rf.a.f,
            OnboardingPresenter::class,
            null,
            OnboardingPresenterDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(onboardingPresenterBean, this, kotlinx.coroutines.a.k(onboardingPresenterBean.b, null, rf.a.f), false)
        // FeatureFlags is a Factory, so two lookups give two objects, and state set on one is not
        // visible through the other.
        val featureFlagsBean = lf.a(
            rf.a.f,
            FeatureFlags::class,
            null,
            FeatureFlagsDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(featureFlagsBean, this, kotlinx.coroutines.a.k(featureFlagsBean.b, null, rf.a.f), false)
        // OnboardingUseCase is a Factory, so every OnboardingPresenter that resolves it gets its
        // own instance.
        val onboardingUseCaseBean = lf.a(
            rf.a.f,
            OnboardingUseCase::class,
            null,
            OnboardingUseCaseDefinition,
            lf.c.Factory,
            emptyList()
        )
        saveFactoryMapping(onboardingUseCaseBean, this, kotlinx.coroutines.a.k(onboardingUseCaseBean.b, null, rf.a.f), false)
    }
}
