/*
 * Presents the sort-order picker. It checks the saved SortType when the view first attaches, and
 * on a tap it saves the new choice before updating and closing the view.
 */
package com.example.savefromNew.files.sort

import app.files.sort.SortView
import moxy.MvpPresenter
import analytics.AnalyticsManager
import sorting.SortType
import app.events.SortPreferences

class SortPresenter(
    private val preferencesManager: SortPreferences,
    private val analyticsManager: AnalyticsManager
) : MvpPresenter<SortView>() {

    /**
     * Runs once for the first attached view, so the saved order is checked before any tap.
     */
    override fun onFirstViewAttach() {
        val sort = preferencesManager.getSortType()
        viewState.checkSortOption(sort)
    }

    /** Stores the chosen order, checks only its row, tells every list and closes. */
    fun onSortOptionClicked(sortType: SortType) {
        preferencesManager.setSortType(sortType)
        viewState.uncheckAllOptions()
        viewState.checkSortOption(sortType)
        viewState.clearSortRequests()
        viewState.closeSheet()
    }
}
