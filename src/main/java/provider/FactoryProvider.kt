package provider

import org.koin.core.definition.BeanDefinition as ProviderFactory
import org.koin.core.instance.InstanceContext as ProviderContext

/**
 * Builds a new instance on every call; nothing is cached.
 */
class FactoryProvider<T>(factory: ProviderFactory<T>) : BaseProvider<T>(factory) {
    override fun get(context: ProviderContext): T {
        return create(context)
    }
}
