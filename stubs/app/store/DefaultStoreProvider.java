// Stand-in for kotlinx.serialization SerialModuleImpl (not served): a provider that makes nothing.
package app.store;

import java.util.Map;

import kotlin.reflect.KClass;

public final class DefaultStoreProvider extends StoreProvider {
    public DefaultStoreProvider(Map<Object, Object> classes, Map<Object, Object> polymorphic,
            Map<Object, Object> writers, Map<Object, Object> readers) {
        super(null);
    }

    @Override
    public void configure(StoreConfiguration configuration) {
    }

    @Override
    public fe.a_2 createWriter(KClass type, String key) {
        return null;
    }

    @Override
    public fe.b_2 createReader(KClass type) {
        return null;
    }

    @Override
    public fe.f_2 createDefault(KClass type, Object value) {
        return null;
    }
}
