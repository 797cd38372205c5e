package com.brirato.evvania.utils

// Storage failure carrying the original exception as its cause

class MyStorageException @JvmOverloads constructor(image_file_name: String?, cause: Exception? = null)
    : Exception(image_file_name, cause)
