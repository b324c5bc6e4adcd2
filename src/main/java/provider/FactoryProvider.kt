/*
 * Creates a new instance on every request by passing each get straight to create.
 */
package provider

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceContext

class FactoryProvider<T>(factory: BeanDefinition<T>) : BaseProvider<T>(factory) {
    override fun get(context: InstanceContext): T {
        return create(context)
    }
}
