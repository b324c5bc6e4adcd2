// Stand-in for Firebase Remote Config (not served): fetch settings, none of which the stand-in uses.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}
