/*
 * Checks how CallbackAdapter.then turns a task's Bundle into a token: registration_id comes first,
 * then unregistered, even beside an error; otherwise the error, or SERVICE_NOT_AVAILABLE for an
 * empty or null bundle, becomes an IOException message.
 */
package splash.features

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    /**
     * Tasks.forResult gives an already completed task, so then reads the bundle directly.
     */
    private fun then(bundle: Bundle?): Any? = CallbackAdapter(0).then(Tasks.forResult<Any?>(bundle))

    private fun failure(bundle: Bundle?): String? =
        assertThrows(IOException::class.java) { then(bundle) }.message

    @Test
    fun responseGivesRegistrationIdThenUnregisteredValue() {
        assertEquals("token", then(bundleOf("registration_id" to "token", "unregistered" to "old")))
        assertEquals("old", then(bundleOf("unregistered" to "old", "error" to "RST")))
    }

    @Test
    fun errorEmptyOrMissingResponseThrows() {
        // The code RST is renamed INSTANCE_ID_RESET, while the next error keeps its text.
        assertEquals("INSTANCE_ID_RESET", failure(bundleOf("error" to "RST")))
        assertEquals("TOO_MANY_REGISTRATIONS", failure(bundleOf("error" to "TOO_MANY_REGISTRATIONS")))
        assertEquals("SERVICE_NOT_AVAILABLE", failure(Bundle()))
        assertEquals("SERVICE_NOT_AVAILABLE", failure(null))
    }
}
