/*
 * Runs a selfie image and its mask through an effect chosen by the parameters' effect type.
 * initParams loads both images from the asset store, turns them into texture input nodes and then
 * builds the first effect. updateParams builds a new effect only when the effect type changes, and
 * in both cases passes the new parameters to the current effect through k. recreateEffect takes
 * the existing input nodes out of the graph and passes them to the new effect, so the nodes must
 * be set by initParams before it runs. The aspect ratio comes from the selfie bitmap alone.
 */
package com.brirato.evvania.modules.prilara;

import android.graphics.Bitmap;

import app.prilara.AlphaDuoToneEffect;
import exposureeffects.BasicExposureEffect;
import app.prilara.PrilaRaBlendGraph;
import app.prilara.PrilaRaGraph;
import app.prilara.DualDuoToneEffect;
import app.prilara.DuoToneBlendGraph;
import app.prilara.DuoToneBlendGraph2;
import app.prilara.DuoToneGraph;
import app.prilara.SplitDuoToneGraph;
import app.prilara.TripleDuoToneGraph;

import gi.j_2;

import app.gl.graph.GraphRenderer;
import app.gl.graph.TextureNode;

import app.imageutil.ByteImage;

import kotlin.NoWhenBranchMatchedException;

import app.asset.AssetStore;
import app.asset.ParameterStore;

public final class PrilaRaEffect extends GraphRenderer {
    /**
     * Both input nodes are set only in initParams, and recreateEffect reaches a throw if either is
     * still null.
     */
    public TextureNode nodeSelfie;
    public TextureNode nodeSelfieMask;

    /**
     * Holds the current effect. It is null until the first recreateEffect call, and each later
     * type change replaces it.
     */
    public android.support.v4.media.a_2 effect;

    // init
    // ----------------------------------------------------------------------------------------------------------------
    @Override
    public final void initParams(ParameterStore newParams) {
        j_2.f("newParams", newParams);

        AssetStore assetStore = this.assetStore;
        j_2.c(assetStore);
        // The asset under "selfie_image" is cast to Bitmap, so an asset of another type fails here
        // with a ClassCastException.
        Bitmap bitmap = (Bitmap) assetStore.get("selfie_image");
        nodeSelfie = addBitmapInput(bitmap, "Selfie Image");

        AssetStore maskAssets = this.assetStore;
        j_2.c(maskAssets);
        ByteImage byteImage = (ByteImage) maskAssets.get("selfie_mask");
        nodeSelfieMask = addImageInput(byteImage, "Selfie Mask");

        // The nodes above must exist before recreateEffect runs. The effect must exist before k
        // can receive the parameters.
        PrilaRaParams params = (PrilaRaParams) newParams;
        recreateEffect(params.getEffectType());
        android.support.v4.media.a_2 effectTemp = this.effect;
        j_2.c(effectTemp);
        effectTemp.k(params);
    }

    @Override
    public final float computeRatio(ParameterStore params) {
        j_2.f("params", params);

        AssetStore assetStore = this.assetStore;
        j_2.c(assetStore);
        Bitmap bitmap = (Bitmap) assetStore.get("selfie_image");
        // The float cast avoids integer division. For example, 1080 by 1920 gives 0.5625 rather
        // than 0.
        return bitmap.getWidth() / ((float) bitmap.getHeight());
    }

    // updateParams
    // ----------------------------------------------------------------------------------------------------------------
    @Override
    public final  void updateParams(ParameterStore oldParams, ParameterStore newParams) {
        j_2.f("newParams", newParams);

        // oldParams is used without a null check, so it must be a non-null PrilaRaParams.
        PrilaRaParams params = (PrilaRaParams) oldParams;
        PrilaRaParams paramsNew = (PrilaRaParams) newParams;

        PrilaRaParams.EffectType effectTypeOld = params.getEffectType();
        PrilaRaParams.EffectType effectTypeNew = paramsNew.getEffectType();

        // If the type is the same, the existing effect is kept and only gets the new parameters.
        if (effectTypeOld != effectTypeNew) recreateEffect(effectTypeNew);
        android.support.v4.media.a_2 effectTemp = this.effect;
        j_2.c(effectTemp);
        effectTemp.k(paramsNew);

        return;
    }

    // Replaces the current effect with a new one for the given effect type.
    public final void recreateEffect(PrilaRaParams.EffectType effectTypeNew) {
        android.support.v4.media.a_2 prevEffect = this.effect;
        if (prevEffect != null) prevEffect.o(this);

        TextureNode selfie = this.nodeSelfie;
        if (selfie == null) {
            j_2.k("nodeSelfie");
            throw null;
        }
        // Both nodes are removed from the graph before the new effect is built. The same node
        // objects are then passed to the new effect's g together with this renderer.
        removeFromGraph(selfie, false);
        TextureNode selfieMask = this.nodeSelfieMask;
        if (selfieMask == null) {
            j_2.k("nodeSelfieMask");
            throw null;
        }
        removeFromGraph(selfieMask, false);

        android.support.v4.media.a_2 newEffect;
        // The effect is chosen by the enum constant's position, so reordering EffectType constants
        // changes which class is built. For example, ordinal 3 builds a DuoToneBlendGraph, and any
        // ordinal above 9 throws NoWhenBranchMatchedException.
        switch (effectTypeNew.ordinal()) {
            case 0:  newEffect = new BasicExposureEffect();      break;
            case 1:  newEffect = new AlphaDuoToneEffect();       break;
            case 2:  newEffect = new DuoToneGraph();             break;
            case 3:  newEffect = new DuoToneBlendGraph();        break;
            case 4:  newEffect = new DualDuoToneEffect();        break;
            case 5:  newEffect = new TripleDuoToneGraph();       break;
            case 6:  newEffect = new DuoToneBlendGraph2();       break;
            case 7:  newEffect = new SplitDuoToneGraph();        break;
            case 8:  newEffect = new PrilaRaBlendGraph(); break;
            case 9:  newEffect = new PrilaRaGraph();      break;

            default: throw new NoWhenBranchMatchedException();
        }

        // The field is updated before g runs.
        effect = newEffect;
        TextureNode textureNode = this.nodeSelfie;
        if (textureNode == null) {
            j_2.k("nodeSelfie");
            throw null;
        }
        TextureNode node2 = this.nodeSelfieMask;
        if (node2 == null) {
            j_2.k("nodeSelfieMask");
            throw null;
        }
        newEffect.g(textureNode, node2, this);
        return;
    }
}
