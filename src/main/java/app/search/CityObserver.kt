/*
 * Rebuilds the search sheet's rows on each city change, ignoring the value itself.
 */
package app.search

import fr.dravaza.meteoagricoleapp.data.realm.City

class CityObserver(
    private val fragment: SearchFragment
) : (City?) -> Unit {
    override fun invoke(city: City?) {
        fragment.updateItems()
    }

}
