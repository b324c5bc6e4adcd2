package app.browser.parse

import kotlinx.coroutines.flow.FlowCollector

/**
 * Completes normally, so the flow ends without emitting anything.
 */
suspend fun FlowCollector<*>.errorHandlerLambda(it: Throwable) {
                    // Parsing errors are swallowed; nothing is emitted.
                }
