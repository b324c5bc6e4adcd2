/*
 * Handles the three buttons of the sharing confirmation dialog through its presenter. Kind 0
 * shares the file's uri and closes, kind 1 only closes, and any other kind opens the file in a
 * viewer chosen by its type. The presenter supplies the uri, path, type and a name-and-size pair,
 * and its view state routes each request to the screen.
 */
package app.sharingconfirm;

import android.view.View;

import app.files.FileType;

import com.example.savefromNew.sharing.SharingConfirmPresenter;

import files.ui.FileItem;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SharingClickListener implements View.OnClickListener {
    public final int kind;
    public final SharingDialog dialog;

    public SharingClickListener(SharingDialog sharingDialog, int kind) {
        this.kind = kind;
        this.dialog = sharingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SharingDialog sharingDialog = this.dialog;
                SharingConfirmPresenter presenter = sharingDialog.getPresenter();
                presenter.getViewState().shareFile(presenter.uri);
                presenter.getViewState().close();
                return;
            case 1:
                SharingDialog cancelDialog = this.dialog;
                cancelDialog.getPresenter().getViewState().close();
                return;
            default:
                SharingDialog openDialog = this.dialog;
                SharingConfirmPresenter openPresenter = openDialog.getPresenter();
                // An UNKNOWN type opens nothing.
                FileType type = openPresenter.type;
                if (type == FileType.AUDIO) {
                    // The extension is the part after the last dot of the path, or empty when there is none.
                    String extension = (String) CollectionsKt.lastOrNull(StringsKt.split(openPresenter.path, new String[]{"."}, false, 0));
                    // Replaces the repository contents with one item for this file, built from
                    // name, path, extension and size with the last two values set to 0, before
                    // openVideoPlayer is called; for a.tar.gz the extension is gz.
                    openPresenter.repository.replaceFiles(CollectionsKt.listOf(new FileItem(openPresenter.nameAndSize.getFirst(), openPresenter.path, extension == null ? "" : extension, openPresenter.nameAndSize.getSecond().longValue(), 0L, 0L)));
                    openPresenter.getViewState().openVideoPlayer();
                } else if (type == FileType.VIDEO) {
                    openPresenter.getViewState().playVideo(openPresenter.uri);
                } else if (type == FileType.IMAGE) {
                    openPresenter.getViewState().openImageViewer(openPresenter.uri);
                } else if (type == FileType.DOCUMENT) {
                    // Documents are opened by file path and display name, not by uri as videos and
                    // images are.
                    String path = openPresenter.path;
                    openPresenter.getViewState().openPdf(path, openPresenter.nameAndSize.getFirst());
                }
                return;
        }
    }
}
