package button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Builds and updates a button's background: a RippleDrawable whose content is an InsetDrawable
 * around a two-layer LayerDrawable, with the mask shape at index 0 and the main shape at index 1.
 * Every accessor below depends on that nesting.
 */
public final class ButtonBackgroundHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearanceModel;
    public int insetBottom = 0;
    public int insetLeft = 0;
    public int insetRight = 0;
    public int insetTop = 0;
    public ColorStateList fillColor;
    public int cornerRadius = 0;
    public ColorStateList rippleColor;
    public int rippleAlpha = 0;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean checkable = true;
    public boolean invalidateOnMutation = false;
    public RippleDrawable rippleDrawable;
    public MaterialShapeDrawable maskDrawable;
    public int elevation;
    public boolean themeColorEnabled;
    public boolean ready;
    public boolean skipLayout;

    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Returns null until rebuildBackground has created the ripple. Passing true returns the mask
     * shape at index 0, and false returns the main shape at index 1.
     */
    public final MaterialShapeDrawable getLayer(boolean interactive) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // The inset layer holds the mask shape at index 0 and the main shape at index 1.
            InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
            return (MaterialShapeDrawable) layerDrawable.getDrawable(!interactive ? 1 : 0);
        } else {
            return null;
        }
    }

    public final void updatePadding(int insetTop, int insetBottom) {
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        // The old insets are read before they are overwritten, so the padding shifts only by the
        // difference.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        // Once ready is set, the background is not rebuilt, so the InsetDrawable keeps its old
        // insets while the padding still moves.
        if (!ready) {
            rebuildBackground();
        }

        // For example, padding top 12 with the inset going from 6 to 10 gives a new top padding of
        // 16, so the content stays in the same place inside the inset background.
        button.setPaddingRelative(paddingStart, paddingTop + insetTop - oldInsetTop, paddingEnd, paddingBottom + insetBottom - oldInsetBottom);
    }

    /**
     * Creates three separate shapes from the same model: the main fill, a mask-colour
     * layer beneath it, and the ripple mask. Each is built separately, so changing one does not
     * change the others.
     */
    public final void rebuildBackground() {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // This always runs, so the drawable can set up its own elevation overlay
        // from the context.
        materialShapeDrawable.initializeElevationOverlay(this.button.getContext());
        materialShapeDrawable.setTintList(this.tintList);
        if (this.tintMode != null) {
            materialShapeDrawable.setTintMode(this.tintMode);
        }

        float radius = (float) this.cornerRadius;
        ColorStateList fill = this.fillColor;
        materialShapeDrawable.setStrokeWidth(radius);
        materialShapeDrawable.invalidateSelf();
        // The fill colour is compared by reference. onStateChange runs only when a different
        // ColorStateList is assigned, so the colour is resolved against the current drawable
        // state.
        materialShapeDrawable.setStrokeColor(fill);

        MaterialShapeDrawable maskMaterialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        maskMaterialShapeDrawable.setTint(0);
        float maskRadius = (float) this.cornerRadius;
        // Without the theme-colour flag, this layer is filled with 0.
        int maskColor = this.themeColorEnabled ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
        maskMaterialShapeDrawable.setStrokeWidth(maskRadius);
        maskMaterialShapeDrawable.invalidateSelf();
        ColorStateList maskFill = ColorStateList.valueOf(maskColor);
        maskMaterialShapeDrawable.setStrokeColor(maskFill);

        this.maskDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // The ripple mask is tinted opaque (-1 as ARGB), so only its shape limits the ripple.
        this.maskDrawable.setTint(-1);
        ColorStateList sanitizedRippleColor = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
        // The mask-colour layer goes first, so the main shape draws on top of it. getLayer relies
        // on this order.
        Drawable[] layers = new Drawable[2];
        layers[0] = maskMaterialShapeDrawable;
        layers[1] = materialShapeDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
        MaterialShapeDrawable mask = this.maskDrawable;
        this.rippleDrawable = new RippleDrawable(sanitizedRippleColor, insetDrawable, mask);
        // MaterialButton keeps its internal setter package-private; the public one sets the same
        // drawable and marks the button's own background as overwritten.
        this.button.setBackground(this.rippleDrawable);
        // This must run after this.rippleDrawable is assigned, because getLayer reads that field.
        // Until then it would return null.
        MaterialShapeDrawable backgroundLayer = this.getLayer(false);
        if (backgroundLayer != null) {
            backgroundLayer.setElevation(this.rippleAlpha);
            backgroundLayer.setState(this.button.getDrawableState());
        }
    }

    /**
     * Reapplies shape settings to the existing layers without rebuilding them. Any layer that does
     * not exist yet is skipped.
     */
    public final void updateShapeAppearance() {
        MaterialShapeDrawable materialShapeDrawable = this.getLayer(false);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setShapeAppearanceModel(this.shapeAppearanceModel);
        }

        MaterialShapeDrawable maskMaterialShapeDrawable = this.getLayer(true);
        if (maskMaterialShapeDrawable != null) {
            maskMaterialShapeDrawable.setShapeAppearanceModel(this.shapeAppearanceModel);
        }

        LayerDrawable background = this.rippleDrawable;
        Shapeable maskLayer;
        if (background != null && background.getNumberOfLayers() > 1) {
            // When the ripple has more than two layers, the mask is read from index 2. Otherwise
            // it is read from index 1.
            maskLayer = this.rippleDrawable.getNumberOfLayers() > 2 ? (Shapeable) this.rippleDrawable.getDrawable(2) : (Shapeable) this.rippleDrawable.getDrawable(1);
        } else {
            maskLayer = null;
        }

        if (maskLayer != null) {
            maskLayer.setShapeAppearanceModel(this.shapeAppearanceModel);
        }
    }

    /**
     * Updates the corner radius and fill in place. The mask-colour layer is updated only when the
     * main layer also exists.
     */
    public final void updateColors() {
        int maskColor = 0;
        MaterialShapeDrawable backgroundLayer = this.getLayer(false);
        MaterialShapeDrawable maskLayer = this.getLayer(true);
        if (backgroundLayer != null) {
            float radius = (float) this.cornerRadius;
            ColorStateList fill = this.fillColor;
            backgroundLayer.setStrokeWidth(radius);
            backgroundLayer.invalidateSelf();
            backgroundLayer.setStrokeColor(fill);
            if (maskLayer != null) {
                float maskRadius = (float) this.cornerRadius;
                maskColor = this.themeColorEnabled ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
                maskLayer.setStrokeWidth(maskRadius);
                maskLayer.invalidateSelf();
                ColorStateList maskFill = ColorStateList.valueOf(maskColor);
                maskLayer.setStrokeColor(maskFill);
            }
        }
    }
}
