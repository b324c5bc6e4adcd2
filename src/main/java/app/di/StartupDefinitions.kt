package app.di

import com.example.savefromNew.splash.SplashPresenter
import com.example.savefromNew.update.UpdatePresenter
import splash.features.GetAndSaveFeaturesUseCase

val SplashPresenterDefinition: (sf.a, pf.a) -> SplashPresenter = { scope, _ -> SplashPresenter(scope.get()) }

val GetAndSaveFeaturesUseCaseDefinition: (sf.a, pf.a) -> GetAndSaveFeaturesUseCase = { scope, _ ->
    GetAndSaveFeaturesUseCase(scope.get(), scope.get(), scope.get())
}

val UpdatePresenterDefinition: (sf.a, pf.a) -> UpdatePresenter = { _, params -> UpdatePresenter(params.get()) }
