// Bridge for Koin's Module._createdAtStart, which app/di/AppModules.kt reads as Koin's own single {} does: koin-core-jvm
// 3.5.6 keeps it internal to Kotlin callers, so it is read through its public JVM getter (ModuleFlags.java).
package app.di

import org.koin.core.module.Module

val Module._createdAtStart: Boolean get() = ModuleFlags.createdAtStart(this)
