/*
 * Clears the presenter's flag by calling updateFlag with false, then emits a single Unit to the
 * given collector.
 */
package onboarding

import com.example.savefromNew.files.onboarding.OnboardingPresenter
import kotlinx.coroutines.flow.FlowCollector

/** @see: com.example.savefromNew.files.onboarding.OnboardingPresenter.showLinkTips */
suspend fun OnboardingPresenter.showLinkTips(collector: FlowCollector<Unit>) {
    updateFlag(false)
    collector.emit(Unit)
}
