package app.todaydata

/**
 * Lambda relançant le chargement via le modèle de vue du fragment
 */
class OnRetryLambda(
    private val fragment: TodayDataFragment
) : () -> Unit {
    override fun invoke() {
        // Takes no arguments and passes straight to the view model's retry.
        fragment.viewModel.retry()
    }
}
