package app.di

import com.google.gson.Gson

/**
 * Ignores both arguments; registered as a Singleton, so one default Gson is shared.
 */
val GsonDefinition: (sf.a, pf.a) -> Gson = { _, _ -> Gson() }
