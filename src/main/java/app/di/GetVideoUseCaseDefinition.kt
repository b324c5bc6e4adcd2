/*
 * Builds the video use case from the scope's Context and SortPreferences, each looked up by
 * explicit class with no qualifier and no parameters.
 */
package app.di

import android.content.Context
import app.events.SortPreferences
import files.video.GetVideoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetVideoUseCaseDefinition: (Scope, ParametersHolder) -> GetVideoUseCase = { scope, _ ->
    GetVideoUseCase(
        scope.get<Context>(
            Context::class,
            null,
            null
        ),
        scope.get<SortPreferences>(
            SortPreferences::class,
            null,
            null
        )
    )
}
