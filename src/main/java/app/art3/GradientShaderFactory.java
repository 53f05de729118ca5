/*
 * Gives a ShapeDrawable a vertical linear gradient, rebuilt on each resize so that it spans the
 * shape's full height.
 */
package app.art3;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public final int startColor;
    public final int endColor;

    public GradientShaderFactory(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final Shader resize(int width, int height) {
        // The color moves from start to end by 22.7% of the height, holds the end color until
        // 61.3%, then returns to start at the bottom. For a height of 1000 the solid band runs
        // from 227 to 613 px, and CLAMP extends the edge colors beyond that.
        return new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{this.startColor, this.endColor, this.endColor, this.startColor}, new float[]{0.0f, 0.227f, 0.613f, 1.0f}, Shader.TileMode.CLAMP);
    }
}
