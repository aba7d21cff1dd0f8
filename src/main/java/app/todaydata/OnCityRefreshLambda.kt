package app.todaydata

import java.util.Date

/**
 * Lambda recevant une [Date] : met à jour la barre de navigation avec la ville courante
 */
class OnCityRefreshLambda(
    private val fragment: TodayDataFragment
) : (Date) -> Unit {
    /**
     * The date argument is ignored, and nothing happens when no city is set.
     */
    override fun invoke(date: Date) {
        // Mettre à jour la NavigationBar avec la ville courante, si elle existe
        val city = fragment.viewModel.city
        if (city != null) {
            fragment.updateNavigationBar(city)
        }
    }
}
