package app.store

import bd.r_2

object StoreProviders {
	/**
	 * JvmField exposes this as a static field to Java callers, with no getter.
	 */
	@JvmField
	val DEFAULT_STORE: StoreProvider = DefaultStoreProvider(r_2.a, r_2.a, r_2.a, r_2.a)
}
