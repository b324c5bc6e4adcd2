package app.store

import fe.f_2
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.reflect.KClass

/**
 * The owner is only a constructor parameter and is not kept as a property.
 */
abstract class StoreProvider(owner: DefaultConstructorMarker?) {
    abstract fun configure(configuration: StoreConfiguration)

    abstract fun <T : Any> createWriter(type: KClass<in T>, key: String): fe.a_2<out T>

    abstract fun <T : Any> createReader(type: KClass<T>): fe.b_2<T>

    abstract fun <T : Any> createDefault(type: KClass<in T>, default: T): f_2<T>
}
