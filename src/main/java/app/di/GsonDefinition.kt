/*
 * Builds a default Gson for dataModule's singleton Gson entry.
 */
package app.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GsonDefinition: (Scope, ParametersHolder) -> Gson = { _, _ -> Gson() }
