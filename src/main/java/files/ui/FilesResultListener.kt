package files.ui

import android.os.Bundle
import com.example.savefromNew.files.FilesPresenter

/** The results the Files screen listens for from its tabs and dialogs. */
class FilesResultListener(private val presenter: FilesPresenter) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        when (requestKey) {
            "request_key_files_banner_visibility" -> presenter.viewState.setBannerVisible(result.getBoolean("result_key_banner_is_visible"))
            "request_key_files_sort" -> presenter.updateSortIcon()
            "request_key_files_open_all_files" -> presenter.viewState.selectTab(0)
        }
    }
}
