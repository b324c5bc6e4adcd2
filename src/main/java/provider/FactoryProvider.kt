package provider

import definition.ProviderFactory
import injection.ProviderContext

/**
 * Builds a new instance on every call; nothing is cached.
 */
class FactoryProvider<T>(factory: ProviderFactory<T>) : BaseProvider<T>(factory) {
    override fun get(context: ProviderContext): T {
        return create(context)
    }
}
