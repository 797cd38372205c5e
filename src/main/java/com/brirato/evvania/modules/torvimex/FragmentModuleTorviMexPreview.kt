package com.brirato.evvania.modules.torvimex

import androidx.viewbinding.ViewBinding
import app.asset.AssetPipeline
import app.listeners.BaseGlPreviewFragment

/**
 * The TorviMex preview that the shared click dispatchers name. The module has no other file (no
 * screens, graph or renderer), so nothing creates this preview and those cases are never reached.
 */
abstract class FragmentModuleTorviMexPreview(moduleInterface: AssetPipeline) :
    BaseGlPreviewFragment<ViewBinding>(moduleInterface) {
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
