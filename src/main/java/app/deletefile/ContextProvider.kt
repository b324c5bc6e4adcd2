package app.deletefile

import app.common.ui.requireArgs

/**
 * requireArgs runs on every invoke, never at construction.
 */
class ContextProvider(val owner: DeleteDialog) : () -> Any {
    override fun invoke() = requireArgs(owner)
}
