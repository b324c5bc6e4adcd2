package com.example.savefromNew.files.sort

import app.files.sort.SortView
import moxy.MvpPresenter
import p3.AnalyticsManager
import app.events.SortPreferences

class SortPresenter(
    private val preferencesManager: SortPreferences,
    private val analyticsManager: AnalyticsManager
) : MvpPresenter<SortView>() {

    /**
     * Restores the saved sort choice so the view opens with it checked.
     */
    override fun onFirstViewAttach() {
        val sort = preferencesManager.getSortType()
        viewState.checkSortOption(sort)
    }
}
