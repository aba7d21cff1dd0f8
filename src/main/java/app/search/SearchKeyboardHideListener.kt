/*
 * Hides the soft keyboard when the search action key is pressed on the owning fragment's search
 * field.
 */
package app.search

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import fr.dravaza.meteoagricoleapp.R

class SearchKeyboardHideListener(private val owner: SearchFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // requireView throws if the fragment has no view, so this only works while the
            // fragment's view exists.
            val input = owner.requireView().findViewById<TextInputEditText>(R.id.searchEditText)
            val imm =
                input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(input.windowToken, 0)
            return true
        }
        // Other actions return false, so the default editor handling still runs.
        return false
    }
}
