// Stand-in for Crashlytics' Kotlin extension (com.google.firebase.crashlytics.ktx), see FirebaseCrashlytics.kt.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()
