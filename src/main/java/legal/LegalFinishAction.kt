/*
 * Closes the legal activity when invoked, as a no-argument function usable as a callback.
 */
package legal

import fr.dravaza.meteoagricoleapp.view.legal.activity.LegalActivity

/**
 * [LegalFinishAction] closes the [LegalActivity].
 */
class LegalFinishAction(private val activity: LegalActivity) :
    () -> Unit {

    override fun invoke() {
        this.activity.finish()
    }
}
