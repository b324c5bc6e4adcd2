package app.di

import android.content.Context
import app.events.SortPreferences
import files.video.GetVideoUseCase

/**
 * Both casts throw if the scope returns null or a different type.
 */
val ContextServiceDefinition: (sf.a, pf.a) -> GetVideoUseCase = { scope, _ ->
    GetVideoUseCase(
        scope.get<Any>(
            Context::class,
            null,
            null
        ) as Context,
        scope.get<Any>(
            SortPreferences::class,
            null,
            null
        ) as SortPreferences
    )
}
