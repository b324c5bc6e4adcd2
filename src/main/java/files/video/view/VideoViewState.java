/*
 * Moxy view state for the video screen: each VideoView call is turned into a ViewCommand, offered
 * to viewCommands.beforeApply, and then invoked on every view in views before afterApply runs,
 * provided at least one view is attached. When no view is attached the method returns after
 * beforeApply, so the command waits in the queue and is applied through its apply method once a
 * view attaches. Layout, converter progress, banner and empty-state commands use
 * AddToEndSingleStrategy and act as current state for reattached views, while the others use
 * OneExecutionStateStrategy and are delivered once.
 */
package files.video.view;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class VideoViewState extends MvpViewState<VideoView> implements VideoView {

    @Override
    public void showListLayout() {
        ViewCommand<VideoView> command = new SetLinearLayoutCommand();
        // beforeApply runs before the view check, so a layout chosen while no view is attached is
        // still queued.
        viewCommands.beforeApply(command);

        // Skipping afterApply here leaves the command in the queue for the next attach.
        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        // Every attached view is switched, not just one.
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).showListLayout();
        }

        // afterApply comes last so the strategy sees the command only after the views have run it.
        this.viewCommands.afterApply(command);
    }

    /**
     * List and grid layout are separate commands, each keeping only its newest instance; after
     * switching between them both may stay queued and are replayed in the order they were queued.
     */
    public class SetLinearLayoutCommand extends ViewCommand<VideoView> {
        public SetLinearLayoutCommand() {
            super("setLinearLayout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VideoView view) {
            view.showListLayout();
        }
    }

    @Override
    public void showGridLayout() {
        // Same order as showListLayout: queue first, return if detached, otherwise deliver and
        // call afterApply.
        ViewCommand<VideoView> command = new SetGridLayoutCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).showGridLayout();
        }

        this.viewCommands.afterApply(command);
    }

    public class SetGridLayoutCommand extends ViewCommand<VideoView> {
        public SetGridLayoutCommand() {
            super("setGridLayout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VideoView view) {
            view.showGridLayout();
        }
    }

    @Override
    public void updateToolbar(
            boolean isActionMode,
            boolean canShare,
            boolean isMultiSelected,
            int selectedCount,
            boolean isAllSelected
    ) {
        // The five toolbar flags travel in one command, so a replay always sets them together as
        // one consistent set.
        ViewCommand<VideoView> command = new SetToolbarMenuCommand(
                isActionMode,
                canShare,
                isMultiSelected,
                selectedCount,
                isAllSelected
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).updateToolbar(
                    isActionMode,
                    canShare,
                    isMultiSelected,
                    selectedCount,
                    isAllSelected
            );
        }

        this.viewCommands.afterApply(command);
    }

    public class SetToolbarMenuCommand extends ViewCommand<VideoView> {

        public final boolean canShare;
        public final int selectedCount;

        public final boolean isAllSelected;

        public final boolean isActionMode;
        public final boolean isMultiSelected;

        public SetToolbarMenuCommand(
                boolean isActionMode,
                boolean canShare,
                boolean isMultiSelected,
                int selectedCount,
                boolean isAllSelected
        ) {
            // One-shot: a toolbar update made while detached is applied once on the next attach
            // and then removed, unlike the layout commands.
            super("setToolbarMenu", OneExecutionStateStrategy.class);

            this.isActionMode = isActionMode;
            this.canShare = canShare;
            this.isMultiSelected = isMultiSelected;
            this.selectedCount = selectedCount;
            this.isAllSelected = isAllSelected;
        }

        @Override
        public void apply(VideoView view) {
            view.updateToolbar(
                    isActionMode,
                    canShare,
                    isMultiSelected,
                    selectedCount,
                    isAllSelected
            );
        }
    }

    @Override
    public void showShareDialog(@NonNull List<String> sharePaths) {
        // The paths list is stored by reference, with no copy, so the command replays whatever the
        // list holds when apply runs.
        ViewCommand<VideoView> command = new ShowSharingDialogCommand(sharePaths);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).showShareDialog(sharePaths);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowSharingDialogCommand extends ViewCommand<VideoView> {

        public final List<String> paths;

        public ShowSharingDialogCommand(@NonNull List<String> sharePaths) {
            // Sharing is one-shot, so the dialog is not shown again when the view reattaches after
            // it ran.
            super("showSharingDialog", OneExecutionStateStrategy.class);

            this.paths = sharePaths;
        }

        @Override
        public void apply(VideoView view) {
            view.showShareDialog(paths);
        }
    }

    @Override
    public void showConfirmDialog(
            @NonNull String title,
            @NonNull List<String> deletePaths
    ) {
        // title comes first and deletePaths second, the same order apply hands them back to the
        // view.
        ViewCommand<VideoView> command = new ShowDeleteDialogCommand(title, deletePaths);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).showConfirmDialog(title, deletePaths);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowDeleteDialogCommand extends ViewCommand<VideoView> {

        public final List<String> paths;
        public final String title;

        public ShowDeleteDialogCommand(@NonNull String title, @NonNull List<String> paths) {
            // One-shot, like sharing: the delete confirmation is asked at most once per call.
            super("showDeleteDialog", OneExecutionStateStrategy.class);

            this.paths = paths;
            this.title = title;
        }

        @Override
        public void apply(VideoView view) {
            view.showConfirmDialog(title, paths);
        }
    }

    @Override
    public void startConverterService() {
        // The command carries no data; once applied it is removed, so a reattached view does not
        // get it again.
        ViewCommand<VideoView> command = new StartConvertCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).startConverterService();
        }

        this.viewCommands.afterApply(command);
    }

    public class StartConvertCommand extends ViewCommand<VideoView> {
        public StartConvertCommand() {
            super("startConvert", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoView view) {
            view.startConverterService();
        }
    }

    @Override
    public void showConvertProgress(boolean visible) {
        // visible is the only argument, copied into the command for replay.
        ViewCommand<VideoView> command = new ShowConverterProgressCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).showConvertProgress(visible);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowConverterProgressCommand extends ViewCommand<VideoView> {

        public final boolean visible;

        public ShowConverterProgressCommand(boolean visible) {
            // Progress visibility is kept as state, so a view that reattaches gets the latest
            // visible flag.
            super("showConverterProgress", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(VideoView view) {
            view.showConvertProgress(visible);
        }
    }

    @Override
    public void updateConvertButton(
            boolean canConvert,
            boolean isVisibleConvertAll
    ) {
        // canConvert and isVisibleConvertAll keep their order in the command and in apply.
        ViewCommand<VideoView> command = new UpdateConvertButtonCommand(
                canConvert,
                isVisibleConvertAll
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).updateConvertButton(
                    canConvert,
                    isVisibleConvertAll
            );
        }

        this.viewCommands.afterApply(command);
    }

    public class UpdateConvertButtonCommand extends ViewCommand<VideoView> {

        public final boolean canConvert;
        public final boolean isVisibleConvertAll;

        public UpdateConvertButtonCommand(
                boolean canConvert,
                boolean isVisibleConvertAll
        ) {
            // Convert-button updates are one-shot, so a view attached after this command ran gets
            // no button state from this queue.
            super("updateConvertButton", OneExecutionStateStrategy.class);

            this.canConvert = canConvert;
            this.isVisibleConvertAll = isVisibleConvertAll;
        }

        @Override
        public void apply(VideoView view) {
            view.updateConvertButton(canConvert, isVisibleConvertAll);
        }
    }

    @Override
    public void setItems(
            @NonNull List<?> items,
            int countConvertedFiles,
            boolean canConvert
    ) {
        // The constructor names its parameters position and animate, but they receive
        // countConvertedFiles and canConvert in that order; apply passes them back in the same
        // order, so the view gets the original arguments.
        ViewCommand<VideoView> command = new UpdateAdapterItemsCommand(
                items,
                countConvertedFiles,
                canConvert
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).setItems(
                    items,
                    countConvertedFiles,
                    canConvert
            );
        }

        this.viewCommands.afterApply(command);
    }

    public class UpdateAdapterItemsCommand extends ViewCommand<VideoView> {

        public final List<?> items;
        public final int position;

        public final boolean animate;

        public UpdateAdapterItemsCommand(
                @NonNull List<?> items,
                int position,
                boolean animate
        ) {
            // Item lists are one-shot: if a view was attached the list is delivered then and
            // dropped; otherwise it is delivered on the next attach.
            super("updateAdapterItems", OneExecutionStateStrategy.class);

            this.items = items;
            this.position = position;
            this.animate = animate;
        }

        @Override
        public void apply(VideoView view) {
            view.setItems(items, position, animate);
        }
    }

    @Override
    public void updateItem(
            @NonNull Object item,
            int position,
            boolean payload
    ) {
        // item, position and payload are stored and replayed unchanged, in the order the method
        // received them.
        ViewCommand<VideoView> command = new UpdateAdapterItemCommand(item, position, payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).updateItem(item, position, payload);
        }

        this.viewCommands.afterApply(command);
    }

    public class UpdateAdapterItemCommand extends ViewCommand<VideoView> {

        public final Object item;
        public final int position;

        public final boolean payload;

        public UpdateAdapterItemCommand(
                @NonNull Object item,
                int position,
                boolean payload
        ) {
            // Single-item updates are one-shot too, so they are not replayed after being applied.
            super("updateAdapterItem", OneExecutionStateStrategy.class);

            this.item = item;
            this.position = position;
            this.payload = payload;
        }

        @Override
        public void apply(VideoView view) {
            view.updateItem(item, position, payload);
        }
    }

    @Override
    public void openVideoPlayer(int position, @NonNull String video_path) {
        // Opening the player is one-shot; a reattached view is not sent to the player again.
        ViewCommand<VideoView> command = new OpenPlayerCommand(position, video_path);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).openVideoPlayer(position, video_path);
        }

        this.viewCommands.afterApply(command);
    }

    public class OpenPlayerCommand extends ViewCommand<VideoView> {

        public final int position;
        public final String path;

        public OpenPlayerCommand(int position, @NonNull String path) {
            super("openPlayer", OneExecutionStateStrategy.class);

            this.position = position;
            this.path = path;
        }

        @Override
        public void apply(VideoView view) {
            view.openVideoPlayer(position, path);
        }
    }

    @Override
    public void showRenameDialog(
            @NonNull String oldFullName,
            @NonNull String nameOnly,
            @NonNull String title,
            int position
    ) {
        // The arguments go to the command as oldFullName, nameOnly, title, position, while its
        // constructor names them title, name, path, position; apply passes them back in that same
        // order, so the view receives each value in its original slot.
        ViewCommand<VideoView> command = new ShowBottomDialogCommand(
                oldFullName,
                nameOnly,
                title,
                position
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).showRenameDialog(
                    oldFullName,
                    nameOnly,
                    title,
                    position
            );
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowBottomDialogCommand extends ViewCommand<VideoView> {

        public final String name;
        public final int position;
        public final String title;
        public final String path;

        public ShowBottomDialogCommand(
                @NonNull String title,
                @NonNull String name,
                @NonNull String path,
                int position
        ) {
            // One-shot: the rename dialog is shown once per request.
            super("showBottomDialog", OneExecutionStateStrategy.class);

            this.title = title;
            this.name = name;
            this.path = path;
            this.position = position;
        }

        @Override
        public void apply(VideoView view) {
            view.showRenameDialog(title, name, path, position);
        }
    }

    @Override
    public void publishBannerVisibility(boolean visible) {
        // Banner visibility is state: only the newest value is kept for reattached views.
        ViewCommand<VideoView> command = new SendResultVisibleBannerCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).publishBannerVisibility(visible);
        }

        this.viewCommands.afterApply(command);
    }

    public class SendResultVisibleBannerCommand extends ViewCommand<VideoView> {

        public final boolean visible;

        public SendResultVisibleBannerCommand(boolean visible) {
            // Keeping just the newest banner command means a false after a true leaves only false
            // to replay.
            super("sendResultVisibleBanner", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(VideoView view) {
            view.publishBannerVisibility(visible);
        }
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        // The empty-state flag follows the same state rule as the banner.
        ViewCommand<VideoView> command = new ShowEmptyDescriptionCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Set viewCopy = this.views;
        Iterator viewCopy2 = viewCopy.iterator();
        while (viewCopy2.hasNext()) {
            ((VideoView)viewCopy2.next()).setEmptyVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowEmptyDescriptionCommand extends ViewCommand<VideoView> {

        public final boolean visible;

        public ShowEmptyDescriptionCommand(boolean visible) {
            // A reattached view receives only the most recent empty-state value.
            super("showEmptyDescription", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(VideoView view) {
            view.setEmptyVisible(visible);
        }
    }
}
