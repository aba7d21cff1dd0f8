// Stand-in for the consent SDK's geolocation listener (not in the tree). The stand-in notice has no
// geolocation part, so the core keeps these listeners but never calls them: no member is called.
package com.fenmelio.appconsent.core.listener;

public interface AppConsentLocationListener {
}
