// Bridge for the obfuscated okhttp name AppModules registers as the repository client: `b0` is OkHttpClient.
package me

typealias b0 = okhttp3.OkHttpClient
