package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.ProducerScope
import splash.features.GetAndSaveFeaturesUseCase

/**
 * Sends the remote features that are switched on ("feature_" keys), or the default set when the
 * fetch failed.
 */
class CompleteListener(
    private val scope: ProducerScope<Set<String>>,
    private val useCase: GetAndSaveFeaturesUseCase,
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        val remoteConfig = useCase.remoteConfig
        scope.trySend(
            if (task.isSuccessful) {
                remoteConfig.getKeysByPrefix("feature_").filter { remoteConfig.getBoolean(it) }.toSet()
            } else {
                GetAndSaveFeaturesUseCase.defaultFeatures
            }
        )
    }
}
