/*
 * Binds the video tab: the video list, an empty-state block with a download button, and the
 * converter progress row with its title, size and convert button. Each is looked up by id once
 * under the root given to bind.
 */
package com.example.savefromNew.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.savefromNew.R;

public final class FragmentVideoBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView rvVideo;
    /**
     * Typed as a plain View, so any view class in the layout fits.
     */
    public final View clEmptyData;
    public final Button btnDownload;
    public final LinearLayout llConverterProgress;
    public final TextView tvTitle1;
    public final TextView tvSize;
    public final Button btnConvert;

    private FragmentVideoBinding(View rootView) {
        this.rootView = rootView;
        rvVideo = rootView.findViewById(R.id.rv_video);
        clEmptyData = rootView.findViewById(R.id.cl_empty_data);
        btnDownload = rootView.findViewById(R.id.btn_download);
        llConverterProgress = rootView.findViewById(R.id.ll_converter_progress);
        tvTitle1 = rootView.findViewById(R.id.tv_title1);
        tvSize = rootView.findViewById(R.id.tv_size);
        btnConvert = rootView.findViewById(R.id.btn_convert);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No inflate exists, and any root view is accepted without a cast.
     */
    public static FragmentVideoBinding bind(View rootView) {
        return new FragmentVideoBinding(rootView);
    }
}
