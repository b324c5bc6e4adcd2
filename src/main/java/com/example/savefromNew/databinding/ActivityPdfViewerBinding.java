/*
 * Holds the PDF viewer screen's back and edit icons, its title and its PdfView, each looked up
 * once by id under the given root. Only bind is offered, so the layout is inflated elsewhere.
 */
package com.example.savefromNew.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.savefromNew.R;
import com.example.savefromNew.pdf.PdfView;

public final class ActivityPdfViewerBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivArrowBack;
    public final ImageView ivEdit;
    public final TextView tvTitle;
    public final PdfView pdfView;

    private ActivityPdfViewerBinding(View rootView) {
        this.rootView = rootView;
        ivArrowBack = rootView.findViewById(R.id.iv_arrow_back);
        ivEdit = rootView.findViewById(R.id.iv_edit);
        tvTitle = rootView.findViewById(R.id.tv_title);
        pdfView = rootView.findViewById(R.id.pdf_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Any View works as the root, since no cast is made.
     */
    public static ActivityPdfViewerBinding bind(View rootView) {
        return new ActivityPdfViewerBinding(rootView);
    }
}
