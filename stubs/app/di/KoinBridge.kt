// Bridge for the obfuscated Koin 3.1 members app/di names: `bean.b` (primaryType), `scope.a(...)` (Scope.get) and the
// outlined `factory {}` body `saveFactoryMapping`. Hands on to koin-core-jvm 3.5.6.
package app.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

val BeanDefinition<*>.b: KClass<*> get() = primaryType

fun sf.a.a(clazz: KClass<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): Any? =
    get(clazz, qualifier, parameters)

fun <T> saveFactoryMapping(bean: BeanDefinition<T>, declaration: wd.ModuleDeclaration, mapping: String, allowOverride: Boolean) =
    declaration.a(mapping, FactoryInstanceFactory(bean), allowOverride)
