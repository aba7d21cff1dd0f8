package listeners

import fr.dravaza.meteoagricoleapp.view.favorites.activity.FavoritesActivity

/** The toolbar's back icon closes the favorites. */
class ClickOnLeft(private val activity: FavoritesActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
