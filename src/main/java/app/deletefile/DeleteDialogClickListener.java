/*
 * Handles the two buttons of the delete confirmation dialog. Kind 0 deletes every path held by the
 * dialog's presenter, reports the result to the view, logs an analytics event listing the file
 * formats and closes the dialog. Any other kind only closes it. The presenter is looked up through
 * the dialog's delegate on each click, so the listener itself holds only the dialog and the kind.
 */
package app.deletefile;

import analytics.AnalyticsManager;

import android.content.DialogInterface;

import com.example.savefromNew.files.delete.DeleteFilePresenter;

import app.common.ui.CommonExtensions;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DeleteDialog dialog;

    public DeleteDialogClickListener(DeleteDialog deleteDialog, int kind) {
        this.kind = kind;
        this.dialog = deleteDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                DeleteDialog deleteDialog = this.dialog;
                DeleteDialog.ConfirmDialogFactory confirmDialogFactory = DeleteDialog.ConfirmDialogFactory;
                // Resolves the presenter through the dialog's property delegate at click time.
                DeleteFilePresenter deleteFilePresenter = deleteDialog.presenterDelegate.getValue(deleteDialog, DeleteDialog.delegates[1]);
                // With no paths nothing is deleted and an error is shown, yet the steps below
                // still run: the result is sent with the empty list, the event is logged with the
                // format list "[]" and the dialog closes.
                if (!deleteFilePresenter.filePaths.isEmpty()) {
                    for (String path : deleteFilePresenter.filePaths) {
                        deleteFilePresenter.deleteRecursively(path);
                    }
                } else {
                    deleteFilePresenter.getViewState().showError();
                }
                SelectionView viewState = deleteFilePresenter.getViewState();
                ArrayList<String> filePaths = deleteFilePresenter.filePaths;
                String requestKey = deleteFilePresenter.requestKey;
                viewState.sendResultFileDeleted(filePaths, requestKey);
                AnalyticsManager analyticsManager = deleteFilePresenter.analyticsManager;
                Iterable<String> iterable = deleteFilePresenter.filePaths;
                // Presized to the path count because filePaths is a collection; 10 is only the
                // fallback for iterables that are not collections.
                ArrayList formats = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (String path : iterable) {
                    formats.add(CommonExtensions.lastExtensionPart(path));
                }
                // ArrayList.toString joins the parts as "[a, b]", so two paths whose last
                // extension parts are mp4 and jpg log "[mp4, jpg]".
                String formatList = formats.toString();
                analyticsManager.logEvent("files_delete", MapsKt.mapOf(new Pair<>("file_format", formatList)));
                deleteFilePresenter.getViewState().close();
                return;
            default:
                DeleteDialog cancelDialog = this.dialog;
                DeleteDialog.ConfirmDialogFactory cancelDialogFactory = DeleteDialog.ConfirmDialogFactory;
                cancelDialog.presenterDelegate.getValue(cancelDialog, DeleteDialog.delegates[1]).getViewState().close();
                return;
        }
    }
}
