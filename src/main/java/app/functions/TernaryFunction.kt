/*
 * Declares a three-argument callable type, so instances are called as f(a, b, c).
 */
package app.functions

interface TernaryFunction<P1, P2, P3, R> : Function<R> {
    operator fun invoke(param1: P1, param2: P2, param3: P3): R
}
