package com.qualeren.sdk.ml.internal.bandit

/** Built by the ML module's graph; the contextual-bandit recommendations it would feed are off (ContextEngine returns no brands). */
class ContextUpdateCache
