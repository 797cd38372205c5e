package com.brirato.evvania.utils

// Used by MyAnalytics.logNDKError to report errors from native code

class JNIException: Exception()
