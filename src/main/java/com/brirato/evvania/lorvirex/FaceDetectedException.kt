/*
 * Exception whose message joins the tag and message text with a colon; open for subclasses.
 */
package com.brirato.evvania.lorvirex

open class FaceDetectedException(LOGTAG: String, msg: String?) : Exception("$LOGTAG:$msg")
