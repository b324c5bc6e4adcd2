/*
 * Holds a ServiceStopContinuation cache plus an enabled flag that starts as true.
 */
package app.history

class ClipboardState {
    val cache = ServiceStopContinuation()
    var enabled: Boolean = true
}
