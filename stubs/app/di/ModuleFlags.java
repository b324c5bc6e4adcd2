// Reads Koin's Module._createdAtStart for KoinBridge.kt: internal to Kotlin callers, a public getter to Java.
package app.di;

import org.koin.core.module.Module;

final class ModuleFlags {
    static boolean createdAtStart(Module module) {
        return module.get_createdAtStart();
    }
}
