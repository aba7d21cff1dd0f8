// Stand-in for the consent SDK's public entry class (not in the tree): the concrete AppConsentImpl
// that the application creates and that presents the notice.
package com.fenmelio.appconsentv3.ui

import android.content.Context

class AppConsentUI(context: Context, appKey: String, theme: AppConsentTheme) :
    AppConsentImpl(context, appKey, theme, false)
