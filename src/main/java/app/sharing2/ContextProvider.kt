package app.sharing2

import app.common.ui.requireArgs

/**
 * Each call reads this dialog's arguments through requireArgs.
 */
class ContextProvider(val owner: SharingDialog) : () -> Any {

    override fun invoke(): Any = requireArgs(owner)
}
