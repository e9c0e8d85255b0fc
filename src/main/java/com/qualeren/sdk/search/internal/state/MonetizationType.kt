// What the search widget shows when it has room: nothing, the Nimbus banner, or quick links.
package com.qualeren.sdk.search.internal.state

enum class MonetizationType { NONE, NIMBUS, QUICK_LINKS }
