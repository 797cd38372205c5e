package com.brirato.evvania.utils

// Storage failure carrying the original exception as its cause

class MyStorageException(image_file_name: String?, cause: Exception? )
    : Exception(image_file_name, cause)
