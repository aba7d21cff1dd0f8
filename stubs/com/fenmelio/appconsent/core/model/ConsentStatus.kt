// Stand-in for the consent SDK's consent status (not in the tree): the values that the code names.
package com.fenmelio.appconsent.core.model

enum class ConsentStatus { UNDEFINED, ALLOWED, DISALLOWED }
