package app.store

import fe.f_2

/**
 * The owner is only a constructor parameter and is not kept as a property.
 */
abstract class StoreProvider(owner: u8.a_2) {
    abstract fun configure(configuration: StoreConfiguration)

    abstract fun <T> createWriter(type: sd.b_2<in T>, key: String): fe.a_2<out T>

    abstract fun <T> createReader(type: sd.b_2<T>): fe.b_2<T>

    abstract fun <T> createDefault(type: sd.b_2<in T>, default: T): f_2<T>
}
