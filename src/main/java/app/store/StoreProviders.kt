/*
 * Exposes a shared default StoreProvider built from four empty maps.
 */
package app.store

object StoreProviders {
	@JvmField
	val DEFAULT_STORE: StoreProvider = DefaultStoreProvider(emptyMap(), emptyMap(), emptyMap(), emptyMap())
}
