package app.main.callbacks

/**
 * Shifts the pair forward: the previous second value becomes the first one
 * and the new count becomes the second one.
 */
class PairCountMapper : suspend (Pair<Int, Int>, Int) -> Pair<Int, Int> {
    override suspend fun invoke(p1: Pair<Int, Int>, p2: Int): Pair<Int, Int> {
        // Example: ((-1, 3), 5) gives (3, 5); the old first value is dropped.
        return p1.second to p2
    }
}
