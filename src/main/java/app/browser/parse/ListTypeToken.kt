package app.browser.parse

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the List<UrlParser.Urls> type argument readable by Gson at runtime.
 */
private class ListTypeToken : TypeToken<List<UrlParser.Urls>>()
