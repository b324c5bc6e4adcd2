// Bridge for the obfuscated Koin 3.1 name in app/di: `sf.a` is Scope (koin-core-jvm 3.5.6).
package sf

typealias a = org.koin.core.scope.Scope
