// Bridge for the obfuscated Koin 3.1 module DSL in app/di/AppModules.kt: `wd.y.r` is module(), its block's receiver
// saves mappings (`a`) and keeps eager instances (`b`); `wd.d0` is CoroutineScope. Hands on to koin-core-jvm 3.5.6.
package wd

import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

typealias d0 = CoroutineScope

object y {
    fun r(createdAtStart: Boolean = false, moduleDeclaration: ModuleDeclaration.() -> Unit): Module =
        ModuleDeclaration(Module(createdAtStart), createdAtStart).apply(moduleDeclaration).module
}

class ModuleDeclaration(val module: Module, val a: Boolean) {
    val b: HashSet<SingleInstanceFactory<*>> get() = module.eagerInstances

    @OptIn(KoinInternalApi::class)
    fun a(mapping: String, factory: InstanceFactory<*>, allowOverride: Boolean) = module.mappings.set(mapping, factory)
}
