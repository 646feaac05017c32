/*
 * Tints colours that match the theme's surface colour toward a glow colour, by an amount that
 * grows with elevation. The constructor reads an on/off flag and the glow, accent and surface
 * colours from theme attributes, and stores the display density. applyGlow returns the colour
 * unchanged unless glow is on and the colour, made opaque, equals the surface colour. In that case
 * it mixes toward the glow colour, overlays a faint accent, and keeps the original alpha.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import app.res.ResourceValues;
import app.util.AppHelpers;

public final class GlowStyle {
   public final boolean enabled;
   public final int glowColor;
   public final int accentColor;
   public final int surfaceColor;
   public final float density;
   /**
    * Rounds to 5, so the accent is overlaid at an alpha of 5 out of 255.
    */
   public static final int ACCENT_ALPHA = (int)Math.round(5.1000000000000005);

   public GlowStyle(Context ctx) {
      boolean isEnabled = AppHelpers.resolveBoolean(ctx, 2130969074, false);
      int glow = ResourceValues.resolveInt(2130969073, 0, ctx);
      int accent = ResourceValues.resolveInt(2130969072, 0, ctx);
      int surface = ResourceValues.resolveInt(2130968897, 0, ctx);
      float screenDensity = ctx.getResources().getDisplayMetrics().density;

      this.enabled = isEnabled;
      this.glowColor = glow;
      this.accentColor = accent;
      this.surfaceColor = surface;
      this.density = screenDensity;
   }

   public final int applyGlow(int color, float elevation) {
      if (this.enabled) {
         int opaque = ColorUtils.setAlphaComponent(color, 255);
         if (opaque == this.surfaceColor) {
            float fraction;
            computeFraction: {
               fraction = this.density;
               // Example: density 2 and elevation 8 give 4 dp, log1p(4) ≈ 1.609, times 4.5 plus 2
               // ≈ 9.24, divided by 100 ≈ 0.092; the fraction is capped at 1.
               if (!(fraction <= 0.0F) && !(elevation <= 0.0F)) {
                  // Glow strength grows logarithmically with elevation in dp.
                  fraction = Math.min(((float)Math.log1p((double)(elevation / fraction)) * 4.5F + 2.0F) / 100.0F, 1.0F);
                  break computeFraction;
               }

               // A density or elevation of zero or less gives a fraction of 0, which also skips
               // the accent overlay.
               fraction = 0.0F;
            }

            int alpha = Color.alpha(color);
            int mixed = ResourceValues.mixColor(ColorUtils.setAlphaComponent(color, 255), fraction, this.glowColor);
            if (fraction > 0.0F) {
               int accent = this.accentColor;
               if (accent != 0) {
                  accent = ColorUtils.setAlphaComponent(accent, ACCENT_ALPHA);
                  mixed = ColorUtils.compositeColors(accent, mixed);
               }
            }

            // The input colour's own alpha is put back, since the mixing worked on an opaque copy.
            color = ColorUtils.setAlphaComponent(mixed, alpha);
         }
      }

      return color;
   }
}
