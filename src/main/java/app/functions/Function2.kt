/*
 * Declares a two-argument callable type, so instances are called as f(a, b).
 */
package app.functions

interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(param1: P1, param2: P2): R
}
