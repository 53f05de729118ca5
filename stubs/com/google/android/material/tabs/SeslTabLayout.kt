// Stand-in for a member of Samsung's One UI (SESL) fork of Material's TabLayout, which no registry serves: the store
// tabs call s() once on their tab row to give it One UI's tab style. The served TabLayout keeps Material's own style
// (the app's theme colours it), so the call leaves the tabs as they are.
package com.google.android.material.tabs

fun TabLayout.s() {}
