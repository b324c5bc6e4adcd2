// Bridge for the obfuscated Koin 3.1 name in app/di: `pf.a` is ParametersHolder (koin-core-jvm 3.5.6).
package pf

typealias a = org.koin.core.parameter.ParametersHolder
