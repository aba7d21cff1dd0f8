// Stand-in for the consent SDK's notice screen (LoadActivity and the screens it opens, not in the
// tree): a plain screen with accept-all and refuse-all. IntroductionViewModel records the choice
// through the core, which tells the notice listeners; the screen then closes.
package com.fenmelio.appconsentv3.ui.ui.load

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.fenmelio.appconsentv3.ui.R
import com.fenmelio.appconsentv3.ui.di.UIInjector
import com.fenmelio.appconsentv3.ui.model.Response
import com.fenmelio.appconsentv3.ui.ui.introduction.IntroductionViewModel

class LoadActivity : AppCompatActivity() {

    private val viewModel: IntroductionViewModel by viewModels {
        viewModelFactory { initializer { IntroductionViewModel(UIInjector.provideAppConsentCore()) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.appconsent_v3_activity_load)
        val accept = findViewById<Button>(R.id.appconsent_accept_all)
        val refuse = findViewById<Button>(R.id.appconsent_refuse_all)
        accept.setOnClickListener { viewModel.acceptAll() }
        refuse.setOnClickListener { viewModel.refuseAll(false) }
        listOf(viewModel.acceptAll, viewModel.refuseAll).forEach { choice ->
            choice.observe(this) {
                accept.isEnabled = it !is Response.Loading
                refuse.isEnabled = accept.isEnabled
                if (it !is Response.Loading) finish()
            }
        }
    }

    companion object {
        /** The stand-in has one notice: forced or not, for consents or geolocation. */
        fun getStartIntent(context: Context, forced: Boolean, geolocation: Boolean = false): Intent =
            Intent(context, LoadActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
