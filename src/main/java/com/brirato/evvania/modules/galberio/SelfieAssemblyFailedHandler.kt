/*
 * Works as the assembler's error callback for the new-face chooser. It clears the stored image,
 * points and mask paths, closes the progress dialog and shows a snackbar chosen by the exception
 * type.
 */
package com.brirato.evvania.modules.galberio

import app.galberio.GalbeRioParamStore
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.FaceDetectedException
import com.brirato.evvania.lorvirex.FaceDetectedExceptionNoFace

class SelfieAssemblyFailedHandler(private val chooser:FragmentModuleGalbeRioNewFaceChooser) : (Exception) -> Unit {
    override fun invoke(ex: Exception) {
        (chooser.tabState as GalbeRioParamStore).apply {
            setParam(this.faceImageKey,"")
            setParam(this.ptsKey,"")
            setParam(this.maskKey,"")
        }
        chooser.loadingDialog?.dismiss()
        // A no-face result is only shown to the user; every other failure is logged before its
        // message appears.
        if (ex is FaceDetectedExceptionNoFace) {
            chooser.showErrorMessage(R.string.errmsg_failed_to_detect_face)
        } else if (ex is FaceDetectedException) {
            chooser.errorLogger.logException(ex)
            chooser.showErrorMessage(R.string.errmsg_failed_to_download_face_detect_model)
        } else {
            chooser.errorLogger.logException(ex)
            chooser.showErrorMessage(R.string.errmsg_selfie_load_failed)
        }
    }
}
