package app.todaydata

import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity

/**
 * Lambda demandant un rafraîchissement à l'activité parente si c'est une [HomeActivity]
 */
class OnActivityRefreshLambda(
    private val fragment: TodayDataFragment
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity
        // Any other host activity, or a null one when the fragment is detached, makes this do
        // nothing.
        val homeActivity =  if (activity is HomeActivity) {
            activity
        } else {
            null
        }
        homeActivity?.refreshData()
    }
}
