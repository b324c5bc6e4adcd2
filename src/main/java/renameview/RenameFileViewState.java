/*
 * Builds one ViewCommand per RenameFileView call, named after the method. setName gets
 * AddToEndSingleStrategy and the other three get OneExecutionStateStrategy, and each command is
 * routed through apply.
 */
package renameview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for RenameFileView: each call is queued, then applied to the attached views.
 */
public class RenameFileViewState extends MvpViewState<RenameFileView> implements RenameFileView {

    private void apply(ViewCommand<RenameFileView> command) {
        // beforeApply comes first so the strategy has the command recorded even when no view is
        // attached, which lets it be replayed when one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            // With no view, afterApply is skipped, so a one-time command stays queued until a view
            // attaches.
            return;
        }
        for (RenameFileView view : views) {
            command.apply(view);
        }
        // Runs only after every attached view has received the command, letting the strategy
        // either drop it, as OneExecution does, or keep it.
        viewCommands.afterApply(command);
    }

    @Override
    public void setName(String name) {
        apply(new ViewCommand<RenameFileView>("setName", AddToEndSingleStrategy.class) {
            @Override
            public void apply(RenameFileView view) {
                view.setName(name);
            }
        });
    }

    @Override
    public void showError() {
        apply(new ViewCommand<RenameFileView>("showError", OneExecutionStateStrategy.class) {
            @Override
            public void apply(RenameFileView view) {
                view.showError();
            }
        });
    }

    @Override
    public void sendResult(String requestKey, String newName, int position) {
        apply(new ViewCommand<RenameFileView>("sendResult", OneExecutionStateStrategy.class) {
            @Override
            public void apply(RenameFileView view) {
                view.sendResult(requestKey, newName, position);
            }
        });
    }

    @Override
    public void close() {
        apply(new ViewCommand<RenameFileView>("close", OneExecutionStateStrategy.class) {
            @Override
            public void apply(RenameFileView view) {
                view.close();
            }
        });
    }
}
