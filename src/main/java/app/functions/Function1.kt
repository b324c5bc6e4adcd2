package app.functions

interface Function1<P1, R> : ad.a_2<R> {
    /**
     * As an operator, an instance can be called as f(a).
     */
    operator fun invoke(param1: P1): R
}
