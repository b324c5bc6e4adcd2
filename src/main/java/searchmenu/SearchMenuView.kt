package searchmenu

import files.ui.CommandViewState
import moxy.MvpView

/** The menu of one search result; its actions work on SearchMenuPresenter.item. */
interface SearchMenuView : MvpView

class SearchMenuViewState : CommandViewState<SearchMenuView>(), SearchMenuView
