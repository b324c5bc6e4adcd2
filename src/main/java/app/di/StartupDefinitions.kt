/*
 * Koin factories for the startup screens. UpdatePresenter is built only from a caller parameter,
 * OnboardingUseCase from nothing, and the rest only from the scope.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.example.savefromNew.splash.SplashPresenter
import com.example.savefromNew.update.UpdatePresenter
import onboarding.OnboardingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import splash.features.CallbackAdapter
import splash.features.GetAndSaveFeaturesUseCase

val SplashPresenterDefinition: (Scope, ParametersHolder) -> SplashPresenter = { scope, _ -> SplashPresenter(scope.get()) }

val GetAndSaveFeaturesUseCaseDefinition: (Scope, ParametersHolder) -> GetAndSaveFeaturesUseCase = { scope, _ ->
    GetAndSaveFeaturesUseCase(scope.get(), scope.get(), scope.get())
}

val UpdatePresenterDefinition: (Scope, ParametersHolder) -> UpdatePresenter = { _, params -> UpdatePresenter(params.get()) }

/**
 * The explicit type argument names the DataStore<Preferences> dependency rather than leaving it to
 * inference.
 */
val CallbackAdapterDefinition: (Scope, ParametersHolder) -> CallbackAdapter = { scope, _ -> CallbackAdapter(scope.get<DataStore<Preferences>>()) }

val OnboardingUseCaseDefinition: (Scope, ParametersHolder) -> OnboardingUseCase = { _, _ -> OnboardingUseCase() }
