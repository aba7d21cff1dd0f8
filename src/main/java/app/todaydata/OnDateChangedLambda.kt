package app.todaydata

import androidx.recyclerview.widget.RecyclerView
import ext.animateAlpha
import fr.dravaza.meteoagricoleapp.R
import java.util.Date

/**
 * Lambda recevant une [Date] : met à jour la ville affichée puis recharge ou marque un rechargement en attente
 */
class OnDateChangedLambda(
    private val fragment: TodayDataFragment
) : (Date) -> Unit {
    /**
     * The date argument is not read.
     */
    override fun invoke(date: Date) {
        val city = fragment.viewModel.city
        if (city != null) {
            // Only the navigation bar update needs a city; the animation and reload still run
            // without one.
            fragment.updateNavigationBar(city)
        }

        // Animer l'affichage de la page au client
        (fragment.findCachedViewById(R.id.todayDataRecyclerView) as RecyclerView?)?.also {
            it.animateAlpha()
        }

        if (fragment.isVisible) {
            fragment.loadTodayData(showLoading = true)
        } else {
            // Fragment non affiché : le rafraîchissement est marqué en attente
            fragment.refreshPending = true
        }
    }
}
