/*
 * Checks the folder name after every edit: it asks the presenter whether the text has forbidden
 * characters and sends the error, or null to clear it, through the presenter's view state.
 */
package app.files.createfolder

import android.text.Editable
import android.text.TextWatcher
import com.example.savefromNew.R

class NameTextWatcher(private val dialog: CreateFolderDialog) : TextWatcher {

    override fun afterTextChanged(s: Editable?) = with(dialog.presenter) {
        // A null Editable counts as an empty name.
        val isNameIncorrect = hasForbiddenChars(s?.toString().orEmpty())
        viewState.showNameError(
            if (isNameIncorrect) R.string.files_folder_name_incorrect
            else null
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
