/*
 * Builds a directed graph of image nodes and renders it with OpenGL ES: texture nodes hold
 * uploaded input images, and filter nodes run a TextureEffect into their own output texture.
 * Callers create nodes through nodeRegistry, add them with insertNode, and wire inputs with
 * connectNodes. renderGraph then validates the graph, sorts it topologically, sizes every filter
 * output, and redraws only filter nodes whose pinned flag is cleared. renderToSurface runs on the
 * GL thread: it renders the graph at a letterboxed size and copies the result onto one of the EGL
 * window surfaces held in surfaces. lastParams carries the previous ParameterStore, so subclasses
 * receive old and new values through updateParams.
 */
package app.gl.graph

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.opengl.GLES30
import android.opengl.GLES31
import android.util.Size
import app.asset.AssetStore
import app.asset.ParameterStore
import app.resolve.binding.Utils
import app.imageutil.ByteImage
import com.google.android.gms.internal.measurement.x0_2
import com.brirato.evvania.EvvaNiaApp
import gpu.egl.EglCore
import gpu.egl.GlTextures
import gpu.egl.GlTextures.Texture
import gpu.egl.GlThread
import gpu.egl.MsFramebuffers
import java.util.Objects
import app.gl.graph.NodeNamesKt.describeNode
import app.texture.TextureEffect
import android.util.Log

abstract class GraphRenderer : GlThread() {

    @JvmField
    var filterParams : TextureEffect? = null

    @JvmField
    var assetStore : AssetStore? = null
    /**
     * Holds a copy of the parameters from the previous renderGraph call. While it is null, the
     * next render calls initParams; otherwise the next render calls updateParams with this copy
     * and the new store.
     */
    var lastParams : ParameterStore? = null
    @JvmField
    var outputTexture : Texture? = null

    /**
     * Maps a caller-chosen integer key to a window surface. Entries are read and removed only on
     * the GL thread, inside renderToSurface and removeSurface.
     */
    @JvmField
    val surfaces = HashMap<Int,SurfaceEntry>()

    /**
     * Framebuffer names where -1 means not created. Filters draw into mainFbo. In the multisample
     * path, tempFbo is the blit destination and must exist, or rendering throws.
     */
    @JvmField
    var mainFbo = -1
    @JvmField
    var tempFbo = -1

    @JvmField
    val nodeRegistry = NodeManager()
    @JvmField
    val nodeGraph = NodeGraph()
    @JvmField
    val glHolder = ResourceHolder()

    abstract fun computeRatio(params: ParameterStore) : Float

    abstract fun initParams(params: ParameterStore)

    abstract fun updateParams(oldParams: ParameterStore, newParams: ParameterStore)

    /**
     * Inserts a node into the graph without any edges.   It just adds an assigned node into the graph.
     */
    fun insertNode(node: GraphNode, failIfExists : Boolean) {
        val ng : NodeGraph = nodeGraph
        if(ng.containsNode(node)) {
            if(failIfExists) {
                throw RuntimeException("Node is already in graph: ${describeNode(node)}")
            }
        } else {
            var inputCount = 0
            if(node is FilterNode) {
                val filter = node.filter
                inputCount =  filter.kind
            }
            ng.nodeNeighbors[node] = arrayOfNulls(inputCount) // Add node to graph
        }
    }

    /**
     * Registers the node and its output texture in nodeRegistry only. The texture stays unsized
     * until renderGraph allocates it, and the node still has to be added with insertNode before it
     * can be connected.
     */
    fun createFilterNode(label: String, f: TextureEffect): FilterNode {
        val outTexture = GlTextures.createTexture(label + "_output")
        GlTextures.logGlError("glGenTextures")
        nodeRegistry.checkLimit()
        val fe = FilterNode(label, f, outTexture)
        if (!nodeRegistry.nodes.add(fe)) {
            throw RuntimeException("Failed to add node!  Already in set?")
        }
        return fe
    }

    /**
     * Uploads the bitmap as a texture and registers it under textureName. As with filter nodes,
     * the caller must still insert the returned node into the graph.
     */
    fun addBitmapInput(image: Bitmap, textureName: String): TextureNode {
        val texture = GlTextures.createTextureFromBitmap(image, textureName + "_input")
        return nodeRegistry.addTexture(textureName, texture)
    }

    fun addImageInput(image: ByteImage, name: String): TextureNode {
        // Builds a single-channel texture from the image's raw bytes, using the image's own width
        // and height.
        val texture = GlTextures.createGreyTexture(image.width, image.height, name, image.bytes)
        return nodeRegistry.addTexture(name, texture)
    }

    /**
     * Renders the whole graph and returns the output texture of the final node. The GL context
     * must be current, because this method allocates textures and binds framebuffers directly.
     */
    fun renderGraph(params : ParameterStore, renderSize : Size) : Texture {
        if(lastParams==null) {
            initParams(params)
        } else {
            updateParams(lastParams!!, params)
        }
        lastParams = params.copy()

        val ng = nodeGraph
        if(ng.nodeNeighbors.isEmpty()) {
            throw RuntimeException("Empty graph; No Edges defined.")
        }

        // Every node must still be valid and every input slot must be filled. An unconnected slot
        // stops the render here, before sorting, instead of stalling the sort loop.
        for(node in ng.nodeNeighbors.keys) {
            if(!node.valid) {
                throw IllegalStateException("Invalid node in graph.  It must have been deleted. ${describeNode(node)}")
            }
        }
        for(node in ng.nodeNeighbors.keys) {
            val inputs = ng.nodeNeighbors[node]!!
            for(input in inputs) {
                if(input == null) {
                    throw RuntimeException("Missing input to ${describeNode(node)}")
                }
            }
        }
        // Graphs with more than 25 nodes are rejected outright.
        if(ng.nodeNeighbors.size > 25) {
            throw RuntimeException("Unexpected Large Graph? " + ng.nodeNeighbors + ".size")
        }

        val nodeSet = ng.nodeNeighbors.keys // All keys is all list of all nodes

        // Build full list of nodes in (topologically sorted) order from structure
        val sortedNodes = ArrayList<GraphNode>()
        // Each pass appends every unsorted node whose inputs are all sorted already, so a chain of
        // n filters needs at most n passes. A cycle never lets its nodes in, so the pass counter
        // ends the loop after 300 passes.
        var sortIdx = 0
        while(true)
        {
            if(sortedNodes.size >= nodeSet.size) {
                break
            }
            if(sortIdx > 300) {
                throw RuntimeException("Endless loop.  Bad graph? Input Missing? Or Loop?")
            }

            for(node in nodeSet) {
                if(!sortedNodes.contains(node)) {
                    val inputs = ng.nodeNeighbors[node]!!
                    // A node with no input slots has nothing to wait for, so it goes straight into
                    // the order.
                    if(inputs.isEmpty())  {
                        // Nothing feeds into this node, so it can be placed right away.
                        sortedNodes.add(node)
                        continue
                    }
                    val inputList = ArrayList<GraphNode?>()
                    inputList.addAll(inputs)
                    // The slots are copied into a list only so that containsAll can check them
                    // against the nodes sorted so far.
                    if(sortedNodes.containsAll(inputList)) {
                        sortedNodes.add(node)
                    }
                }
            }

            sortIdx++
        }
        // Sorted now available

        // Ensure a single endpoint
        var endpointCount = 0
        // Counts the nodes for which isUnreferenced holds. Exactly one is required. Otherwise
        // every such node is logged with its inputs and texture before the exception is thrown.
        for(node in ng.nodeNeighbors.keys) {
            if(ng.isUnreferenced(node)) {
                endpointCount++
            }
        }
        if(endpointCount != 1) {
            for(node in ng.nodeNeighbors.keys) {
                if(ng.isUnreferenced(node)) {
                    var inputsStr = "["
                    if(node is TextureNode) {
                        val inputs = ng.nodeNeighbors[node]!!
                        for(input in inputs) {
                            inputsStr = "$inputsStr${if(input!=null) describeNode(input) else null},"
                        }
                        logError("--- ERROR\n -$node $inputsStr texture: " + Objects.toString(node.texture))
                        continue
                    }
                    if(node !is FilterNode) {
                        throw RuntimeException("Unexpected Node Type")
                    }
                    val description = describeNode(node)
                    val inputs = ng.nodeNeighbors[node]!!
                    for(input in inputs) {
                        inputsStr = "$inputsStr${if(input!=null) describeNode(input) else null},"
                    }
                    logError("--- ERROR\n -$description $inputsStr texture: " + Objects.toString(node.texture))
                }
            }
            throw RuntimeException("Only 1 leaf expected.  Got $endpointCount")
        }

        // Allocate textures
        for(node in sortedNodes) {
            // Texture nodes keep the size they were uploaded with; only filter outputs are sized
            // here.
            if(node is TextureNode) {
                continue
            } else if(node is FilterNode) {
                val fe = node
                val filter = fe.filter
                val inputs = getInputTextures(fe)
                var dstTextureSize = renderSize

                // A null ratio means the filter accepts the render size as it is. In that case the
                // filter is told the render size's width-to-height value through setParameter
                // instead.
                val ratio = filter.getAspectRatio(inputs)
                if (ratio == null) {
                    // Don't change the size, but set the aspect ratio
                    dstTextureSize = renderSize
                    if (!(dstTextureSize.width > 0 && dstTextureSize.height > 0)) {
                        throw IllegalStateException("Check failed.")
                    }
                    filter.setParameter(dstTextureSize.width.toFloat() / dstTextureSize.height)
                }
                // Filter wants its own aspect ratio:
                if (ratio != null) { // Fit in allocated area.
                    // A non-null ratio means the output keeps the filter's own aspect ratio and is
                    // fitted to the render size. The width is kept even in both branches by
                    // halving and doubling.
                    if (Utils.sizeAspectRatio(renderSize) < ratio) {
                        val newWidth = x0_2.D(renderSize.height * ratio / 2.0f) * 2
                        dstTextureSize = Size(newWidth, renderSize.height)
                    } else {
                        val newWidth = x0_2.D(renderSize.width / 2.0f) * 2
                        dstTextureSize = Size(
                            newWidth,
                            (newWidth / ratio).toInt()
                        )
                    }
                    // The cap on each side depends on the app's device score: below 2 it is 1024,
                    // from 2 it is 1920, and from 5 it is 2048.
                    var createSizeLimit = 1024
                    if(EvvaNiaApp.deviceScore >= 2.0) {
                        createSizeLimit = 1920
                    }
                    if(EvvaNiaApp.deviceScore >= 5.0) {
                        createSizeLimit = 2048
                    }
                    // An oversized output is shrunk so its longer side equals the cap and its
                    // ratio is kept. For example, 3000x1500 with a cap of 2048 has a ratio of 2,
                    // so it becomes 2048x1024.
                    if(dstTextureSize.width > createSizeLimit || dstTextureSize.height > createSizeLimit) {
                        if(!(dstTextureSize.width > 0 && dstTextureSize.height>0)) {
                            throw IllegalStateException("Check failed.")
                        }
                        val outputRatio : Float = dstTextureSize.width.toFloat() / dstTextureSize.height
                        val scaledSize : Size
                        if(outputRatio > 1.0f) { // wider than tall
                            scaledSize = Size(createSizeLimit, (createSizeLimit / outputRatio).toInt())
                        } else { // taller than wide
                            val outputWidth = createSizeLimit * outputRatio
                            scaledSize = Size(x0_2.D(outputWidth / 2.0f) * 2, createSizeLimit)
                        }
                        logError("Texture size limit: Resizing from request of " + Utils.sizeAspectRatio(dstTextureSize) + " to " + Utils.sizeAspectRatio(scaledSize))
                        logError("  -"+ dstTextureSize.toString() +" to "+scaledSize.toString())
                        dstTextureSize = scaledSize
                    }
                }

                val texture = fe.texture
                // An unsized texture gets its first allocation, and a size mismatch reallocates
                // it. Both cases unpin the node, because the new storage holds no rendered image.
                if (texture.size == GlTextures.UNSET_SIZE) {
                    logConsole("Node $node Allocate new " + texture.size + " to "+dstTextureSize)
                    logConsole(" - on texture " + texture.toString())
                    if (texture.textureId == -1) {
                        throw RuntimeException("Create texture before allocating")
                    }
                    if (texture.size != GlTextures.UNSET_SIZE) {
                        throw RuntimeException("Texture already has a size")
                    }
                    GlTextures.allocateTexture(texture, dstTextureSize)

                    // The pinned flag means the node's texture already holds a current result.
                    // Clearing it forces the render loop below to redraw this node.
                    fe.pinned = false
                } else if (texture.size != dstTextureSize) {
                    // isn't the right size yet
                    logConsole("Node $node Reallocate from "+ texture.size + " to "+dstTextureSize)
                    logConsole(" - on texture " + texture.toString())
                    if (texture.size == GlTextures.UNSET_SIZE) {
                        throw RuntimeException("Texture should already have a size.  Otherwise use allocateTextureRGBA instead.")
                    }
                    GlTextures.allocateTexture(texture, dstTextureSize)
                    // Set back to draw
                    fe.pinned = false
                } else {
                    logConsole("Node $node texture already with size " + texture.size + " for " + dstTextureSize)
                }

                // Propagate from upstreams, removing render flag as appropriate
                if(fe.pinned) {
                    // Inputs come earlier in the sorted order, so their pinned flags are already
                    // settled when this node is checked. One unpinned input is enough to unpin
                    // this node, so changes flow down to the endpoint.
                    val inputNodes = ng.getNeighbors(fe)
                    for(inputNode : GraphNode? in inputNodes) {
                        if(!inputNode!!.pinned) {
                            fe.pinned = false
                        }
                    }
                }
            } else {
                throw RuntimeException("Unexpected Node Type")
            }
        }

        // Render (in topological order)
        for(node in sortedNodes) {
            // Only unpinned filter nodes draw. Pinned filters and all texture nodes keep their
            // current contents.
            if(node is TextureNode) {
                continue
            }
            if(node !is FilterNode) {
                throw RuntimeException("Unexpected Node Type")
            }
            val fe: FilterNode = node
            if(!fe.pinned) {
                val filter = fe.filter
                filter.reset()
                val inputList = getInputTextures(fe)
                val dst = fe.texture
                // When the filter reports needsUpdate and the device runs GLES 3.1 or newer,
                // drawing goes into a temporary multisampled texture. That texture is resolved
                // into the node's texture and deleted afterwards. Otherwise the filter draws
                // straight into the node's texture.
                if(filter.needsUpdate() && EvvaNiaApp.glesVersion>=3.1) {
                    // Create a multisampled texture matching the destination size
                    val msSize = dst.size
                    // The multisampled texture matches the destination size, so the blit below
                    // copies pixels one to one.
                    val msIds = IntArray(1)
                    GLES20.glGenTextures(1, msIds, 0)
                    val dstHandle = MsFramebuffers.MsTexture(msIds[0], GlTextures.UNSET_SIZE)
                    GlTextures.logGlError("generateMSTexture")
                    if (dstHandle.textureId == -1) {
                        throw RuntimeException("Create texture before allocating")
                    }
                    if (dstHandle.size != GlTextures.UNSET_SIZE) {
                        throw RuntimeException("Texture already has a size")
                    }
                    if (dstHandle.textureId == -1) {
                        throw RuntimeException("Create MS texture before allocating")
                    }
                    dstHandle.size = msSize
                    MsFramebuffers.checkMsTexture(dstHandle)
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                    GLES20.glBindTexture(GLES31.GL_TEXTURE_2D_MULTISAMPLE, dstHandle.textureId)
                    // Reserves 4 samples per pixel of RGBA8 storage with fixed sample locations;
                    // this storage cannot be resized later.
                    GLES31.glTexStorage2DMultisample(GLES31.GL_TEXTURE_2D_MULTISAMPLE, 4, GLES30.GL_RGBA8, msSize.width, msSize.height, true)
                    GlTextures.logGlError("glTexStorage2DMultisample")
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
                    GlTextures.logGlError("texture setup")
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                    GLES20.glBindTexture(GLES31.GL_TEXTURE_2D_MULTISAMPLE, 0)
                    GlTextures.logGlError("unbinding")

                    // The filter draws while the multisampled texture is attached to mainFbo.
                    MsFramebuffers.attachMsTexture(GLES20.GL_FRAMEBUFFER, dstHandle, mainFbo)

                    filter.configureOutputs(inputList, dstHandle.size, true)
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

                    // Resolve the multisampled result into the destination texture
                    val readFbo = mainFbo
                    // mainFbo is the read framebuffer holding the multisampled image. tempFbo is
                    // the draw framebuffer, with the node's texture attached as colour attachment
                    // 0. The blit averages the samples into that single-sample texture.
                    val drawFbo = tempFbo
                    val width = dstHandle.size.width
                    val height = dstHandle.size.height
                    MsFramebuffers.attachMsTexture(GLES30.GL_READ_FRAMEBUFFER, dstHandle, readFbo)
                    if (drawFbo == -1) {
                        throw RuntimeException("FBO not created")
                    }
                    GlTextures.checkTexture(dst)
                    GLES20.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, drawFbo)
                    // The draw framebuffer must be complete before blitting, so any status other
                    // than complete throws.
                    GLES20.glFramebufferTexture2D(GLES30.GL_DRAW_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, dst.textureId, 0)
                    val status = GLES20.glCheckFramebufferStatus(GLES30.GL_DRAW_FRAMEBUFFER)
                    if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                        throw RuntimeException("Framebuffer not complete, status=$status")
                    }
                    GlTextures.setViewport(Rect(0, 0, dst.size.width, dst.size.height))
                    GLES30.glBlitFramebuffer(0, 0, width, height, 0, 0, width, height, GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT, GLES20.GL_NEAREST)
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

                    // Delete the multisampled texture
                    val msId = dstHandle.textureId
                    // The multisampled texture exists only for this one draw. After deletion its
                    // handle is reset to -1 and an unset size, so it cannot be reused.
                    if (msId == -1) {
                        throw IllegalStateException("Deleting empty MStexture. Already deleted? " + dstHandle.label)
                    }
                    if (msId != -1) {
                        GLES20.glDeleteTextures(1, intArrayOf(msId), 0)
                    }
                    dstHandle.textureId = -1
                    dstHandle.size = GlTextures.UNSET_SIZE
                } else {
                    // Without multisampling, the filter draws straight into its own output texture
                    // through mainFbo.
                    GlTextures.attachToFramebuffer(mainFbo, dst) // This is where we draw to
                    filter.configureOutputs(inputList, dst.size, true)
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                }

                // Done
                fe.pinned = true
            }
        }

        // Every node's inputs sort before it, so the last sorted node cannot feed any other node.
        // It is therefore the single endpoint checked above, and it must be a filter node for this
        // cast to succeed.
        return ((sortedNodes.last()) as FilterNode).texture
    }

    /**
     * Width-to-height ratio of the output, or 1 if it can't be computed.
     */
    fun getRatio(params: ParameterStore): Float {
        var aRatio = 1.0f
        try{
            val assetStore = this.assetStore
            if(assetStore == null) {
                throw IllegalStateException("AssetStore is null.  Should have been set")
            }
            aRatio = computeRatio(params)
            return aRatio
        } catch (ex : Exception) {

        }
        return aRatio
    }

    /**
     * Both nodes must already be in the graph. inputIdx must be below the number of input slots
     * insertNode created for dst. Setting a slot replaces any earlier source in it, and unpinning
     * dst makes the next render redraw it.
     */
    fun connectNodes(src: GraphNode, dst: FilterNode, inputIdx : Int) {
        dst.pinned = false

        val ng : NodeGraph = nodeGraph

        ng.requireNode(src)
        ng.requireNode(dst)

        val inputs = ng.nodeNeighbors[dst]!! // This holds the entries for each input we provide
        inputs[inputIdx] = src;  // SET the REFERENCE FROM HERE
    }

    /**
     * The node is taken out of the graph first and then deleted from nodeRegistry. If it is still
     * in the graph after removal, the method throws before anything is deleted.
     */
    fun removeNode(nodeToRemove: GraphNode, deleteTextureIfAny: Boolean, unregisterEdges: Boolean) {

        removeFromGraph(nodeToRemove, unregisterEdges)

        if (nodeGraph.containsNode(nodeToRemove)) {
            throw RuntimeException("You must remove node from graph before deleting it!")
        }

        nodeRegistry.deleteNode(nodeToRemove, deleteTextureIfAny)
    }


    /**
     * Removes the node only if it is in the graph and isUnreferenced holds for it; otherwise
     * nothing happens.
     */
    fun detachNode(node: GraphNode) {
        val ng : NodeGraph = nodeGraph

        if (ng.containsNode(node) && ng.isUnreferenced(node)) {
            ng.removeNode(node, true)
        }
    }

    fun removeFromGraph(nodeToRemove: GraphNode, unregisterEdges: Boolean) {

        nodeGraph.removeNode(nodeToRemove, unregisterEdges)
    }

    /**
     * The EGL surface cannot be destroyed while it is current, so nothing is made current first
     * and the default context is restored afterwards. If there is no display, the destroy step is
     * skipped, but the SurfaceTexture is still released and the entry is still removed.
     */
    fun removeSurface(key: Int) {
        if (surfaces[key] != null) {
            val egl = eglCore
            val eglSurface = surfaces[key]?.eglSurface
            if (egl.display !== EGL14.EGL_NO_DISPLAY) {
                egl.makeNoneCurrent()
                if (!EGL14.eglDestroySurface(egl.display, eglSurface)) {
                    EglCore.checkEglError("eglDestroySurface")
                    throw RuntimeException("eglDestroySurface failed")
                }
                egl.makeCurrent()
            }
            surfaces[key]?.surfaceTexture?.release()
            surfaces.remove(key)
        }
    }

    /**
     * The parameters are copied before the work is queued, so the caller may change its store
     * while the GL thread runs. A key with no surface entry makes the queued work do nothing.
     */
    fun renderToSurface(key: Int, paramsNotSafe : ParameterStore) {
        val params = paramsNotSafe.copy()
        runOnGlThread {
            if (surfaces[key] == null) {
                return@runOnGlThread
            }
            val p = params
            val surface = surfaces[key]!!

            // Create visible clipRect with aspect ratio matching that of input
            val inputBarRatio = getRatio(params)
            val dstSizeAtStart = surface.surfaceSize
            val clipRect: Rect
            val canvasRatio = dstSizeAtStart.width.toFloat() / dstSizeAtStart.height.toFloat()
            // Letterboxes the content inside the surface. For example, on a 1080x1920 surface with
            // a content ratio of 1.5, the height is 1080 / 1.5 = 720 and the top is (1920 - 720) /
            // 2 = 600. That gives the rect (0, 600, 1080, 1320).
            clipRect = if (inputBarRatio > canvasRatio) {
                // Content is wider than the surface: use full width, centred vertically
                val scissorHeight = (dstSizeAtStart.width.toFloat() / inputBarRatio).toInt()
                val scissorTop = ((dstSizeAtStart.height - scissorHeight) / 2.0f).toInt()
                val scissorWidth = dstSizeAtStart.width
                Rect(
                    0,
                    scissorTop,
                    scissorWidth,
                    scissorHeight + scissorTop
                )
            } else {
                // Content is taller than the surface: use full height, centred horizontally
                val scissorWidth: Int = (dstSizeAtStart.height.toFloat() * inputBarRatio).toInt()
                val scissorHeight = dstSizeAtStart.height

                val scissorLeft = ((dstSizeAtStart.width - scissorWidth) / 2.0f).toInt()
                Rect(
                    scissorLeft,
                    0,
                    scissorWidth + scissorLeft,
                    scissorHeight
                )
            }

            // The graph renders at the letterbox size, so the result maps one to one onto the
            // visible area of the surface.
            val renderSize = Size(clipRect.width(), clipRect.height())
            val srcTexture = renderGraph(p, renderSize)

            // make current output window:
            setViewport(clipRect)

            val egl = eglCore
            val holder = glHolder
            val eglSurface = surface.eglSurface
            // The window surface is made current only after the graph has rendered. Rendering the
            // graph uses the context's default surface.
            if (!EGL14.eglMakeCurrent(egl.display, eglSurface, eglSurface, egl.context)) {
                EglCore.checkEglError("eglMakeCurrent")
                throw RuntimeException("eglMakeCurrent failed")
            }
            // Unit 0 matches the sampler index handed to the copy shader below.
            GlTextures.bindTexture(0, srcTexture)
            val checkSurfaceTexId = intArrayOf(0)
            holder.resources.setTextureInputs(null, checkSurfaceTexId)
            holder.resources.draw(true)

            GlTextures.unbindTexture(0, srcTexture)

            // flip buffers
            if (!EGL14.eglSwapBuffers(egl.display, eglSurface)) {
                EglCore.checkEglError("eglSwapBuffers")
                throw RuntimeException("eglSwapBuffers Failed")
            }
            // After the swap, the default current surface is restored so later GL work does not
            // target the window.
            egl.makeCurrent() // Pop back to no window
        }
    }

    private fun logError(msg: String) {
        Log.e("GraphRenderer", msg)
    }

    private fun logConsole(msg: String) {
        Log.d("GraphRenderer", msg)
    }

    private fun setViewport(rect: Rect) {
        GlTextures.setViewport(rect)
    }

    /**
     * Returns the input textures in slot order, taking the output texture of each filter input and
     * the uploaded texture of each texture input. An empty slot throws.
     */
    fun getInputTextures(node: FilterNode): ArrayList<Texture> {
        val ng : NodeGraph = nodeGraph
        val texList = ng.getNeighbors(node)
        val inputList = ArrayList<Texture>()
        for(tex in texList) {
            if(tex==null) throw RuntimeException("Unexpected Null Node")
            if(tex is TextureNode) {
                inputList.add(tex.texture)
            }
            if(tex is FilterNode) {
                inputList.add(tex.texture)
            }
        }
        return inputList
    }

    interface FrameCallback {
        fun onBitmap(bitmap: Bitmap, success: Boolean)
    }

    /**
     * Holds one window's SurfaceTexture, its EGL surface, and the size used to compute the
     * letterbox. Equality and hashing use all three fields together.
     */
    class SurfaceEntry (val surfaceTexture: SurfaceTexture, val eglSurface: EGLSurface, val surfaceSize : Size) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SurfaceEntry) return false

            if (surfaceTexture != other.surfaceTexture) return false
            if (eglSurface != other.eglSurface) return false
            if (surfaceSize != other.surfaceSize) return false

            return true
        }

        override fun hashCode(): Int {
            var result = surfaceTexture.hashCode()
            result = 31 * result + eglSurface.hashCode()
            result = 31 * result + surfaceSize.hashCode()
            return result
        }

        override fun toString(): String {
            return "MySurface(surfaceTexture=$surfaceTexture, eglSurface=$eglSurface, surfaceSize=$surfaceSize)"
        }
    }
}
