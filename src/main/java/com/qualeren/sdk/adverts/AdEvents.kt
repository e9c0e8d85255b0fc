package com.qualeren.sdk.adverts

// What a banner controller reports on its event channel besides AdLoaded and AdLoadFailed.

/** The ad was clicked. */
object AdClicked : AdResult

/** The ad was destroyed by the ads SDK. */
object AdController : AdResult

/** The ad was taken down when its display time ran out. */
object QuickLinkViewType : AdResult

/** The ad is on screen (its impression was counted). */
object ContainerView : AdResult
