package com.qualeren.sdk.search

/**
 * What the search widget reports of the results it showed (the widget's ImpressionCounts), as the
 * SDK hands it to the keyboard's analytics session.
 */
typealias SearchWidgetImpressions = SearchCallback
