/*
 * Moxy view state for the delete dialog: each SelectionView call is wrapped in a command, offered
 * to the command queue, forwarded to every attached view and then reported back to the queue. The
 * queue's strategy decides what a view attaching later receives. close, showError and
 * sendResultFileDeleted use one-execution commands that stay queued only until a view has received
 * them. setName uses add-to-end-single, so the newest name is replayed.
 */
package app.deletefile;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DeleteFileViewState extends MvpViewState<SelectionView> implements SelectionView {

    /**
     * beforeApply runs before the no-view check, so the command is queued even when nothing is
     * attached; the early return then skips afterApply, leaving the command for the next view to
     * attach.
     */
    @Override
    public void close() {
        HideDialogCommand hideDialogCommand = new HideDialogCommand();
        this.viewCommands.beforeApply(hideDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SelectionView) it.next()).close();
        }
        this.viewCommands.afterApply(hideDialogCommand);
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SelectionView) it.next()).showError();
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * The command keeps the same list reference the presenter passed in, which in the delete click
     * listener is the presenter's filePaths; no copy is made here.
     */
    @Override
    public void sendResultFileDeleted(List<String> list, String str) {
        SendResultFileDeletedCommand sendResultFileDeletedCommand = new SendResultFileDeletedCommand(list, str);
        this.viewCommands.beforeApply(sendResultFileDeletedCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SelectionView) it.next()).sendResultFileDeleted(list, str);
        }
        this.viewCommands.afterApply(sendResultFileDeletedCommand);
    }

    /**
     * Replays close on a view that attaches after the command was queued while no view was
     * present.
     */
    public class HideDialogCommand extends ViewCommand<SelectionView> {
        public HideDialogCommand() {
            super("hideDialog", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SelectionView view) {
            view.close();
        }
    }

    public class ShowErrorCommand extends ViewCommand<SelectionView> {
        public ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SelectionView view) {
            view.showError();
        }
    }

    public class SendResultFileDeletedCommand extends ViewCommand<SelectionView> {
        public final List<String> files;
        public final String resultKey;

        public SendResultFileDeletedCommand(List<String> list, String str) {
            super("sendResultFileDeleted", OneExecutionStateStrategy.class);
            this.files = list;
            this.resultKey = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SelectionView view) {
            view.sendResultFileDeleted(this.files, this.resultKey);
        }
    }

    /**
     * Same pattern as close, but the queued command is kept after delivery.
     */
    @Override
    public void setName(String str) {
        SetNameCommand setNameCommand = new SetNameCommand(str);
        this.viewCommands.beforeApply(setNameCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SelectionView) it.next()).setName(str);
        }
        this.viewCommands.afterApply(setNameCommand);
    }

    /**
     * Add-to-end-single keeps only the latest setName command in the queue, so a re-attached view
     * receives just the last name rather than every earlier one.
     */
    public class SetNameCommand extends ViewCommand<SelectionView> {
        public final String name;

        public SetNameCommand(String str) {
            super("setName", AddToEndSingleStrategy.class);
            this.name = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SelectionView view) {
            view.setName(this.name);
        }
    }
}
