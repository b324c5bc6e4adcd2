/*
 * Resolves the share layout's preview image, its name and description, the share and open rows,
 * and the close icon. Each is found by id once, under the root passed to bind.
 */
package com.example.savefromNew.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.savefromNew.R;

/** Binds fragment_dialog_sharing for both share dialogs. */
public final class FragmentDialogSharingBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivPreview;
    public final TextView tvName;
    public final TextView tvDescription;
    public final LinearLayout llShare;
    public final LinearLayout llOpen;
    public final ImageView ivClose;

    /**
     * No cast is made on the root, so any container that holds these ids can be bound.
     */
    private FragmentDialogSharingBinding(View rootView) {
        this.rootView = rootView;
        ivPreview = rootView.findViewById(R.id.iv_preview);
        tvName = rootView.findViewById(R.id.tv_name);
        tvDescription = rootView.findViewById(R.id.tv_description);
        llShare = rootView.findViewById(R.id.ll_share);
        llOpen = rootView.findViewById(R.id.ll_open);
        ivClose = rootView.findViewById(R.id.iv_close);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no inflate; callers inflate the layout themselves and pass its root here.
     */
    public static FragmentDialogSharingBinding bind(View rootView) {
        return new FragmentDialogSharingBinding(rootView);
    }
}
