/*
 * Each SharingView call becomes an anonymous Command tagged with its method name. apply() records
 * that command with Moxy and forwards it to every attached view. setName, loadPreview and showText
 * are replayed to a view that attaches later. Sharing, opening and closing are delivered once.
 */
package app.sharing;

import android.net.Uri;

import java.util.List;

import app.files.FileType;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for SharingView: each call is queued, then applied to the attached views.
 */
public class SharingViewState extends MvpViewState<SharingView> implements SharingView {

    /**
     * A replayed value of true selects AddToEndSingleStrategy, which keeps only the latest command
     * per tag for replay. false selects OneExecutionStateStrategy, which delivers the command once
     * and then drops it.
     */
    private abstract class Command extends ViewCommand<SharingView> {
        Command(String tag, boolean replayed) {
            super(tag, replayed ? AddToEndSingleStrategy.class : OneExecutionStateStrategy.class);
        }
    }

    /**
     * beforeApply runs first so the command is stored even while no view is attached. The early
     * return skips afterApply, and a one-shot command then waits in the queue until a view
     * attaches.
     */
    private void apply(Command command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SharingView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setName(String fileName) {
        // A second setName has the same tag, so under AddToEndSingleStrategy it replaces this
        // command. Only the newest name is replayed.
        apply(new Command("setName", true) {
            @Override
            public void apply(SharingView view) {
                view.setName(fileName);
            }
        });
    }

    @Override
    public void loadPreview(Uri uri, FileType fileType) {
        apply(new Command("loadPreview", true) {
            @Override
            public void apply(SharingView view) {
                view.loadPreview(uri, fileType);
            }
        });
    }

    @Override
    public void shareFiles(List<? extends Uri> uris, String requestKey) {
        // Not replayed, so a view that attaches after the share has been delivered does not start
        // it again.
        apply(new Command("shareFiles", false) {
            @Override
            public void apply(SharingView view) {
                view.shareFiles(uris, requestKey);
            }
        });
    }

    @Override
    public void close() {
        apply(new Command("close", false) {
            @Override
            public void apply(SharingView view) {
                view.close();
            }
        });
    }

    @Override
    public void showText(String text) {
        apply(new Command("showText", true) {
            @Override
            public void apply(SharingView view) {
                view.showText(text);
            }
        });
    }

    @Override
    public void openVideoPlayer() {
        apply(new Command("openVideoPlayer", false) {
            @Override
            public void apply(SharingView view) {
                view.openVideoPlayer();
            }
        });
    }

    @Override
    public void openPdf(String path, String name) {
        apply(new Command("openPdf", false) {
            @Override
            public void apply(SharingView view) {
                view.openPdf(path, name);
            }
        });
    }

    @Override
    public void openVideo(Uri uri) {
        apply(new Command("openVideo", false) {
            @Override
            public void apply(SharingView view) {
                view.openVideo(uri);
            }
        });
    }

    @Override
    public void showImage(Uri uri) {
        apply(new Command("showImage", false) {
            @Override
            public void apply(SharingView view) {
                view.showImage(uri);
            }
        });
    }
}
