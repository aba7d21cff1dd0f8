/*
 * Runs the accept-all and refuse-all consent actions, each as a chain of AppConsentCore flows
 * (notice, then accept or refuse, then save). Each action publishes its progress on its own
 * LiveData as Loading, then Error or Success.
 */
package com.fenmelio.appconsentv3.ui.ui.introduction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenmelio.appconsent.core.AppConsentCore
import com.fenmelio.appconsentv3.ui.model.Response
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

internal class IntroductionViewModel(private val appConsentCore: AppConsentCore) : ViewModel() {

    private val _acceptAll = MutableLiveData<Response<Boolean>>()
    val acceptAll: LiveData<Response<Boolean>> = _acceptAll

    private val _refuseAll = MutableLiveData<Response<Boolean>>()
    val refuseAll: LiveData<Response<Boolean>> = _refuseAll

    /**
     * Each call launches a new chain in viewModelScope, which is cancelled when the ViewModel is
     * cleared; earlier calls keep running alongside it.
     */
    fun acceptAll(excludeGeoloc: Boolean = false) {
        viewModelScope.launch {
            _acceptAll.value = Response.Loading()
            // With flatMapLatest, a new upstream emission cancels the unfinished inner flow;
            // Success carries each value that saveConsents emits.
            appConsentCore.getNotice(true)
                .flatMapLatest { appConsentCore.acceptAll(excludeGeoloc) }
                .flatMapLatest { appConsentCore.saveConsents() }
                .catch { _acceptAll.value = Response.Error(it) }
                .collect { _acceptAll.value = Response.Success(it) }
        }
    }

    /**
     * Runs the same chain as acceptAll, but reports on refuseAll.
     */
    fun refuseAll(continueWithoutAccepting: Boolean) {
        viewModelScope.launch {
            _refuseAll.value = Response.Loading()
            appConsentCore.getNotice(true)
                .flatMapLatest { appConsentCore.refuseAll(continueWithoutAccepting = continueWithoutAccepting) }
                .flatMapLatest { appConsentCore.saveConsents() }
                .catch { _refuseAll.value = Response.Error(it) }
                .collect { _refuseAll.value = Response.Success(it) }
        }
    }
}
