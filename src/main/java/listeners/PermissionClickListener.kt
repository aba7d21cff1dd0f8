package listeners

import android.content.Intent
import android.view.View
import fr.dravaza.meteoagricoleapp.view.permission.PermissionLocationActivity

/**
 * The location-permission screen's two buttons (merged listener): 0 "allow" answers accepted,
 * 1 "other choice" answers refused and, like back, stops the explanation from being shown again.
 */
class PermissionClickListener(private val activity: PermissionLocationActivity, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val accepted = index == 0
        if (!accepted) activity.saveLocationPermissionDismissed()
        activity.setResult(
            if (accepted) PermissionLocationActivity.Result.ACCEPTED else PermissionLocationActivity.Result.REFUSED,
            Intent().putExtra("permissionLocationResult", accepted)
        )
        activity.hide()
    }
}
