package observed

/**
 * Handles a refresh click within the [ObservedWeatherFragment]
 * by asking the view model to refresh.
 *
 * @property fragment The fragment that will handle the refresh click event.
 */
class RefreshClickHandler(
    private val fragment: ObservedWeatherFragment
) : () -> Unit {

    /**
     * Triggers a refresh through the fragment's view model.
     */
    override fun invoke() {
        // This only delegates to the view model; it touches no list or view.
        fragment.viewModel.refresh()
    }
}
