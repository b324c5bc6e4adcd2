/*
 * Moxy view state for the sort sheet. Clearing, closing and unchecking go through once(), while
 * checkSortOption goes through single(), each tagged with its method name.
 */
package app.files.sort

import files.ui.CommandViewState
import sorting.SortType

class SortViewState : CommandViewState<SortView>(), SortView {
    override fun clearSortRequests() = once("clearSortRequests") { it.clearSortRequests() }
    override fun closeSheet() = once("closeSheet") { it.closeSheet() }
    override fun uncheckAllOptions() = once("uncheckAllOptions") { it.uncheckAllOptions() }
    override fun checkSortOption(sortType: SortType) = single("checkSortOption") { it.checkSortOption(sortType) }
}
