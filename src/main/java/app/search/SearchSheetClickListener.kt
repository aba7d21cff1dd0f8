/*
 * Handles a click on a search sheet control: the action code given at construction decides whether
 * it closes the owning fragment or empties its search field.
 */
package app.search

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import fr.dravaza.meteoagricoleapp.R

class SearchSheetClickListener(private val owner: SearchFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 closes the sheet, any other action clears the search field
        when (action) {
            0 -> {
                owner.dismiss()
            }
            else -> {
                owner.requireView().findViewById<TextInputEditText>(R.id.searchEditText).setText("")
            }
        }
    }

}
