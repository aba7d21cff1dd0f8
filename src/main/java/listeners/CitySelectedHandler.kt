package listeners

import fr.dravaza.meteoagricoleapp.view.favorites.activity.FavoritesActivity

/** A city picked in the search sheet became a favorite: the list is built again. */
class CitySelectedHandler(private val activity: FavoritesActivity) : () -> Unit {
    override fun invoke() = activity.updateRows()
}
