package app.main.callbacks

import ac.b_2
import t0.d_2

object RemoteConfigKeys{
    @JvmField
    val SIGNATURE_KEY = d_2.a_2<String>("signature_key")
    /**
     * With every parameter defaulted, the class can be built with no arguments.
     */
    data class UpdateData(
        @field:b_2("versionCode")
        val versionCode: Long = -1,
        @field:b_2("url")
        val url: String = "")
}
