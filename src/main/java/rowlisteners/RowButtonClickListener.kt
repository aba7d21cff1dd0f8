package rowlisteners

import android.view.View
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowPlaceholder

/**
 * Tap on the button of a placeholder row (merged listener, branch [index]).
 */
class RowButtonClickListener(private val row: Row, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        (row as? RowPlaceholder)?.buttonCallback?.invoke()
    }
}
