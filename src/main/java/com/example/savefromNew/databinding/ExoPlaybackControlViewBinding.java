/*
 * Exposes the player controller's seek and skip buttons, its volume icon, and the guide overlay
 * with its close icon and tooltip text. Each view is found by id in the root given to bind.
 */
package com.example.savefromNew.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/** Bound to the player screen's root, where the player view has inflated this controller layout. */
public final class ExoPlaybackControlViewBinding implements ViewBinding {
    private final View rootView;
    public final ConstraintLayout clGuide;
    public final ImageButton exoFfwd;
    public final ImageButton exoNext;
    public final ImageButton exoPrev;
    public final ImageButton exoRew;
    public final ImageView ivCloseGuide;
    public final ImageView ivVolume;
    public final TextView tvTooltipText;

    private ExoPlaybackControlViewBinding(View rootView) {
        // The root is kept as passed, with no cast, so any view containing these ids works.
        this.rootView = rootView;
        // findViewById searches the whole subtree, which is why the screen root can stand in for
        // the controller view itself.
        clGuide = rootView.findViewById(R.id.cl_guide);
        exoFfwd = rootView.findViewById(R.id.exo_ffwd);
        exoNext = rootView.findViewById(R.id.exo_next);
        exoPrev = rootView.findViewById(R.id.exo_prev);
        exoRew = rootView.findViewById(R.id.exo_rew);
        ivCloseGuide = rootView.findViewById(R.id.iv_close_guide);
        ivVolume = rootView.findViewById(R.id.iv_volume);
        tvTooltipText = rootView.findViewById(R.id.tv_tooltip_text);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ExoPlaybackControlViewBinding bind(View rootView) {
        return new ExoPlaybackControlViewBinding(rootView);
    }
}
