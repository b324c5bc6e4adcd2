/*
 * Handles toolbar menu clicks for the video list, with the index chosen at construction deciding
 * the action. The actions are: share the selected videos, ask to confirm deleting them, or clear
 * the selection and reload videos with one of two refresh actions. Every branch returns true, so
 * the click is always reported as handled.
 */
package files.video.view;

import android.view.MenuItem;

import com.example.savefromNew.R;
import com.example.savefromNew.files.video.VideoPresenter;

import files.ui.FileItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public final VideoFragment owner;
    public final int index;

    public MenuItemClickListener(VideoFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (index) {
            case 0:
                VideoPresenter presenter = owner.getPresenter();
                VideoView viewState = presenter.getViewState();
                List<FileItem> selectedItems = presenter.selectedVideos;
                // collectionSizeOrDefault returns the list's size here, so the new ArrayList is
                // sized to one path per selected item; building a fresh list also keeps the share
                // command from holding selectedVideos itself.
                ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                for (FileItem fileItem : selectedItems) {
                    paths.add(fileItem.path);
                }
                viewState.showShareDialog(paths);
                return true;
            case 1:
                VideoPresenter vp = owner.getPresenter();
                // The dialog title is the selection count, a space, then a string resource; three
                // selected videos give "3 " followed by that text.
                StringBuilder sb = new StringBuilder();
                sb.append(vp.selectedVideos.size());
                sb.append(" ");
                sb.append(vp.context.getString(R.string.files_folder_count));
                String sb2 = sb.toString();
                VideoView viewState2 = vp.getViewState();
                List<FileItem> selectedItems2 = vp.selectedVideos;
                // The same path list is built again for the confirm dialog, in selection order.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems2, 10));
                for (FileItem fileItem2 : selectedItems2) {
                    arrayList2.add(fileItem2.path);
                }
                viewState2.showConfirmDialog(sb2, arrayList2);
                return true;
            case 2:
                VideoPresenter presenter2 = owner.getPresenter();
                // The selection is emptied before reloading, so the reload starts with nothing
                // selected.
                presenter2.selectedVideos.clear();
                // This branch differs from the default one only in passing true rather than false
                // as the first argument and in its refresh action.
                presenter2.loadVideos(true, 0, new SelectionRefreshAction(presenter2));
                return true;
            default:
                VideoPresenter presenter3 = owner.getPresenter();
                presenter3.selectedVideos.clear();
                presenter3.loadVideos(false, 0, new PresenterRefreshAction(presenter3));
                return true;
        }
    }
}
