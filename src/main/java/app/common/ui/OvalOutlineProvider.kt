/*
 * Gives a view an oval outline that fills its current width and height, for outline clipping and
 * shadows.
 */
package app.common.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class OvalOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
