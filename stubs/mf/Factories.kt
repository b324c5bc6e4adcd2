// Bridge for the obfuscated Koin 3.1 name in app/di/AppModules.kt: `mf.c` is SingleInstanceFactory (koin-core-jvm 3.5.6).
package mf

typealias c<T> = org.koin.core.instance.SingleInstanceFactory<T>
