package app.browser

class HtmlDataConsumer(
    private val presenter: BrowserFragment
) : (String) -> Unit {

    /**
     * tryEmit does not suspend; with the buffer full, the oldest pending value is dropped.
     */
    override operator fun invoke(value: String) {
        presenter.presenter.paramsChannel.tryEmit(value)
    }

}
