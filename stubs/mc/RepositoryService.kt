// Bridge for the obfuscated name AppModules registers as the repository service: `e` is the app's local page server.
package mc

typealias e = server.BrowserApi
