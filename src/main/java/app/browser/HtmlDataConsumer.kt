package app.browser

class HtmlDataConsumer(
    private val presenter: BrowserFragment
) : (String) -> Unit {

    /**
     * offer does not suspend; a value the channel cannot take right away is not sent.
     */
    override operator fun invoke(value: String) {
        presenter.presenter.paramsChannel.offer(value)
    }

}
