// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase): no Firebase project
// or server here; see crashlytics/FirebaseCrashlytics.kt.
package com.google.firebase.ktx

object Firebase
