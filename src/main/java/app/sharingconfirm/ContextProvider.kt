/*
 * Returns the sharing dialog's arguments as Koin parameters, read again on every invocation.
 */
package app.sharingconfirm

import app.common.ui.requireArgs
import org.koin.core.parameter.ParametersHolder

class ContextProvider(val owner: SharingDialog) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder = owner.requireArgs()
}
