/*
 * Creates one instance on first request and returns it afterwards.
 */
package provider

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceContext

class SingletonProvider<T>(factory: BeanDefinition<T>) : BaseProvider<T>(factory) {
    var instance: T? = null

    override fun get(context: InstanceContext): T {
        // The lock makes simultaneous first calls create only one instance.
        synchronized(this) {
            if (instance == null)
                instance = create(context)
        }
        // Throws if create produced null.
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }

    override fun create(context: InstanceContext): T {
        // Returns the cached instance when present, so direct calls to create never build a second
        // one.
        return instance ?: super.create(context)
    }
}
