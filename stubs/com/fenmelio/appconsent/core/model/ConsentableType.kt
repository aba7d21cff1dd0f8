// Stand-in for the consent SDK's consentable type (not in the tree). The code that is built names no
// type and the stand-in notice has one list of consentables, so it lists none.
package com.fenmelio.appconsent.core.model

enum class ConsentableType
