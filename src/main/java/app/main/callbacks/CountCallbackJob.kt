/*
 * Adapts a plain Int callback to the suspending function type.
 */
package app.main.callbacks

class CountCallbackJob(
    private val callback: (Int) -> Unit
) : suspend (Int) -> Unit {
    override suspend fun invoke(p1: Int) {
        callback(p1)
    }
}
