// Stand-in for the consent SDK's vendor (not in the tree): the fields that AppConsentImpl reads.
package com.fenmelio.appconsent.core.model

class Vendor(val extraId: String, val status: ConsentStatus, val isExtraVendor: Boolean)
