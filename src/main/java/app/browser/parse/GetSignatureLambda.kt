/*
 * Signs a status request with an expiring MD5 token built from the signature key, then emits the
 * response string.
 */
package app.browser.parse

import android.util.Base64
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import kotlinx.coroutines.flow.FlowCollector
import java.security.MessageDigest

 suspend fun FlowCollector<String>.getSignatureLambda(signatureKey: String, useCase: GetInfoFromYoutubeUseCase) {
                // Expiry is the current Unix time in seconds plus 300, so 1000 becomes "1300".
                val expires = (System.currentTimeMillis() / 1000 + 300).toString()
                val hash = "$expires/status $signatureKey"

                val md5Bytes = MessageDigest.getInstance("MD5").digest(hash.toByteArray())
                // The 16-byte digest encodes to 22 URL-safe characters, with no padding or line
                // breaks.
                val base64Hash = Base64.encodeToString(md5Bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)


                emit(useCase.api.getStatus("https://mobile.signature.example/status", base64Hash, expires))
            }
