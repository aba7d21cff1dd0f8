// Stand-in for the consent SDK's theme (AppConsentTheme, not in the tree). The stand-in notice
// takes its look and texts from the app's resources, and the code that is built reads no member.
package com.fenmelio.appconsentv3.ui

class AppConsentTheme
