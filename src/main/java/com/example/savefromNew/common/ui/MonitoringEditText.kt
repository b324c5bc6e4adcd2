/*
 * An AppCompatEditText that hands context-menu paste actions to a single callback set through
 * setPasteListener.
 */
package com.example.savefromNew.common.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class MonitoringEditText(context: Context, attrs: AttributeSet) :
        AppCompatEditText(context, attrs) {

    //Слушатель срабатывает только вызове в этом view
    private var pasteListener: ((String) -> Unit)? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            // This runs after super, so the paste is already applied; the callback gets the
            // field's whole text, not only the pasted part, or an empty string when the text is
            // null.
            android.R.id.paste -> pasteListener?.invoke(text?.toString() ?: "")
        }
        return consumed
    }

    fun setPasteListener(listener: (pastedText:String) -> Unit){
        pasteListener = listener
    }

}
