// Bridge for the obfuscated Koin 3.1 names in app/di/AppModules.kt: `lf.a` is BeanDefinition, `lf.c` is Kind (koin-core-jvm 3.5.6).
package lf

typealias a<T> = org.koin.core.definition.BeanDefinition<T>

typealias c = org.koin.core.definition.Kind
