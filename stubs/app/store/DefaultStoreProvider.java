// Stand-in for kotlinx.serialization's internal SerialModuleImpl: a provider that makes nothing.
package app.store;

import java.util.Map;

import kotlin.reflect.KClass;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.modules.SerializersModuleCollector;

public final class DefaultStoreProvider extends StoreProvider {
    /**
     * All four maps are dropped, unlike SerialModuleImpl, which answers lookups from the maps it
     * gets.
     */
    public DefaultStoreProvider(Map<Object, Object> classes, Map<Object, Object> polymorphic,
            Map<Object, Object> writers, Map<Object, Object> readers) {
        super(null);
    }

    @Override
    public void configure(SerializersModuleCollector configuration) {
    }

    @Override
    public DeserializationStrategy createWriter(KClass type, String key) {
        return null;
    }

    @Override
    public KSerializer createReader(KClass type) {
        return null;
    }

    @Override
    public SerializationStrategy createDefault(KClass type, Object value) {
        return null;
    }
}
