// Bridge for obfuscated androidx.datastore names the app uses as types: `AppSettingsStore` is DataStore.
package q0

typealias AppSettingsStore<T> = androidx.datastore.core.DataStore<T>
