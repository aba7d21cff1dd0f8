/*
 * Base Fragment with an overridable ad-height hook and an attached-state check before showing
 * data.
 */
package fr.dravaza.meteoagricoleapp.util.ui

import androidx.fragment.app.Fragment

open class CoreFragment : Fragment() {

  open fun onAdHeightChanged() {}

  fun canDisplayData(): Boolean {
    return isAdded && !isDetached && context != null && activity != null
  }
}
