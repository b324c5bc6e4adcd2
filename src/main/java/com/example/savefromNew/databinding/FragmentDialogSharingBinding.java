package com.example.savefromNew.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.savefromNew.R;

/**
 * Binds fragment_dialog_sharing for both share dialogs; the second set of names is the one the
 * downloaded-file dialog uses for the same views.
 */
public final class FragmentDialogSharingBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivPreview;
    public final TextView tvName;
    public final TextView tvDescription;
    public final LinearLayout llShare;
    public final LinearLayout llOpen;
    public final ImageView ivClose;
    public final ImageView thumbnail;
    public final TextView nameView;
    public final TextView textView;
    public final LinearLayout firstButton;
    public final ImageView secondButton;
    public final LinearLayout thirdButton;

    private FragmentDialogSharingBinding(View rootView) {
        this.rootView = rootView;
        ivPreview = thumbnail = rootView.findViewById(R.id.iv_preview);
        tvName = nameView = rootView.findViewById(R.id.tv_name);
        tvDescription = textView = rootView.findViewById(R.id.tv_description);
        llShare = firstButton = rootView.findViewById(R.id.ll_share);
        llOpen = thirdButton = rootView.findViewById(R.id.ll_open);
        ivClose = secondButton = rootView.findViewById(R.id.iv_close);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentDialogSharingBinding bind(View rootView) {
        return new FragmentDialogSharingBinding(rootView);
    }
}
