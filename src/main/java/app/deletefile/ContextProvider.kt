/*
 * Returns owner.requireArgs() as Koin injection parameters each time it is invoked.
 */
package app.deletefile

import app.common.ui.requireArgs
import org.koin.core.parameter.ParametersHolder

class ContextProvider(val owner: DeleteDialog) : () -> ParametersHolder {
    override fun invoke() = owner.requireArgs()
}
