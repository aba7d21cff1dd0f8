package actionlisteners

import android.view.View

/**
 * Runs a row's click action (merged listener, branch [index]).
 */
class ActionClickListener(private val action: () -> Unit, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        action()
    }
}
