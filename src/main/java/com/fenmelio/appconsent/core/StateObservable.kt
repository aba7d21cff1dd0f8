/*
 * Property delegate that, after an assignment whose new State differs from the old one, launches
 * consentListenerUpdate on the main dispatcher. Equal reassignments do nothing, and each change
 * gets its own supervisor-scoped coroutine that the setter does not wait for.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.reducer.State
import com.fenmelio.appconsent.core.util.geolocationSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StateObservable(
    initialValue: State,
    private val common: AppConsentCommon
) : ObservableProperty<State>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: State, newValue: State) {
        if (oldValue != newValue) {
            // Computed before launching, so the coroutine uses this change's state.
            val isSet = newValue.geolocationSet()
            CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                consentListenerUpdate(isSet, common)
            }
        }
    }
}
