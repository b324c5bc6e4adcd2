/*
 * Gives the video player screen typed access to its banner slot, its close, collapse and edit
 * icons, the audio and top bar containers, the PlayerView and the title. inflate builds
 * activity_video_player and hands it to bind, which finds each child by id once.
 */
package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityVideoPlayerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout flBannerContainer;
    public final ImageView ivClose;
    public final ImageView ivCollapsePlayer;
    public final ImageView ivEdit;
    public final LinearLayout llAudioContainer;
    public final LinearLayout llVideoTopBar;
    public final PlayerView playerView;
    public final TextView tvVideoTitle;

    private ActivityVideoPlayerBinding(View rootView) {
        // The root must be a FrameLayout; any other view throws ClassCastException here.
        this.rootView = (FrameLayout) rootView;
        flBannerContainer = rootView.findViewById(R.id.fl_banner_container);
        ivClose = rootView.findViewById(R.id.iv_close);
        ivCollapsePlayer = rootView.findViewById(R.id.iv_collapse_player);
        ivEdit = rootView.findViewById(R.id.iv_edit);
        llAudioContainer = rootView.findViewById(R.id.ll_audio_container);
        llVideoTopBar = rootView.findViewById(R.id.ll_video_top_bar);
        playerView = rootView.findViewById(R.id.player_view);
        tvVideoTitle = rootView.findViewById(R.id.tv_video_title);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the parent's layout params apply, then added by hand only
        // when asked. The parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityVideoPlayerBinding bind(View rootView) {
        return new ActivityVideoPlayerBinding(rootView);
    }
}
