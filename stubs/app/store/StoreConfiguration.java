// Stand-in for kotlinx.serialization SerializersModuleCollector (not served).
package app.store;

public interface StoreConfiguration {
}
