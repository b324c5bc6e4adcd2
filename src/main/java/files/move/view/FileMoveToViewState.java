/*
 * Records each call made to a MoveToView as a command object and forwards it to every attached
 * view. Each public method builds its command and hands it to viewCommands.beforeApply so the
 * queue's strategy can store it. It then returns early when no view is attached, leaving the
 * command queued for a later attach; otherwise it calls the same method on each view in views and
 * finishes with afterApply. The nested command classes hold the arguments so that apply can replay
 * the call later. AddToEndSingleStrategy commands act as lasting state, while
 * OneExecutionStateStrategy commands are delivered once.
 */
package files.move.view;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FileMoveToViewState extends MvpViewState<MoveToView> implements MoveToView  {

    @Override
    public void setToolbarTitle(@NonNull String title,@NonNull String subtitle) {
        // Building the command before any view check means the title is recorded even when the
        // dialog has no view.
        ViewCommand<MoveToView> command = new SetToolbarTitleCommand(title,subtitle);
        // beforeApply lets the strategy place the command in the queue; it must run before the
        // early return below, or a view that is not yet attached would never see this title.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves the queued command to be replayed when a
        // view attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call, not just the first one.
        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((MoveToView)viewCopy2.next()).setToolbarTitle(title,subtitle);
        }

        // afterApply runs only once the views have executed the command, giving its strategy the
        // chance to drop it from the queue.
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command tagged "updateToolbar". A reattached
     * view sees just the latest title and subtitle.
     */
    public class SetToolbarTitleCommand extends ViewCommand<MoveToView> {
        public final String title;
        public final String subtitle;
        public SetToolbarTitleCommand(@NonNull String title,@NonNull String subtitle) {
            super("updateToolbar", AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(MoveToView view) {
            view.setToolbarTitle(title,subtitle);
        }
    }

    @Override
    public void showCreateFolderDialog(@NonNull String path) {
        ViewCommand<MoveToView> command = new ShowCreateFolderDialogCommand(path);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((MoveToView)viewCopy2.next()).showCreateFolderDialog(path);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * With OneExecutionStateStrategy the dialog request stays queued only until it has been
     * applied once, so a view that reattaches after the dialog was shown is not asked to show it
     * again.
     */
    public class ShowCreateFolderDialogCommand extends ViewCommand<MoveToView> {
        public final String path;
        public ShowCreateFolderDialogCommand(@NonNull String path) {
            super("showCreateFolderDialog", OneExecutionStateStrategy.class);
            this.path = path;
        }

        @Override
        public void apply(MoveToView view) {
            view.showCreateFolderDialog(path);
        }
    }

    @Override
    public void showMoveError() {
        // showMoveError follows the same queue-then-deliver order; its command holds no data, so
        // every error request is an identical command.
        ViewCommand<MoveToView> command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((MoveToView)viewCopy2.next()).showMoveError();
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<MoveToView> {

        public ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MoveToView view) {
            view.showMoveError();
        }
    }

    @Override
    public void close() {
        // close uses a one-shot command, so a view that attaches after the close has already been
        // applied is not closed a second time.
        ViewCommand<MoveToView> command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((MoveToView)viewCopy2.next()).close();
        }

        this.viewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<MoveToView> {

        public CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MoveToView view) {
            view.close();
        }
    }

    @Override
    public void notifyFilesMoved() {
        // notifyFilesMoved is one-shot for the same reason: the result is delivered once, either
        // now or on the next attach.
        ViewCommand<MoveToView> command = new SendResultFileMovedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((MoveToView)viewCopy2.next()).notifyFilesMoved();
        }

        this.viewCommands.afterApply(command);
    }

    public class SendResultFileMovedCommand extends ViewCommand<MoveToView> {
        public SendResultFileMovedCommand() {
            super("sendResultFileMoved", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MoveToView view) {
            view.notifyFilesMoved();
        }
    }

    @Override
    public void showItemsGrid(
            @NonNull List<MoveToFile> items,
            int position
    ) {
        // The position argument is stored in the command's spanCount field and passed back in the
        // same slot by apply, so a replay calls showItemsGrid with the original value.
        ViewCommand<MoveToView> viewCommand = new SetGridLayoutCommand(items, position);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Set views = this.views;
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((MoveToView) it.next()).showItemsGrid(items, position);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    public class SetGridLayoutCommand extends ViewCommand<MoveToView> {

        public final List<MoveToFile> items;
        public final int spanCount;

        public SetGridLayoutCommand(@NonNull List<MoveToFile> items, int spanCount) {
            // AddToEndSingleStrategy means only the newest grid command of this kind is kept, so a
            // reattached view receives the latest items rather than each past update.
            super("setGridLayout", AddToEndSingleStrategy.class);

            this.items = items;
            this.spanCount = spanCount;
        }

        @Override
        public void apply(MoveToView view) {
            view.showItemsGrid(items, spanCount);
        }
    }

    @Override
    public void showItemsList(
            @NonNull List<MoveToFolder> items,
            int position
    ) {
        // As in showItemsGrid, position is kept in spanCount and returned unchanged on replay.
        ViewCommand<MoveToView> viewCommand = new SetLinearLayoutCommand(items, position);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Set views = this.views;
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((MoveToView) it.next()).showItemsList(items, position);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    public class SetLinearLayoutCommand extends ViewCommand<MoveToView> {

        public final List<MoveToFolder> items;
        public final int spanCount;

        public SetLinearLayoutCommand(@NonNull List<MoveToFolder> items, int spanCount) {
            // Because this is a different command from SetGridLayoutCommand, a queued list update
            // does not replace a queued grid update; both can remain and are replayed in queue
            // order.
            super("setLinearLayout", AddToEndSingleStrategy.class);

            this.items = items;
            this.spanCount = spanCount;
        }

        @Override
        public void apply(MoveToView view) {
            view.showItemsList(items, spanCount);
        }
    }
}
