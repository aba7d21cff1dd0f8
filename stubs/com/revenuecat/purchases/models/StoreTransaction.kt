// Stand-in for RevenueCat's Purchases SDK (see ../Purchases.kt): a purchase's receipt (none is ever made here).
package com.revenuecat.purchases.models

class StoreTransaction
