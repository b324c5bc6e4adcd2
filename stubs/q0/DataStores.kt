// Bridge for obfuscated androidx.datastore names the app uses as types: `AppSettingsStore` and `h_2` are DataStore.
package q0

typealias AppSettingsStore<T> = androidx.datastore.core.DataStore<T>

typealias h_2<T> = androidx.datastore.core.DataStore<T>
