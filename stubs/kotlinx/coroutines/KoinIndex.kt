// Bridge for the obfuscated Koin 3.1 name in app/di/AppModules.kt: `kotlinx.coroutines.a.k` is indexKey (koin-core-jvm 3.5.6).
package kotlinx.coroutines

import org.koin.core.definition.indexKey
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object a {
    fun k(clazz: KClass<*>, typeQualifier: Qualifier?, scopeQualifier: Qualifier): String =
        indexKey(clazz, typeQualifier, scopeQualifier)
}
