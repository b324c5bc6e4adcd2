/*
 * Declares a zero-argument callable type, invoked as f(), returning R.
 */
package app.functions

interface Function0<R> : Function<R> {
    operator fun invoke(): R
}
