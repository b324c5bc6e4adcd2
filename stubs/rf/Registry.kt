// Bridge for the obfuscated Koin 3.1 name in app/di/AppModules.kt: `rf.a.f` is the root scope qualifier (koin-core-jvm 3.5.6).
package rf

import org.koin.core.qualifier.named

object a {
    val f = named("_root_")
}
