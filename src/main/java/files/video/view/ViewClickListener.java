/*
 * Dispatches clicks on the video screen by the index given at construction: 0 moves the host to
 * the browser tab, 1 queues the selected videos for MP3 conversion, and any other value clears the
 * selection. The conversion branch reads the presenter's selection, context and analytics manager,
 * then drives the view state to start the converter and show its progress.
 */
package files.video.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.savefromNew.App;
import com.example.savefromNew.R;
import com.example.savefromNew.files.video.VideoPresenter;
import com.example.savefromNew.main.MainActivity;

import files.ui.FileItem;

import app.android.MediaUtils;

import analytics.AnalyticsManager;

import media.TrackItem;

import app.common.ui.CommonExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ViewClickListener implements View.OnClickListener {

    public final VideoFragment owner;
    public final int index;

    public ViewClickListener(VideoFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                MainActivity mainActivity = null;
                FragmentActivity activity = owner.getActivity();
                // Only a MainActivity host can switch tabs; any other host, or a fragment with no
                // activity, makes the click do nothing.
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                }
                if (mainActivity != null) {
                    mainActivity.selectBottomTab(R.id.navigation_browser);
                    return;
                }
                return;
            case 1:
                VideoPresenter videoPresenter = owner.getPresenter();

                videoPresenter.analyticsManager.logEvent("files_video_convert_to_mp3");

                Iterable<FileItem> iterable = videoPresenter.selectedVideos;
                // The list is sized to the selection, since collectionSizeOrDefault returns the
                // size of a collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

                for (FileItem fileItem : iterable) {
                    String name = null;
                    // Each FileItem is copied field by field into a TrackItem; the MIME type is
                    // looked up from a URI for the file, and an empty string is stored when that
                    // lookup returns null.
                    TrackItem fileItem2 = new TrackItem(
                            fileItem.id,
                            fileItem.name,
                            fileItem.path,
                            fileItem.duration,
                            fileItem.size,
                            fileItem.dateAdded,
                            (name = CommonExtensions.getMimeType(MediaUtils.getUriForFile(
                                    new File(fileItem.path),
                                    videoPresenter.context
                            ), videoPresenter.context)) == null ? "" : name
                    );
                    arrayList.add(fileItem2);
                }
                // The tracks are appended to a static list on App, adding to any tracks already
                // there.
                App.tracksToConvert.addAll(arrayList);
                // clearSelection is called only after every selected item has been copied, so the
                // queued tracks are already built when the selection changes.
                videoPresenter.clearSelection();
                // The converter start is requested before the progress is shown and the banner is
                // hidden.
                videoPresenter.getViewState().startConverterService();
                videoPresenter.getViewState().showConvertProgress(true);
                videoPresenter.getViewState().publishBannerVisibility(false);
                return;
            default:
                owner.getPresenter().clearSelection();
                return;
        }
    }
}
