/*
 * Moxy view state for the sharing dialog: each SharingView call becomes a named command that is
 * offered to the command queue, sent to every attached view and then reported back to the queue.
 * Navigation and sharing calls (shareFile, close, openVideoPlayer, playVideo, openImageViewer,
 * openPdf) use one-execution commands that stay queued only until a view has received them.
 * Display calls (setName, showText, showThumbnail) use add-to-end-single commands, so a view
 * attaching later gets the newest name, text and preview.
 */
package app.sharingconfirm;

import android.net.Uri;

import app.files.FileType;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SharingViewState extends MvpViewState<SharingView> implements SharingView {

    /**
     * Backs openVideoPlayer and carries no data; in the sharing click listener the repository is
     * filled with the file just before this call.
     */
    public class OpenPlayerAudioCommand extends ViewCommand<SharingView> {
        public OpenPlayerAudioCommand() {
            super("openPlayerAudio", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SharingView view) {
            view.openVideoPlayer();
        }
    }

    /**
     * Backs playVideo with the uri to play; video files use it.
     */
    public class OpenPlayerCommand extends ViewCommand<SharingView> {
        public final Uri uri;

        public OpenPlayerCommand(Uri uri2) {
            super("openPlayer", OneExecutionStateStrategy.class);
            this.uri = uri2;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SharingView view) {
            view.playVideo(this.uri);
        }
    }

    /**
     * beforeApply queues the command before the no-view check; when no view is attached, the early
     * return skips afterApply, so the command stays queued for the next view to attach.
     */
    @Override
    public void openVideoPlayer() {
        OpenPlayerAudioCommand openPlayerAudioCommand = new OpenPlayerAudioCommand();
        this.viewCommands.beforeApply(openPlayerAudioCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SharingView) it.next()).openVideoPlayer();
        }
        this.viewCommands.afterApply(openPlayerAudioCommand);
    }

    /**
     * Holds a path and a display name rather than a uri, matching openPdf.
     */
    public class OpenPdfCommand extends ViewCommand<SharingView> {
        public final String path;
        public final String name;

        public OpenPdfCommand(String str, String str2) {
            super("openPdf", OneExecutionStateStrategy.class);
            this.path = str;
            this.name = str2;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SharingView view) {
            view.openPdf(this.path, this.name);
        }
    }

    /**
     * Backs openImageViewer with the image uri.
     */
    public class OpenImageCommand extends ViewCommand<SharingView> {
        public final Uri uri;

        public OpenImageCommand(Uri uri2) {
            super("openImage", OneExecutionStateStrategy.class);
            this.uri = uri2;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SharingView view) {
            view.openImageViewer(this.uri);
        }
    }

    @Override
    public void openImageViewer(Uri uri) {
        OpenImageCommand openImageCommand = new OpenImageCommand(uri);
        this.viewCommands.beforeApply(openImageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SharingView) it.next()).openImageViewer(uri);
        }
        this.viewCommands.afterApply(openImageCommand);
    }

    /**
     * Backs shareFile; the queued uri is the one given at call time.
     */
    public class StartSharingCommand extends ViewCommand<SharingView> {
        public final Uri uri;

        public StartSharingCommand(Uri uri2) {
            super("startSharing", OneExecutionStateStrategy.class);
            this.uri = uri2;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SharingView view) {
            view.shareFile(this.uri);
        }
    }

    /**
     * Same one-shot pattern as openVideoPlayer: the share request reaches each attached view once,
     * or the first view to attach if none is present.
     */
    @Override
    public void shareFile(Uri uri) {
        StartSharingCommand startSharingCommand = new StartSharingCommand(uri);
        this.viewCommands.beforeApply(startSharingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SharingView) it.next()).shareFile(uri);
        }
        this.viewCommands.afterApply(startSharingCommand);
    }

    /**
     * Backs close; it uses the same tag as the delete dialog's hide command but belongs to a
     * different view type.
     */
    public class HideDialogCommand extends ViewCommand<SharingView> {
        public HideDialogCommand() {
            super("hideDialog", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SharingView view) {
            view.close();
        }
    }

    @Override
    public void close() {
        HideDialogCommand hideDialogCommand = new HideDialogCommand();
        this.viewCommands.beforeApply(hideDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SharingView) it.next()).close();
        }
        this.viewCommands.afterApply(hideDialogCommand);
    }

    /**
     * Passes path and name in the same order to every attached view and to the queued command.
     */
    @Override
    public void openPdf(String str, String str2) {
        OpenPdfCommand openPdfCommand = new OpenPdfCommand(str, str2);
        this.viewCommands.beforeApply(openPdfCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SharingView) it.next()).openPdf(str, str2);
        }
        this.viewCommands.afterApply(openPdfCommand);
    }

    /**
     * Preview state is kept after delivery, so a view created later is shown the last uri and type
     * again.
     */
    @Override
    public void showThumbnail(Uri uri, FileType fileType) {
        SetPreviewCommand setPreviewCommand = new SetPreviewCommand(uri, fileType);
        this.viewCommands.beforeApply(setPreviewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SharingView) it.next()).showThumbnail(uri, fileType);
        }
        this.viewCommands.afterApply(setPreviewCommand);
    }

    /**
     * Add-to-end-single drops any earlier setName command when this one is queued, so only the
     * newest name is replayed.
     */
    public class SetNameCommand extends ViewCommand<SharingView> {
        public final String name;

        public SetNameCommand(String str) {
            super("setName", AddToEndSingleStrategy.class);
            this.name = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SharingView view) {
            view.setName(this.name);
        }
    }

    @Override
    public void setName(String str) {
        SetNameCommand setNameCommand = new SetNameCommand(str);
        this.viewCommands.beforeApply(setNameCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SharingView) it.next()).setName(str);
        }
        this.viewCommands.afterApply(setNameCommand);
    }

    /**
     * Backs showText; its tag is setInfo rather than the method name, and, as with setName, only
     * the latest text is kept.
     */
    public class SetInfoCommand extends ViewCommand<SharingView> {
        public final String text;

        public SetInfoCommand(String str) {
            super("setInfo", AddToEndSingleStrategy.class);
            this.text = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SharingView view) {
            view.showText(this.text);
        }
    }

    /**
     * The text reaches attached views now, and any view attaching later through the kept
     * SetInfoCommand.
     */
    @Override
    public void showText(String str) {
        SetInfoCommand setInfoCommand = new SetInfoCommand(str);
        this.viewCommands.beforeApply(setInfoCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SharingView) it.next()).showText(str);
        }
        this.viewCommands.afterApply(setInfoCommand);
    }

    /**
     * Stores the uri and type for showThumbnail; the constructor takes the uri first although the
     * type field is declared first.
     */
    public class SetPreviewCommand extends ViewCommand<SharingView> {
        public final FileType type;
        public final Uri uri;

        public SetPreviewCommand(Uri uri2, FileType fileType) {
            super("setPreview", AddToEndSingleStrategy.class);
            this.uri = uri2;
            this.type = fileType;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(SharingView view) {
            view.showThumbnail(this.uri, this.type);
        }
    }

    /**
     * Video files arrive here with their uri; audio goes through openVideoPlayer instead, as the
     * sharing click listener chooses.
     */
    @Override
    public void playVideo(Uri uri) {
        OpenPlayerCommand openPlayerCommand = new OpenPlayerCommand(uri);
        this.viewCommands.beforeApply(openPlayerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SharingView) it.next()).playVideo(uri);
        }
        this.viewCommands.afterApply(openPlayerCommand);
    }
}
