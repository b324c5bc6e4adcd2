/*
 * Declares a one-argument callable type, so instances are called as f(x).
 */
package app.functions

interface Function1<P1, R> : Function<R> {
    operator fun invoke(param1: P1): R
}
