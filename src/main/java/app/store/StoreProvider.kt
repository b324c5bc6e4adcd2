/*
 * Defines an abstract provider that registers serializers into a module collector and supplies
 * kotlinx.serialization strategies for a KClass. One factory takes a string key, one returns a
 * KSerializer, and one takes a default value.
 */
package app.store

import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector

abstract class StoreProvider(owner: DefaultConstructorMarker?) {
    abstract fun configure(configuration: SerializersModuleCollector)

    abstract fun <T : Any> createWriter(type: KClass<in T>, key: String): DeserializationStrategy<out T>

    abstract fun <T : Any> createReader(type: KClass<T>): KSerializer<T>

    abstract fun <T : Any> createDefault(type: KClass<in T>, default: T): SerializationStrategy<T>
}
