/*
 * Checks that Escapers.unescaper turns backslash escapes into characters and passes null through
 * as null.
 */
package app.escape

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EscapersTest {
    @Test
    fun unescaperTurnsEscapesIntoCharacters() {
        val unescape = { s: String? -> Escapers.unescaper.translate(s) }
        assertEquals("a\tb\nc", unescape("a\\tb\\nc"))
        assertEquals("back\\slash \"quoted\"", unescape("back\\\\slash \\\"quoted\\\""))
        // Octal escapes: 101 is 65, the code of A, and 41 is 33, the code of !.
        assertEquals("A!", unescape("\\101\\41"))
        assertEquals("é€", unescape("\\u00e9\\u20AC"))
        assertEquals("plain", unescape("plain"))
        assertNull(unescape(null))
    }
}
