/*
 * Shows a full-screen alert whose title, icon and auto-dismiss delay come from intent extras
 * written by the companion's show, then fades and scales its content in. Before starting a new
 * alert, show broadcasts a close action. Any alert already open receives it through CloseReceiver
 * and calls dismiss. A main-thread timer coroutine also calls dismiss after the chosen delay, and
 * the dismissing flag lets only the first of these two paths launch finish. onDestroy cancels the
 * shared job and unregisters the receiver that onCreate registered.
 */
package fr.dravaza.meteoagricoleapp.view.alert.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import fr.dravaza.meteoagricoleapp.util.enums.AlertDelay
import fr.dravaza.meteoagricoleapp.util.enums.AlertType
import fr.dravaza.meteoagricoleapp.util.extension.applyTint
import fr.dravaza.meteoagricoleapp.R
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlinx.android.synthetic.main.activity_alert.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AlertActivity : AppCompatActivity() {
	private inner class CloseReceiver : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			// Every close broadcast ends here, so repeated broadcasts, or one arriving after the
			// timer fired, do nothing more once dismissing is set.
			this@AlertActivity.dismiss()
		}
	}

	var dismissing = false
	var alertType: AlertType = AlertType.SUCCESS
	var alertDelay: AlertDelay = AlertDelay.SHORT

	private val closeReceiver = CloseReceiver()
	/**
	 * Parent job for the timer and finish coroutines; as a SupervisorJob, one failing child does
	 * not cancel the other, and cancelling it in onDestroy stops a still-pending timer.
	 */
	private val scope = SupervisorJob()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_alert)
		val filter = IntentFilter(ALERT_CLOSE_RECEIVER)
		// With RECEIVER_NOT_EXPORTED, only broadcasts from this app reach the receiver.
		ContextCompat.registerReceiver(this, closeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
		
		// TITRE
		val alertTitleRes = this.intent.getIntExtra(INTENT_TITLE_RES, -1)
		// -1 means no resource, and it is also the default that show sends.
		if(alertTitleRes != -1){
			alertTitle.text = getString(alertTitleRes)
		}
		
		// Si un titre est précisé, prend le pas sur le titre par défaut
		val alertTitleStr = this.intent.getStringExtra(INTENT_TITLE)
		// This runs after the resource step, so a non-empty string replaces that title, while
		// show's default empty string leaves it in place.
		if(alertTitleStr != null && alertTitleStr.isNotEmpty()) {
			alertTitle.text = alertTitleStr
		}
		
		// Type
		AlertType.values().getOrNull(this.intent.getIntExtra(INTENT_ALERT_TYPE, -1))?.let{alertType = it}
		
		// Delai
		AlertDelay.values().getOrNull(this.intent.getIntExtra(INTENT_ALERT_DELAY, -1))?.let{alertDelay = it}
		
		// Adaptation
		if(alertType == AlertType.LOADING) {
			// LOADING plays the Lottie animation instead of a static icon; every other type hides
			// the animation and shows a tinted drawable.
			alertImage.visibility = View.INVISIBLE
			alertAnimationView.playAnimation()
			alertAnimationView.visibility = View.VISIBLE
		} else {
			alertAnimationView.visibility = View.INVISIBLE
			
			// The LOADING branch only keeps this when exhaustive over AlertType, since LOADING
			// takes the branch above.
			val drawable: Int = when(alertType) {
				AlertType.FAIL    -> R.drawable.ic_cross_circle
				AlertType.WARNING -> R.drawable.ic_warning
				AlertType.LOADING -> R.drawable.ic_time
				AlertType.SUCCESS -> R.drawable.ic_check_circle
			}
			alertImage.setImageResource(drawable)
			
			val tint: Int = when(alertType) {
				AlertType.FAIL    -> R.color.statusInvalid
				AlertType.WARNING -> R.color.statusWarning
				AlertType.LOADING -> R.color.statusInfo
				AlertType.SUCCESS -> R.color.statusValid
			}
			alertImage.applyTint(tint)
			alertImage.visibility = View.VISIBLE
		}
		
		GlobalScope.launch(scope + Dispatchers.Main) {
			delay(alertDelay.duration); dismiss()
		}
		
		// Affiche le container
		alertContainer.alpha = 0f
		alertContentLayout.alpha = 0f

		alertContentLayout.scaleX = 0.8f
		alertContentLayout.scaleY = 0.8f

		// Transparence
		alertContainer.alpha = 0f
		// The backdrop fades in from 100 ms to 500 ms. The content starts at 300 ms and ends at
		// 700 ms, growing from 0.8 to full scale with an overshoot.
		alertContainer.animate()
		              .alpha(1f)
		              .setStartDelay(100)
		              .setDuration(400)
		              .setInterpolator(FastOutSlowInInterpolator())
		              .setListener(null)
		              .start()

		// Effet rebond
		alertContentLayout.animate()
		                  .scaleX(1f)
		                  .scaleY(1f)
		                  .alpha(1f)
		                  .setStartDelay(300)
		                  .setDuration(400)
		                  .setInterpolator(OvershootInterpolator())
		                  .setListener(null)
		                  .start()

	}
	
	override fun finish() {
		// Passing zero for both animations right after super.finish drops the default exit
		// transition.
		super.finish()
		// Pas d'animation de transition
		this.overridePendingTransition(0, 0)
	}
	
	override fun onDestroy() {
		super.onDestroy()
		scope.cancel()
		unregisterReceiver(closeReceiver)
	}
	
	override fun onBackPressed() {
		// Interdit de sortir tant qu'on est en train d'afficher l'alerte
	}
	
	private fun dismiss() {
		// Only the first call proceeds, and finish is launched on Main under scope, so cancelling
		// scope in onDestroy also drops a queued finish.
		if (!dismissing) {
			dismissing = true
			GlobalScope.launch(scope + Dispatchers.Main) {
				finish()
			}
		}
	}
	
	companion object {
		private const val ALERT_CLOSE_RECEIVER = "fr.dravaza.meteoagricoleapp.alert.close"
		private const val INTENT_TITLE = "INTENT_TITLE"
		private const val INTENT_TITLE_RES = "INTENT_TITLE_RES"
		private const val INTENT_ALERT_TYPE = "INTENT_ALERT_TYPE"
		private const val INTENT_ALERT_DELAY = "INTENT_ALERT_DELAY"
		
		/**
		 * Type and delay travel as ordinals, and onCreate maps them back with getOrNull, so an
		 * out-of-range value keeps the SUCCESS and SHORT defaults.
		 */
		fun show(context: Context, titleRes:Int = -1, title: String = "", alertType: AlertType = AlertType.SUCCESS, alertDelay: AlertDelay = AlertDelay.SHORT) {
			// Ferme toutes les alertes ouvertes
			context.sendBroadcast(Intent(ALERT_CLOSE_RECEIVER))
			
			// Lance la nouvelle
			val intent: Intent = Intent(context, AlertActivity::class.java).putExtra(INTENT_TITLE, title)
			                                                               .putExtra(INTENT_TITLE_RES, titleRes)
			                                                               .putExtra(INTENT_ALERT_TYPE, alertType.ordinal)
			                                                               .putExtra(INTENT_ALERT_DELAY, alertDelay.ordinal)
			context.startActivity(intent)
		}
	}
}
