/*
 * Subclass that adds nothing, so callers can catch it apart from its parent.
 */
package com.brirato.evvania.lorvirex

class FaceDetectedExceptionNoFace(LOGTAG: String, msg: String?) : FaceDetectedException(LOGTAG, msg)
