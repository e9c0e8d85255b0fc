package com.qualeren.sdk.ml.internal.bandit.streams

/** Built by the ML module's graph; the bandit's stream input it would process is off (ContextEngine returns no brands). */
class ClickStreamProcessor
