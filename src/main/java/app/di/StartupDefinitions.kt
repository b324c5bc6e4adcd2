package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.example.savefromNew.splash.SplashPresenter
import com.example.savefromNew.update.UpdatePresenter
import onboarding.OnboardingUseCase
import splash.features.CallbackAdapter
import splash.features.GetAndSaveFeaturesUseCase

val SplashPresenterDefinition: (sf.a, pf.a) -> SplashPresenter = { scope, _ -> SplashPresenter(scope.get()) }

val GetAndSaveFeaturesUseCaseDefinition: (sf.a, pf.a) -> GetAndSaveFeaturesUseCase = { scope, _ ->
    GetAndSaveFeaturesUseCase(scope.get(), scope.get(), scope.get())
}

val UpdatePresenterDefinition: (sf.a, pf.a) -> UpdatePresenter = { _, params -> UpdatePresenter(params.get()) }

val CallbackAdapterDefinition: (sf.a, pf.a) -> CallbackAdapter = { scope, _ -> CallbackAdapter(scope.get<DataStore<Preferences>>()) }

val OnboardingUseCaseDefinition: (sf.a, pf.a) -> OnboardingUseCase = { _, _ -> OnboardingUseCase() }
