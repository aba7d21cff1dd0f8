package listeners

import fr.dravaza.meteoagricoleapp.view.favorites.activity.FavoritesActivity

/** The toolbar's delete action removes the checked favorites and leaves edit mode. */
class ClickOnRight(private val activity: FavoritesActivity) : () -> Unit {
    override fun invoke() {
        activity.selectedCities.forEach { activity.viewModel.deleteCity(it) }
        activity.selectedCities.clear()
        activity.setEditing(false)
        activity.updateRows()
    }
}
