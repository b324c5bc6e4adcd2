// Stand-in for Firebase Remote Config (not served): holds the defaults the app gives it, fetches nothing, and completes
// its tasks at once. `a()` and `b()` are the obfuscated fetch calls the app makes.
package com.google.firebase.remoteconfig

import android.app.Application
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class FirebaseRemoteConfig {
    private val values = HashMap<String, String>()

    open fun a(): Task<Boolean> = Tasks.forResult(true)

    open fun b(): Task<Boolean> = Tasks.forResult(true)

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Reads a `<defaultsMap>` of `<entry><key/><value/></entry>` items. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = application().resources.getXml(resourceId)
        var tag = ""
        var key = ""
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") values[key] = parser.text
                XmlResourceParser.END_TAG -> tag = ""
            }
        }
        return Tasks.forResult(null)
    }

    open fun getString(key: String): String = values[key] ?: ""

    open fun getBoolean(key: String): Boolean = values[key].toBoolean()

    open fun getKeysByPrefix(prefix: String): Set<String> = values.keys.filter { it.startsWith(prefix) }.toSet()

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        private fun application(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
