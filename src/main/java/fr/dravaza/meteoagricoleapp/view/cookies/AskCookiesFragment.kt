/*
 * Shows a bottom sheet inflated from fragment_ask_cookies that offers ignore, accept and subscribe
 * buttons. onCreateView supplies the layout, and onViewCreated then looks up each ButtonView by id
 * in it and attaches a click listener.
 */
package fr.dravaza.meteoagricoleapp.view.cookies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView

class AskCookiesFragment :
    BottomSheetDialogFragment() {
    companion object {
        const val TAG = "ask_cookies_fragment"
    }

    /**
     * Runs after onCreateView, so requireView() returns the inflated layout here; it would throw
     * if onCreateView had returned null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ButtonView>(R.id.btnIgnore).setOnClickListener {
        }

        requireView().findViewById<ButtonView>(R.id.btnAccept).setOnClickListener {
        }

        requireView().findViewById<ButtonView>(R.id.btnSubscribe).setOnClickListener {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_ask_cookies, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
