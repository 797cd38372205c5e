package com.brirato.evvania.utils

// Non-fatal error whose message joins the log tag and the given details with ':'

class MyNonFatalException: Exception {
    
    /**
     * A null message shows up as the text "null".
     */
    constructor(LOGTAG: String, message: String?)
        : super("$LOGTAG:$message")
    
    /**
     * The code goes last: code 7, tag "Cam" and message "fail" give "Cam:fail:7".
     */
    constructor(code: Int, LOGTAG: String, message: String)
        : super ("$LOGTAG:$message:$code")
    
    constructor (LOGTAG: String, message: String?, where_occurred: String?)
        : super("$LOGTAG:$message:$where_occurred")
    
}
