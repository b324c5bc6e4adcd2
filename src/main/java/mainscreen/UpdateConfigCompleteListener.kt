package mainscreen

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.main.callbacks.RemoteConfigKeys
import app.main.callbacks.saveSignatureKey
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

/**
 * After the remote config is fetched: keeps the signature key and the tutorial url, and hands the
 * update url to checkForUpdate when the remote version is newer than this one ("" otherwise).
 */
class UpdateConfigCompleteListener(
    private val remoteConfig: FirebaseRemoteConfig,
    private val preferences: SharedPreferences,
    private val gson: Gson,
    private val checkForUpdate: (String) -> Unit,
    private val dataStore: DataStore<Preferences>,
    private val lifecycle: Lifecycle,
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        flow { saveSignatureKey(dataStore, remoteConfig.getString("signature_key")) }.launchIn(lifecycle.coroutineScope)
        remoteConfig.getString("tutorial_url").takeIf { it.isNotEmpty() }?.let {
            preferences.edit().putString("pref_tutorial_url", it).apply()
        }
        val update = gson.fromJson(remoteConfig.getString("update_data"), RemoteConfigKeys.UpdateData::class.java)
        checkForUpdate(if (update != null && update.versionCode > VERSION_CODE) update.url else "")
    }

    companion object {
        /** The manifest's versionCode. */
        const val VERSION_CODE = 1L
    }
}
