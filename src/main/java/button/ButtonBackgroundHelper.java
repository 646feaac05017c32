/*
 * Builds and updates a MaterialButton's background drawable from the shape, color, inset and
 * ripple settings held in its public fields. rebuildBackground creates a RippleDrawable and
 * installs it on the button. The ripple's content is an InsetDrawable around a two-layer
 * LayerDrawable, with a theme-colored shape under the main filled shape, and its mask is a
 * separate opaque shape. getLayer reads those two shapes back out of the installed ripple, so
 * updateShapeAppearance and updateColors can restyle them in place, and they do nothing before the
 * first rebuild. updatePadding changes the top and bottom insets and shifts the button's padding
 * by the same amounts.
 */
package button;

import app.compat.ShapeAppearanceModel;
import app.compat.ShapeAppearanceOverlay;
import app.compat.ShapeAwareDrawable;
import app.compat.ShapeDrawable;
import app.compat.ShapeDrawableState;

import overlay.ShapeOverlay;

import elevation.ElevationOverlay;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import color.ColorHelper;

import ripple.RippleUtils;

public final class ButtonBackgroundHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearanceModel;
    public ShapeAppearanceOverlay shapeAppearanceOverlay;
    public ShapeOverlay shapeOverlay;
    /**
     * Insets that rebuildBackground applies only around the layered content; the ripple mask gets
     * no inset. A change takes effect at the next rebuild.
     */
    public int insetBottom = 0;
    public int insetLeft = 0;
    public int insetRight = 0;
    public int insetTop = 0;
    public ColorStateList fillColor;
    /**
     * Kept as an int and cast to float each time it is written into a layer's state.
     */
    public int cornerRadius = 0;
    public ColorStateList rippleColor;
    public int rippleAlpha = 0;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean checkable = true;
    public boolean invalidateOnMutation = false;
    /**
     * Null until rebuildBackground runs; until then getLayer returns null and the update methods
     * skip their layer work.
     */
    public RippleDrawable rippleDrawable;
    public ShapeDrawable maskDrawable;
    public ElevationOverlay elevationOverlay;
    public int elevation;
    public boolean themeColorEnabled;
    /**
     * Read only by updatePadding: while false, a padding change rebuilds the whole background;
     * while true, only the inset fields and the padding change.
     */
    public boolean ready;
    public boolean skipLayout;

    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Returns the main fill shape when interactive is false and the theme-colored under-layer when
     * true. The casts require the layout rebuildBackground creates, where ripple layer 0 is the
     * InsetDrawable around the two-layer LayerDrawable.
     */
    public final ShapeDrawable getLayer(boolean interactive) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // The inset layer holds the mask shape at index 0 and the main shape at index 1.
            InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
            return (ShapeDrawable) layerDrawable.getDrawable(!interactive ? 1 : 0);
        } else {
            return null;
        }
    }

    public final void updatePadding(int insetTop, int insetBottom) {
        // Padding is read before the insets change, so the result is the old padding plus the
        // inset difference.
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        // Once ready is true, the installed ripple keeps its old insets until rebuildBackground is
        // called again.
        if (!ready) {
            rebuildBackground();
        }

        // Example: paddingTop 20, old insetTop 4, new insetTop 10 gives 20 + 10 - 4 = 26;
        // shrinking an inset shrinks the padding by the same amount.
        button.setPaddingRelative(paddingStart, paddingTop + insetTop - oldInsetTop, paddingEnd, paddingBottom + insetBottom - oldInsetBottom);
    }

    public final void rebuildBackground() {
        // Main fill layer: gets the shape, the overlays, the elevation overlay, the tint, the
        // corner radius and the fill color.
        ShapeDrawable materialShapeDrawable = new ShapeDrawable(this.shapeAppearanceModel);
        if (this.shapeAppearanceOverlay != null) {
            materialShapeDrawable.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
        }

        if (this.shapeOverlay != null) {
            materialShapeDrawable.setShapeOverlay(this.shapeOverlay);
        }

        if (this.elevationOverlay != null) {
            materialShapeDrawable.elevationOverlay = this.elevationOverlay;
        }

        materialShapeDrawable.initializeElevationOverlay(this.button.getContext());
        materialShapeDrawable.setTintList(this.tintList);
        if (this.tintMode != null) {
            materialShapeDrawable.setTintMode(this.tintMode);
        }

        float radius = (float) this.cornerRadius;
        ColorStateList fill = this.fillColor;
        // The radius is written directly into the state, so invalidateSelf is needed for the
        // drawable to redraw.
        materialShapeDrawable.state.cornerRadius = radius;
        materialShapeDrawable.invalidateSelf();
        ShapeDrawableState state = materialShapeDrawable.state;
        // Compared by reference: onStateChange re-evaluates the drawable only when a different
        // ColorStateList object is assigned.
        if (state.fillColor != fill) {
            state.fillColor = fill;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }

        // Under-layer with the same shape, tinted 0. Its fill is the theme color from ColorHelper
        // when themeColorEnabled is set, otherwise 0.
        ShapeDrawable maskMaterialShapeDrawable = new ShapeDrawable(this.shapeAppearanceModel);
        if (this.shapeAppearanceOverlay != null) {
            maskMaterialShapeDrawable.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
        }

        if (this.shapeOverlay != null) {
            maskMaterialShapeDrawable.setShapeOverlay(this.shapeOverlay);
        }

        maskMaterialShapeDrawable.setTint(0);
        float maskRadius = (float) this.cornerRadius;
        int maskColor = this.themeColorEnabled ? ColorHelper.getColor(2130968897, this.button) : 0;
        maskMaterialShapeDrawable.state.cornerRadius = maskRadius;
        maskMaterialShapeDrawable.invalidateSelf();
        ColorStateList maskFill = ColorStateList.valueOf(maskColor);
        ShapeDrawableState maskState = maskMaterialShapeDrawable.state;
        if (maskState.fillColor != maskFill) {
            maskState.fillColor = maskFill;
            maskMaterialShapeDrawable.onStateChange(maskMaterialShapeDrawable.getState());
        }

        // Separate shape used as the ripple's mask; it is not inside the InsetDrawable, so the
        // insets do not apply to it.
        this.maskDrawable = new ShapeDrawable(this.shapeAppearanceModel);
        if (this.shapeAppearanceOverlay != null) {
            this.maskDrawable.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
        }

        if (this.shapeOverlay != null) {
            this.maskDrawable.setShapeOverlay(this.shapeOverlay);
        }

        // -1 is the color int 0xFFFFFFFF, opaque white.
        this.maskDrawable.setTint(-1);
        ColorStateList sanitizedRippleColor = RippleUtils.sanitizeRippleColor(this.rippleColor);
        Drawable[] layers = new Drawable[2];
        layers[0] = maskMaterialShapeDrawable;
        layers[1] = materialShapeDrawable;
        // Order matters: getLayer reads index 0 as the under-layer and index 1 as the main shape,
        // and index 1 draws on top.
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
        ShapeDrawable mask = this.maskDrawable;
        // Given both content and mask, the ripple holds two layers, with content at 0 and mask at
        // 1, which updateShapeAppearance relies on.
        this.rippleDrawable = new RippleDrawable(sanitizedRippleColor, insetDrawable, mask);
        this.button.setInternalBackground(this.rippleDrawable);
        // Only reachable once the ripple is installed; the main layer then receives the ripple
        // alpha and the button's current drawable state, so its fill matches that state at once.
        ShapeDrawable backgroundLayer = this.getLayer(false);
        if (backgroundLayer != null) {
            backgroundLayer.setRippleAlpha(this.rippleAlpha);
            backgroundLayer.setState(this.button.getDrawableState());
        }
    }

    /**
     * Pushes the current shape model and overlays into the two content layers and the ripple mask
     * without rebuilding; each part is skipped when it does not exist yet.
     */
    public final void updateShapeAppearance() {
        ShapeDrawable materialShapeDrawable = this.getLayer(false);
        if (materialShapeDrawable != null) {
            // When an appearance overlay is set, it is applied instead of the model; these layers
            // get the model only when no overlay exists.
            if (this.shapeAppearanceOverlay != null) {
                materialShapeDrawable.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
            } else {
                materialShapeDrawable.setShapeAppearanceModel(this.shapeAppearanceModel);
            }

            if (this.shapeOverlay != null) {
                materialShapeDrawable.setShapeOverlay(this.shapeOverlay);
            }
        }

        ShapeDrawable maskMaterialShapeDrawable = this.getLayer(true);
        if (maskMaterialShapeDrawable != null) {
            if (this.shapeAppearanceOverlay != null) {
                maskMaterialShapeDrawable.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
            } else {
                maskMaterialShapeDrawable.setShapeAppearanceModel(this.shapeAppearanceModel);
            }

            if (this.shapeOverlay != null) {
                maskMaterialShapeDrawable.setShapeOverlay(this.shapeOverlay);
            }
        }

        LayerDrawable background = this.rippleDrawable;
        ShapeAwareDrawable maskLayer;
        if (background != null && background.getNumberOfLayers() > 1) {
            // The ripple built by rebuildBackground has two layers, so index 1, the mask drawable,
            // is chosen; index 2 is used only for a ripple with more layers.
            maskLayer = this.rippleDrawable.getNumberOfLayers() > 2 ? (ShapeAwareDrawable) this.rippleDrawable.getDrawable(2) : (ShapeAwareDrawable) this.rippleDrawable.getDrawable(1);
        } else {
            maskLayer = null;
        }

        if (maskLayer != null) {
            // The mask always gets the model, with any overlays applied on top.
            maskLayer.setShapeAppearanceModel(this.shapeAppearanceModel);
            if (maskLayer instanceof ShapeDrawable) {
                ShapeDrawable maskShape = (ShapeDrawable) maskLayer;
                if (this.shapeAppearanceOverlay != null) {
                    maskShape.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
                }

                if (this.shapeOverlay != null) {
                    maskShape.setShapeOverlay(this.shapeOverlay);
                }
            }
        }
    }

    /**
     * Reapplies cornerRadius and fillColor to the main layer and the theme-or-zero color to the
     * under-layer, using the same reference check as rebuildBackground.
     */
    public final void updateColors() {
        int maskColor = 0;
        ShapeDrawable backgroundLayer = this.getLayer(false);
        ShapeDrawable maskLayer = this.getLayer(true);
        if (backgroundLayer != null) {
            float radius = (float) this.cornerRadius;
            ColorStateList fill = this.fillColor;
            backgroundLayer.state.cornerRadius = radius;
            backgroundLayer.invalidateSelf();
            ShapeDrawableState state = backgroundLayer.state;
            if (state.fillColor != fill) {
                state.fillColor = fill;
                backgroundLayer.onStateChange(backgroundLayer.getState());
            }
            // The under-layer is updated only inside this block, so nothing changes when the main
            // layer is missing.
            if (maskLayer != null) {
                float maskRadius = (float) this.cornerRadius;
                maskColor = this.themeColorEnabled ? ColorHelper.getColor(2130968897, this.button) : 0;
                maskLayer.state.cornerRadius = maskRadius;
                maskLayer.invalidateSelf();
                ColorStateList maskFill = ColorStateList.valueOf(maskColor);
                ShapeDrawableState maskState = maskLayer.state;
                if (maskState.fillColor != maskFill) {
                    maskState.fillColor = maskFill;
                    maskLayer.onStateChange(maskLayer.getState());
                }
            }
        }
    }
}
