/*
 * Koin factory lambdas for the browser side: the HTTP client, Retrofit APIs, download state,
 * parsers and presenters. Both Retrofit APIs share one client whose interceptor reads the backend
 * base from preferences on every request, so a change to pref_backend_url redirects later calls
 * without rebuilding anything. Responses are read only as raw strings.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import api.DownloadState
import api.SaveFromApi
import app.browser.parse.UrlParser
import com.example.savefromNew.R
import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import com.example.savefromNew.browser.home.HomePresenter
import com.example.savefromNew.browser.quality.QualityPresenter
import com.example.savefromNew.browser.tutorial.TutorialPresenter
import com.example.savefromNew.files.onboarding.OnboardingPresenter
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit
import server.BrowserApi
import api.ApiService

/** The backends' base URL: setting `pref_backend_url`, else the `backend_url` resource. */
fun backendUrl(context: Context, preferences: SharedPreferences): String =
    preferences.getString("pref_backend_url", null) ?: context.getString(R.string.backend_url)

/** Every request, also those to absolute URLs, goes to the backends' base. */
val OkHttpClientDefinition: (Scope, ParametersHolder) -> OkHttpClient = { scope, _ ->
    val context = scope.get<Context>()
    val preferences = scope.get<SharedPreferences>()
    OkHttpClient.Builder().addInterceptor { chain ->
        val base = backendUrl(context, preferences).toHttpUrl()
        // Only the scheme, host and port are replaced; the path and query stay. For example, a
        // request to another host keeps its path and query but takes the base's scheme, host and
        // port.
        val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build()
}

/**
 * Each caller gets a new Retrofit whose base URL is read at that moment; the interceptor still
 * replaces the host on each request.
 */
private fun retrofit(scope: Scope): Retrofit = Retrofit.Builder()
    .baseUrl(backendUrl(scope.get(), scope.get()))
    .client(scope.get<OkHttpClient>())
    .addConverterFactory(object : Converter.Factory() {
        // Only String results are converted, by reading the whole body; for any other type this
        // factory returns null, so Retrofit looks for another converter.
        override fun responseBodyConverter(type: java.lang.reflect.Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
    })
    .build()

val SaveFromApiDefinition: (Scope, ParametersHolder) -> SaveFromApi = { scope, _ -> retrofit(scope).create(SaveFromApi::class.java) }

val DownloadStateDefinition: (Scope, ParametersHolder) -> DownloadState = { _, _ -> DownloadState() }

val BrowserApiDefinition: (Scope, ParametersHolder) -> BrowserApi = { scope, _ -> BrowserApi(scope.get(), scope.get()) }

/**
 * The use case gets an ApiService from its own Retrofit built here, along with one more dependency
 * from the scope.
 */
val GetInfoFromYoutubeUseCaseDefinition: (Scope, ParametersHolder) -> GetInfoFromYoutubeUseCase = { scope, _ ->
    GetInfoFromYoutubeUseCase(retrofit(scope).create(ApiService::class.java), scope.get())
}

val UrlParserDefinition: (Scope, ParametersHolder) -> UrlParser = { scope, _ -> UrlParser(scope.get()) }

/**
 * The seven dependencies are resolved by type from the scope, in constructor order.
 */
val BrowserPresenterDefinition: (Scope, ParametersHolder) -> BrowserPresenter = { scope, _ ->
    BrowserPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

/**
 * The Bundle must be passed as a parameter when the presenter is requested; without one,
 * params.get fails.
 */
val HomePresenterDefinition: (Scope, ParametersHolder) -> HomePresenter = { scope, params ->
    HomePresenter(scope.get(), params.get<Bundle>())
}

/**
 * Built only from the Bundle passed as a parameter.
 */
val QualityPresenterDefinition: (Scope, ParametersHolder) -> QualityPresenter = { _, params -> QualityPresenter(params.get<Bundle>()) }

val TutorialPresenterDefinition: (Scope, ParametersHolder) -> TutorialPresenter = { scope, _ ->
    TutorialPresenter(scope.get(), scope.get(), scope.get())
}

/**
 * Like HomePresenter, it takes one scope dependency and a Bundle that must be passed as a
 * parameter.
 */
val OnboardingPresenterDefinition: (Scope, ParametersHolder) -> OnboardingPresenter = { scope, params ->
    OnboardingPresenter(scope.get(), params.get<Bundle>())
}
