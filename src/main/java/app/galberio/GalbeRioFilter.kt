/*
 * Builds a face-swap render graph over a selfie and keeps it in step with parameter changes.
 * initParams reads the selfie image, mask and face points from assetStore and makes a copy of the
 * image whose alpha comes from a blurred face-contour mask. That copy feeds change-face nodes.
 * With one face, a face from a second image replaces it. With two or more, the selfie's own faces
 * are swapped among themselves along a chain. updateParams compares old and new parameters face by
 * face and reapplies only the colour or face binding that changed.
 */
package app.galberio

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.gl.graph.TextureNode
import app.asset.ParameterStore
import app.imageutil.ByteImage
import app.texture.ShaderNodeFactory
import effects.AlphaMaskedFilter
import effects.CropFilter as GLShaderCrop
import effects.GaussianBlurEffect as GLShaderSimpleBlur
import facefilters.GLFilterChangeFace
import facefilters.GLFilterFaceContourMask
import lorvirex.FaceResultSet
import kotlin.math.min

class GalbeRioFilter : GraphRenderer() {
    /**
     * Assigned in initParams. swapCount and updateParams read it, so calling them before
     * initParams throws for an uninitialized lateinit property.
     */
    lateinit var selfie1faces: FaceResultSet
    lateinit var nodeSelfie1AndFaceMask: FilterNode
    /**
     * Slot i holds the change-face node for selfie face i. Slots stay null when no node was made,
     * as in the single-face path when no second image is set.
     */
    val faceNodes: Array<FilterNode?> = Array(6) { null }
    // Faces beyond the six slots of faceNodes are left unswapped.
    private val swapCount get() = min(selfie1faces.size(), faceNodes.size)
    /**
     * Read only by initParams and computeRatio, so it must be set before initParams for the crop
     * node to exist.
     */
    var cropToFace = false
    var zoomFaceIndex = 0

    override fun initParams(newParams: ParameterStore) {
        val params2 = newParams as GalbeRioParamStore

        selfie1faces = assetStore!!["selfie_pts"] as FaceResultSet
        val selfieImage = assetStore!!["selfie_image"] as Bitmap
        val selfieMask = assetStore!!["selfie_mask"] as ByteImage

        val selfieImageNode = addBitmapInput(selfieImage, "Selfie1 Image")
        addImageInput(selfieMask, "Selfie1 SegMask")

        nodeSelfie1AndFaceMask = createFaceMask(selfieImageNode, selfie1faces)

        // updateParams repeats this face-count test, so both methods take the same path for a
        // given selfie.
        if (selfie1faces.size() < 2) {
            if ((params2.getParam(params2.faceImageKey) as String) != "") {
                val secondSelfieFaces = assetStore!!["2nd_face_pts"] as FaceResultSet
                val secondSelfieImage = assetStore!!["2nd_face_bmp"] as Bitmap
                val secondSelfieMask = assetStore!!["2nd_face_mask"] as ByteImage

                val secondSelfieImageNode = addBitmapInput(secondSelfieImage, "Selfie2 Image")
                addImageInput(secondSelfieMask, "Selfie2 SegMask")

                val secondSelfieFaceMaskNode = createFaceMask(secondSelfieImageNode, secondSelfieFaces)

                // Uses the face id of slot 0, clamped to the second image's face range.
                val si = secondFaceId(params2, secondSelfieFaces)

                faceNodes[0] = createFilterNode("ChangeFace0", GLFilterChangeFace())
                insertNode(faceNodes[0]!!, true)

                val cff = faceNodes[0]!!.filter as GLFilterChangeFace
                // The geometry of the face being replaced comes from selfie face 0, and the source
                // face comes from the second image.
                cff.shader.updateFaceParams(selfie1faces.getFace(0))
                cff.shader.dirty = true
                (faceNodes[0]!!.filter as GLFilterChangeFace).setFace(secondSelfieFaces.getFace(si), params2.isFlip(0))
                connectNodes(nodeSelfie1AndFaceMask, faceNodes[0]!!, 0)     // Top node is selfie.
                connectNodes(secondSelfieFaceMaskNode, faceNodes[0]!!, 1)   // Replacement face.

                updateFace(0, params2)
            }
        } else {
            // Nodes are chained through input 0, so each swap applies on top of the previous ones.
            // Input 1 of every node is the unswapped masked selfie, set in bindFace.
            for (i in 0 until swapCount) {
                faceNodes[i] = createFilterNode("ChangeFace$i", GLFilterChangeFace())
                insertNode(faceNodes[i]!!, true)
                if (i > 0)
                    connectNodes(faceNodes[i - 1]!!, faceNodes[i]!!, 0)         // Top node is selfie.
                else {
                    connectNodes(nodeSelfie1AndFaceMask, faceNodes[i]!!, 0)
                }
                updateFace(i, params2)
                bindFace(i, params2)
            }
        }

        if (cropToFace) {
            val fr = selfie1faces.getFace(zoomFaceIndex)
            val r = fr.normalizedBounds()
            val aspect = fr.imageWidth.toFloat() / fr.imageHeight

            // Maximize face size without going over the image boundary.
            val cx = (r.left + r.right) / 2.0f
            val cy = (r.top + r.bottom) / 2.0f
            // Largest width fraction whose box stays inside the image on both axes. For example,
            // bounds 0.4–0.6 by 0.3–0.5 and aspect 0.5625 give cx 0.5 and cy 0.4, so crop =
            // min(1.0, 0.8 / 0.5625 ≈ 1.42) = 1.0.
            var crop = min(min(cx, 1.0f - cx) * 2.0f, min(cy, 1.0f - cy) * 2.0f / aspect)
            // Limits the crop to 1.5 face widths, so the example becomes 0.3.
            crop = min(r.width() * 1.5f, crop)
            val halfw = crop / 2.0f
            // Scaling the height by aspect makes the box square in pixels. In the example halfh is
            // 0.084375, which is 162 px of 1920, matching halfw's 162 px of 1080.
            val halfh = aspect * crop / 2.0f
            val cropRect = RectF(cx - halfw, cy - halfh, cx + halfw, cy + halfh)

            // Zoom to a portrait crop region.
            val broker = createFilterNode("ZoomCrop", ShaderNodeFactory(GLShaderCrop()))
            val pf = broker.glFilter as GLShaderCrop
            pf.setCropRect(cropRect)
            insertNode(broker, true)
            // Reads the last change-face node, whose output already carries every earlier swap in
            // the chain.
            connectNodes(faceNodes[swapCount - 1]!!, broker, 0)
        }
    }

    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        val op = oldParams as GalbeRioParamStore
        val np = newParams as GalbeRioParamStore

        if (selfie1faces.size() < 2) {
            // No node exists when initParams skipped the second image, so there is nothing to
            // update.
            if (faceNodes[0] == null) return
            if (op.getHue(0) != np.getHue(0) ||
                op.getSaturation(0) != np.getSaturation(0) || op.getValue(0) != np.getValue(0))
                updateFace(0, np)

            if (op.getFaceId(0) != np.getFaceId(0) || op.isFlip(0) != np.isFlip(0)) {
                // Looks the second image's faces up again, so that asset must still be in
                // assetStore.
                val secondSelfieFaces = assetStore!!["2nd_face_pts"] as FaceResultSet
                val flip = np.isFlip(0)
                val replaceIndex = secondFaceId(np, secondSelfieFaces)
                val cff = faceNodes[0]!!.filter as GLFilterChangeFace
                cff.setFace(secondSelfieFaces.getFace(replaceIndex), flip)
                faceNodes[0]!!.pinned = false
            }
        }
        else {
            // Each face is compared separately, so a change to one face leaves the other nodes
            // untouched.
            for (i in 0 until swapCount) {
                if (op.getHue(i) != np.getHue(i) ||
                    op.getSaturation(i) != np.getSaturation(i) || op.getValue(i) != np.getValue(i))
                    updateFace(i, np)

                if (op.getFaceId(i) != np.getFaceId(i) || op.isFlip(i) != np.isFlip(i))
                    bindFace(i, np)
            }
        }
    }

    // A face crop is square; otherwise the selfie's own aspect ratio is used.
    override fun computeRatio(params: ParameterStore): Float {
        return if (cropToFace) {
            1.0f
        } else {
            val bitmap = assetStore!!["selfie_image"] as Bitmap
            val size = Size(bitmap.width, bitmap.height)
            check(size.width > 0 && size.height > 0)
            size.width.toFloat() / size.height
        }
    }

    private fun updateFace(i: Int, np: GalbeRioParamStore) {
        val cff = faceNodes[i]!!.filter as GLFilterChangeFace
        // Each parameter is centred on 0.5 and scaled. For example, hue 0.7 gives 0.2 × 0.175 =
        // 0.035, and any parameter at 0.5 gives no shift.
        val h = (np.getHue(i) - 0.5f) * 0.175f
        val s = (np.getSaturation(i) - 0.5f) * 0.75f
        val v = (np.getValue(i) - 0.5f) * 0.85f
        cff.shader.setHSV(h, s, v)
        // Every method that changes a node's filter clears pinned on that node.
        faceNodes[i]!!.pinned = false
    }

    private fun secondFaceId(params: GalbeRioParamStore, secondSelfieFaces: FaceResultSet): Int {
        val id = params.getFaceId(0)
        // Out-of-range ids fall back to face 0. For example, id 3 with two faces gives 0.
        return if (id < 0 || id >= secondSelfieFaces.size()) 0 else id
    }

    private fun bindFace(i: Int, np: GalbeRioParamStore) {
        // The replacement face comes from the selfie itself.
        val node = faceNodes[i]!!
        connectNodes(nodeSelfie1AndFaceMask, node, 1)
        val flip = np.isFlip(i)
        var replaceIndex = np.getFaceId(i)
        if (replaceIndex < 0) {
            // Picks the next face and wraps around. For example, with three faces slot 2 takes
            // face 0. The choice is written back into np, so later comparisons in updateParams see
            // it.
            replaceIndex = (i + 1) % selfie1faces.size()     // Pick another face.
            np.setFace(i, replaceIndex, flip)
        }
        val cff1 = faceNodes[i]!!.filter as GLFilterChangeFace
        // Face i is the region being replaced, and replaceIndex selects the face drawn into it.
        cff1.shader.updateFaceParams(selfie1faces.getFace(i))
        cff1.shader.dirty = true
        val cff2 = faceNodes[i]!!.filter as GLFilterChangeFace
        cff2.setFace(selfie1faces.getFace(replaceIndex), flip)
        faceNodes[i]!!.pinned = false
    }

    private fun createFaceMask(primaryInput: TextureNode, faces: FaceResultSet): FilterNode {
        // Get average face width relative to image.
        val faceCount = faces.size()
        var totalHalfWidth = 0.0f
        for (i in 0 until faceCount) {
            val face = faces.getFace(i)
            // Sums each face's width as a fraction of image width.
            totalHalfWidth += face.faceWidth() / face.imageWidth
        }
        // For example, fractions 0.2 and 0.3 average to 0.25, which sets the blur parameter to
        // 0.025.
        val avgWidth = totalHalfWidth / faceCount

        // Normalize width mask value with this ad hoc constant.
        val fudge = 0.1f

        // Make face mask from elliptical mask data.
        val faceMask = createFilterNode("FaceMask", GLFilterFaceContourMask())
        val faceMaskFilter = faceMask.filter as GLFilterFaceContourMask
        faceMaskFilter.faces = faces
        faceMaskFilter.threshold = 0.95f
        insertNode(faceMask, true)

        // Blur face mask data and use to write alpha mask.
        val ellipseBlur = createFilterNode("FaceMaskBlurred", ShaderNodeFactory(GLShaderSimpleBlur(0.0f, 3) ))
        val blurFilter = ellipseBlur.glFilter as GLShaderSimpleBlur
        blurFilter.param1Value = avgWidth * fudge
        insertNode(ellipseBlur, true)

        connectNodes(faceMask, ellipseBlur, 0)

        // Create blended output image.
        val blendFavoringMask = createFilterNode("AddFaceMaskToAlpha", ShaderNodeFactory(AlphaMaskedFilter()))
        // The image node is inserted here, after addBitmapInput created it, so each call registers
        // its own input before it is connected.
        insertNode(primaryInput, true)
        insertNode(blendFavoringMask, true)
        connectNodes(primaryInput, blendFavoringMask, 0)
        connectNodes(ellipseBlur, blendFavoringMask, 1)
        // The returned node combines the image on input 0 with the blurred mask on input 1.
        // Callers connect it as the selfie or replacement-face source.
        return blendFavoringMask    // Shader always reads alpha from input 1.
    }
}
