/*
 * Builds the main activity's view binding from the activity's root view by looking up each
 * required child by id and casting it to its widget type. It is passed to the viewBinding delegate
 * in MainActivity, so these lookups run when the binding is first read. Any missing id fails at
 * once, and the error names the missing resource.
 */
package com.example.savefromNew.main

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import by.kirich1409.viewbindingdelegate.internal.findRootView
import com.example.savefromNew.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import databinding.ActivityMainBinding

/**
 * Implements the function type (ComponentActivity) -> ActivityMainBinding, so an instance can be
 * passed wherever a binding factory lambda is expected.
 */
class ActivityBindingFactory : (ComponentActivity) -> ActivityMainBinding {
    override fun invoke(activity: ComponentActivity): ActivityMainBinding {
        val root = findRootView(activity)
        // Searches under root for the id; if nothing is found it throws, with the message built
        // from getResourceName, which has the form "package:id/entry", e.g. ending in
        // "id/iv_back".
        fun req(id: Int) = ViewBindings.findChildViewById<View>(root, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(id)}"
            )
        // Arguments are positional, so their order must match the ActivityMainBinding constructor;
        // a view of a different type fails the cast with ClassCastException.
        return ActivityMainBinding(
            root as ConstraintLayout,
            req(R.id.bottom_navigation_bar) as BottomNavigationView,
            req(R.id.cl_collapsed_player) as ConstraintLayout,
            req(R.id.cl_copy_title) as LinearLayout,
            req(R.id.fl_fragment_container) as FrameLayout,
            req(R.id.image_view_close_copy_mode) as ImageView,
            req(R.id.iv_back) as ImageView,
            req(R.id.iv_player_close) as ImageView,
            req(R.id.iv_player_pause) as ImageView,
            req(R.id.iv_player_resume) as ImageView,
            req(R.id.ll_copy_paste) as LinearLayout,
            req(R.id.text_view_cancel_paste) as TextView,
            req(R.id.text_view_current_mode) as TextView,
            req(R.id.text_view_paste) as TextView,
            req(R.id.text_view_separator) as TextView,
            req(R.id.tv_player_duration) as TextView,
            req(R.id.tv_player_name) as TextView,
            req(R.id.tv_player_time) as TextView,
        )
    }
}
