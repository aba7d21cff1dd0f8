package fr.dravaza.meteoagricoleapp.util.extension

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.dravaza.meteoagricoleapp.R

/**
 * Adjusts the peek height of a [BottomSheetDialogFragment] to a given percentage of the screen size.
 *
 * This function sets the bottom sheet dialog's height to match the parent and updates the peek height
 * to the specified percentage of the screen height.
 *
 * Functionality:
 * 1. Finds the bottom sheet in the dialog layout.
 * 2. Sets the height of the bottom sheet to [ViewGroup.LayoutParams.MATCH_PARENT].
 * 3. Calculates the peek height based on the specified percentage and the screen height.
 * 4. Updates the behavior of the bottom sheet to use the calculated peek height.
 *
 * Parameters:
 * - [percentage]: The percentage of the screen height to set as the peek height (default is 0.85f).
 */

fun BottomSheetDialogFragment.adjustPeekHeight(percentage: Float = 0.85f) {
    // dialog is null before it is created, and the view may be absent; in either case nothing
    // changes.
    dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
        bottomSheet.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // For example, a height of 2000 with the default 0.85 gives a peek of 1700. Fractions are
        // truncated.
        bottomSheetBehavior.peekHeight = (screenHeight * percentage).toInt()
    }
}
