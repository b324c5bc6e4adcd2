package files.move.view;

import android.os.Environment;
import android.view.View;

import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter;

import java.io.File;

import md.p_2;

import moxy.PresenterScopeKt;

import vb.t_2;

import wd.l0_2;

import zd.f0_2;
import zd.k0_2;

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
                MoveToDialogFragment moveToDialogFragment = owner;
                FileMoveToPresenter filePresenter = moveToDialogFragment.getPresenter();
                bd.f_2<String> pathHistory = filePresenter.pathHistory;
                p_2 moveFileName = new p_2();
                // The flow starts from the external storage root, with a trailing separator
                // appended.
                moveFileName.a = new File(Environment.getExternalStorageDirectory() + "/");

                RenameFilesContinuation filescont = new RenameFilesContinuation(filePresenter, pathHistory, moveFileName, null);
                // The flow from filescont goes through t_2.s with l0_2.c, gets
                // CloseDialogContinuation attached, and is launched in the presenter scope, so it
                // lives only as long as the presenter.
                zd.f_2 flow = t_2.s(new k0_2<>(filescont), l0_2.c);
                CloseDialogContinuation clo=new CloseDialogContinuation(filePresenter, null);
                f0_2 c=new f0_2(flow, clo);
                t_2.A(c, PresenterScopeKt.getPresenterScope(filePresenter));


                break;
            default:
                MoveToDialogFragment moveToDialogFragment2 = owner;
                FileMoveToPresenter fileMoveToPresenter = moveToDialogFragment2.getPresenter();
                bd.f_2<String> history = fileMoveToPresenter.pathHistory;
                // With more than one entry, the entry that is last after history.i() is loaded. A
                // single entry closes the dialog instead. An empty history leaves everything
                // unchanged.
                if (history.size() > 1) {
                    history.i();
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
