/*
 * Works as the assembler's success callback for the new-face chooser. It stores the image, points
 * and mask file paths in the chooser's GalbeRioParamStore. It then resets saturation, value, hue
 * and face settings at index 0 to their defaults. Last, it closes the progress dialog and
 * navigates back.
 */
package com.brirato.evvania.modules.galberio

import app.galberio.GalbeRioParamStore
import com.brirato.evvania.lorvirex.SelfieFileSet

class SelfieAssemblyCompleteHandler(private val chooser:FragmentModuleGalbeRioNewFaceChooser) : (SelfieFileSet) -> Unit {
    override fun invoke(fileSet: SelfieFileSet) {
        (chooser.tabState as GalbeRioParamStore).apply {
            setParam(this.faceImageKey,fileSet.imageFile.absolutePath)
            setParam(this.ptsKey,fileSet.ptsFile.absolutePath)
            setParam(this.maskKey,fileSet.maskFile.absolutePath)
            // Reset hue/sat for this face
            (chooser.tabState as GalbeRioParamStore).apply {
                setSaturation(0,defaultSaturation)
                setValue(0,defaultValue)
                setHue(0,defaultHue)
                setFace(0,0,false)
            }

            chooser.loadingDialog?.dismiss()
            chooser.navigateBack()
        }
    }
}
