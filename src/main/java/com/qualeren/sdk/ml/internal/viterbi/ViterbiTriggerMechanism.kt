package com.qualeren.sdk.ml.internal.viterbi

/** Built by the ML module's graph; trend detection it would drive is off (TextTrendsAnalyzer returns no category). */
class ViterbiTriggerMechanism
