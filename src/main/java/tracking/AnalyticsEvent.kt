package tracking

import analytics.AnalyticsManager

/** Sends an analytics event with one parameter. */
object AnalyticsEvent {
    fun send(paramName: String, paramValue: Any?, analyticsManager: AnalyticsManager, event: String) {
        analyticsManager.logEvent(event, mapOf(paramName to paramValue))
    }
}
