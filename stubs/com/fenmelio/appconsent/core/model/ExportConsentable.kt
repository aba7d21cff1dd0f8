// Stand-in for the consent SDK's exported consentable (not in the tree): a stored choice for one id.
package com.fenmelio.appconsent.core.model

data class ExportConsentable(val id: Int, val status: ConsentStatus)
