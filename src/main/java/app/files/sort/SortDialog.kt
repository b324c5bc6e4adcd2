/*
 * Bottom sheet for choosing one of six sort orders. onViewCreated binds each row to
 * SortOptionClickListener with its SortType. The Koin-built presenter then drives the sheet
 * through SortView: it clears and checks the radio buttons, sends empty fragment results under the
 * sort keys, and closes the sheet. The binding is built lazily from the inflated view, so it is
 * only usable once onCreateView has returned.
 */
package app.files.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.example.savefromNew.R
import com.example.savefromNew.files.sort.SortPresenter
import databinding.SortBinding
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings.findChildViewById
import by.kirich1409.viewbindingdelegate.viewBinding
import home.SortOptionClickListener
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoin
import sorting.SortType

class SortDialog : MvpBottomSheetDialogFragment(), SortView {

    /**
     * Built by Koin with no parameters and kept by Moxy across configuration changes.
     */
    val presenter: SortPresenter by moxyPresenter { getKoin().get() }
    /**
     * The delegate runs this block on first access and calls requireView, so reading binding
     * before the view exists throws.
     */
    val binding by viewBinding<Fragment, SortBinding> { fragment: Fragment ->
        val view = fragment.requireView()
        // The layout root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout

        // Finds a required child view, failing with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T = findChildViewById<T>(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Arguments are positional and must follow the SortBinding constructor order; root fills
        // the first two slots.
        SortBinding(
            root,
            root,
            requireChild(R.id.divider_top_files),
            requireChild(R.id.iv_sort_date_newest),
            requireChild(R.id.iv_sort_date_oldest),
            requireChild(R.id.iv_sort_name_asc),
            requireChild(R.id.iv_sort_name_desc),
            requireChild(R.id.iv_sort_size_asc),
            requireChild(R.id.iv_sort_size_desc),
            requireChild(R.id.ll_sort_date_newest),
            requireChild(R.id.ll_sort_date_oldest),
            requireChild(R.id.ll_sort_name_asc),
            requireChild(R.id.ll_sort_name_desc),
            requireChild(R.id.ll_sort_size_asc),
            requireChild(R.id.ll_sort_size_desc),
            requireChild(R.id.rb_sort_date_newest),
            requireChild(R.id.rb_sort_date_oldest),
            requireChild(R.id.rb_sort_name_asc),
            requireChild(R.id.rb_sort_name_desc),
            requireChild(R.id.rb_sort_size_asc),
            requireChild(R.id.rb_sort_size_desc),
            requireChild(R.id.tv_sort_date_newest),
            requireChild(R.id.tv_sort_date_oldest),
            requireChild(R.id.tv_sort_name_asc),
            requireChild(R.id.tv_sort_name_desc),
            requireChild(R.id.tv_sort_size_asc),
            requireChild(R.id.tv_sort_size_desc)
        )
    }

    override fun getTheme() = R.style.AppBottomSheetTransparentDialogTheme

    /**
     * Sends an empty result under each sort key, so every open list re-sorts and the sort icons
     * follow.
     */
    override fun clearSortRequests() {
        setFragmentResult("request_key_files_sort", Bundle())
        setFragmentResult("result_key_video_sort", Bundle())
        setFragmentResult("request_key_images_sort", Bundle())
        setFragmentResult("request_key_audio_sort", Bundle())
        setFragmentResult("request_key_documents_sort", Bundle())
        setFragmentResult("request_key_downloads_sort", Bundle())
        setFragmentResult("request_key_all_files_sort", Bundle())
        setFragmentResult("request_key_search_sort", Bundle())
    }

    override fun closeSheet() = dismiss()

    /**
     * The radio buttons are cleared one by one, because checkSortOption only ever sets a button
     * and never unchecks the previous one.
     */
    override fun uncheckAllOptions() = with(binding) {
        rbSortNameAsc.isChecked = false
        rbSortDateOldest.isChecked = false
        rbSortSizeAsc.isChecked = false
        rbSortNameDesc.isChecked = false
        rbSortDateNewest.isChecked = false
        rbSortSizeDesc.isChecked = false
    }

    override fun checkSortOption(sortType: SortType) {
        with(binding) {
            // The when is an expression with no else, so every SortType needs a branch here:
            // DATE_DESC, for example, selects the "newest" button and DATE_ASC the "oldest" one.
            when (sortType) {
                SortType.NAME_ASC -> rbSortNameAsc
                SortType.NAME_DESC -> rbSortNameDesc
                SortType.DATE_DESC -> rbSortDateNewest
                SortType.DATE_ASC -> rbSortDateOldest
                SortType.SIZE_ASC -> rbSortSizeAsc
                SortType.SIZE_DESC -> rbSortSizeDesc
            }
        }.isChecked = true
    }

    /**
     * Plain inflation; the binding finds its views later through requireView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dialog_sort, container, false)

    /**
     * The first access to binding happens here, so any missing row or radio id fails when the
     * sheet opens. Each whole row, not just its radio button, is clickable and carries its own
     * SortType.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = with(binding) {
        llSortNameAsc.setOnClickListener(SortOptionClickListener(this@SortDialog, SortType.NAME_ASC))
        llSortNameDesc.setOnClickListener(
            SortOptionClickListener(
                this@SortDialog,
                SortType.NAME_DESC
            )
        )
        llSortDateNewest.setOnClickListener(
            SortOptionClickListener(
                this@SortDialog,
                SortType.DATE_DESC
            )
        )
        llSortDateOldest.setOnClickListener(
            SortOptionClickListener(
                this@SortDialog,
                SortType.DATE_ASC
            )
        )
        llSortSizeAsc.setOnClickListener(SortOptionClickListener(this@SortDialog, SortType.SIZE_ASC))
        llSortSizeDesc.setOnClickListener(
            SortOptionClickListener(
                this@SortDialog,
                SortType.SIZE_DESC
            )
        )
    }
}
