package files.move.view;

import android.os.Environment;
import android.view.View;

import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter;

import java.io.File;

import kotlin.Unit;

import kotlin.collections.ArrayDeque;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import moxy.PresenterScopeKt;

/**
 * One listener class serves several buttons, selected by index. Index 0 restarts from the external
 * storage root. Any other index steps back through the path history.
 */
public final class FileMoveToClickListener implements View.OnClickListener {

    public final MoveToDialogFragment owner;
    public final int index;

    public FileMoveToClickListener(MoveToDialogFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                FileMoveToPresenter filePresenter = owner.getPresenter();
                ArrayDeque<String> pathHistory = filePresenter.pathHistory;
                // The flow starts from the external storage root, with a trailing separator
                // appended.
                File target = new File(Environment.getExternalStorageDirectory() + "/");

                RenameFilesContinuation renameFiles = new RenameFilesContinuation(filePresenter, pathHistory, target);
                // The flow from renameFiles runs on Dispatchers.IO, gets CloseDialogContinuation
                // attached, and is launched in the presenter scope, so it lives only as long as
                // the presenter.
                Flow<Unit> flow = FlowKt.flowOn(FlowKt.flow(renameFiles), Dispatchers.getIO());
                CloseDialogContinuation closeDialog = new CloseDialogContinuation(filePresenter);
                Flow<Unit> moved = FlowKt.onEach(flow, closeDialog);
                FlowKt.launchIn(moved, PresenterScopeKt.getPresenterScope(filePresenter));


                break;
            default:
                FileMoveToPresenter fileMoveToPresenter = owner.getPresenter();
                ArrayDeque<String> history = fileMoveToPresenter.pathHistory;
                // With more than one entry, the entry that is last after removeLast() is loaded. A
                // single entry closes the dialog instead. An empty history leaves everything
                // unchanged.
                if (history.size() > 1) {
                    history.removeLast();
                    String path = history.last();
                    fileMoveToPresenter.updateTitle();
                    fileMoveToPresenter.loadFiles(path);
                    return;
                } else if (history.size() == 1) {
                    fileMoveToPresenter.getViewState().close();
                    return;
                } else {
                    return;
                }
        }
    }
}
