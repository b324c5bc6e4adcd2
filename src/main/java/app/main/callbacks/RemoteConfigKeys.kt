/*
 * Holds the preferences key for the stored signature string and a Gson-mapped update record with
 * versionCode and url fields.
 */
package app.main.callbacks

import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.annotations.SerializedName

object RemoteConfigKeys{
    @JvmField
    val SIGNATURE_KEY = stringPreferencesKey("signature_key")
    data class UpdateData(
        @field:SerializedName("versionCode")
        val versionCode: Long = -1,
        @field:SerializedName("url")
        val url: String = "")
}
