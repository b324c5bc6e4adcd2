package app.browser.parse

import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerialName

/**
 * Asks the signature service with the stored key and reads its answer as a Signature.
 */
class SignatureFormatMapper(
    private val useCase: GetInfoFromYoutubeUseCase
) : suspend (String) -> Flow<GetInfoFromYoutubeUseCase.Signature> {
    override suspend fun invoke(signatureKey: String): Flow<GetInfoFromYoutubeUseCase.Signature> =
        flow { getSignatureLambda(signatureKey, useCase) }
            .map { youtubeGson.fromJson(it, GetInfoFromYoutubeUseCase.Signature::class.java) }
}

/** Gson that reads a property under the name its @SerialName gives. */
internal val youtubeGson: Gson = GsonBuilder().setFieldNamingStrategy { field ->
    val getter = "get" + field.name.replaceFirstChar { it.uppercase() } + "\$annotations"
    field.declaringClass.declaredMethods.firstOrNull { it.name == getter }
        ?.getAnnotation(SerialName::class.java)?.value ?: field.name
}.create()
