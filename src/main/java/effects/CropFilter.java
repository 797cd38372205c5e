/*
 * Draws input textures through a crop rectangle. Positions always span the unit rectangle while
 * texture coordinates come from cropRect, so the chosen part of each input fills the whole output.
 * The crop is either set directly or, in fixed mode, worked out in setTextureInputs once the input
 * aspect ratio is known, and computeAspectRatio reports the matching output ratio. With two
 * inputs, both share the same coordinates.
 */
package effects;

import android.graphics.RectF;
import android.opengl.GLES20;

import gl.GlUtils;
import gl.effects.TextureInputProgram;
import gpu.egl.GlTextures;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public class CropFilter extends TextureInputProgram {

    /**
     * The unit rectangle crops nothing and shows the whole input.
     */
    public RectF cropRect = GlUtils.INSTANCE.getUnitRect();
    /**
     * In fixed mode, fixedWidth holds the target aspect ratio and fixedHeight the 0..1 alignment
     * of the crop, as used by setTextureInputs.
     */
    public boolean useFixedSize;
    public Float fixedWidth;
    public Float fixedHeight;

    public CropFilter(int inputCount, String fragmentShader) {
        super(inputCount, fragmentShader);
    }

    /** One input, copied through the crop rectangle. */
    public CropFilter() {
        // The default shader samples one texture and copies it unchanged.
        this(1, "#version 100\n" +
                "precision mediump float;\n" +
                "varying vec2 texCoord0;\n" +
                "uniform sampler2D tex0;\n" +
                "void main(){\n" +
                "    gl_FragColor = texture2D(tex0,texCoord0);\n" +
                "}\n");
    }

    @Override
    public final void unbindInputs() {
        GLES20.glDisableVertexAttribArray(getTextureCoordLoc(0));
        // The second coordinate array is disabled only with two inputs, matching what bindInputs
        // enabled.
        if (inputCount>1) GLES20.glDisableVertexAttribArray(getTextureCoordLoc(1));
        GLES20.glDisableVertexAttribArray(positionLoc);
    }


    @Override
    public void bindInputs(){
        super.bindInputs();

            // The buffer is rebuilt from cropRect on each bind, so a new rectangle takes effect at
            // the next draw.
            FloatBuffer rect = GlUtils.INSTANCE.rectBuffer(cropRect);
            GLES20.glVertexAttribPointer(getTextureCoordLoc(0), 2, GLES20.GL_FLOAT, false, 0, rect);
            GLES20.glEnableVertexAttribArray(getTextureCoordLoc(0));
            if (inputCount>1) {
                GLES20.glVertexAttribPointer(getTextureCoordLoc(1), 2, GLES20.GL_FLOAT, false, 0, rect);
                GLES20.glEnableVertexAttribArray(getTextureCoordLoc(1));
            }

            FloatBuffer vtx = GlUtils.INSTANCE.unitRectBuffer();
            GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, vtx);
            GLES20.glEnableVertexAttribArray(positionLoc);
    }

    @Override
    public final void onDraw(){
        // Four strip vertices cover the rectangle with two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs){
        float ar;
        if (useFixedSize){
            // Fixed mode returns the target ratio directly; setFixedSize guarantees fixedWidth is
            // not null here.
            ar = this.fixedWidth;
        }
        else {
            // A 1920x1080 input cropped to width 0.5 and full height gives 960/1080, about 0.889.
            ar = (inputs.get(0).size.getWidth()*cropRect.width())/(inputs.get(0).size.getHeight()*cropRect.height());
        }
        return ar;
    }

    @Override
    public final void setTextureInputs(float[] inputARs, int[] inputTextures){
        super.setTextureInputs(inputARs, inputTextures);
        if (useFixedSize){
            // crop to the fixed aspect ratio; fixedHeight positions the crop along the spare axis
            float ar = this.fixedWidth;
            float inputAr = inputARs[0];
            float align = this.fixedHeight;
            float w = 1f; float h; float x = 0f; float y;
            // A target wider than the input keeps full width and cuts height. With ar 2, input 1
            // and align 0.5, h is 0.5 and y is 0.25, a centred band. Otherwise height stays full
            // and width shrinks: ar 1 with input 2 gives w 0.5, and align 0 puts it at x 0 while
            // align 1 puts it at 0.5.
            if (ar>inputAr){
                h = inputAr/ar;
                y = (1f - h)*align;
            }
            else {
                w = ar/inputAr;
                x = (1f - w)*align;
                h = 1f;
                y = 0f;
            }
            // In fixed mode, every input change rebuilds the crop and replaces any rectangle set
            // earlier.
            cropRect = new RectF(x,y,x+w,y+h);
        }
    }

    /**
     * Despite the parameter names, width is used as the target aspect ratio and height as the
     * alignment.
     */
    public final void setFixedSize(float width, float height){
        useFixedSize = true;
        fixedWidth = width;
        fixedHeight = height;
    }

    /**
     * Returns to manual mode, so setTextureInputs stops recomputing the rectangle.
     */
    public final void setCropRect(RectF val){
        cropRect = val;
        useFixedSize = false;
        fixedWidth = null;
        fixedHeight = null;
    }

    public final void resetCrop(){
        cropRect = GlUtils.INSTANCE.getUnitRect();
        useFixedSize = false;
        fixedWidth = null;
        fixedHeight = null;
    }
}
