// Stand-in for koin-core InstanceFactory, whose abstract isCreated/drop/dropAll these copies lack.
package provider

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceContext
import org.koin.core.parameter.emptyParametersHolder

abstract class BaseProvider<T>(private val factory: BeanDefinition<T>) {
    abstract fun get(context: InstanceContext): T

    open fun create(context: InstanceContext): T =
        factory.definition(context.scope, context.parameters ?: emptyParametersHolder())
}
