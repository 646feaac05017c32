/*
 * Value object describing text layout: a TextPaint, a direction heuristic, a break strategy and a
 * hyphenation frequency. It is built from those four values or copied out of platform
 * PrecomputedText.Params. equals, hashCode and toString look inside the paint at its size, scale,
 * skew, letter spacing, flags, locales, typeface and elegant-height setting instead of comparing
 * paint references. The paint is kept by reference, so changing it after construction changes what
 * equals and hashCode report.
 */
package app.text;

import apicompat.ApiOutlines;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;

    /**
     * Stores the four values as given. On API 29 and above it first runs them through the platform
     * params builder via ApiOutlines, so any exception that builder throws propagates out of this
     * constructor.
     */
    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        // On API 29+ the platform params are built from these values; the result is not kept
        if (Build.VERSION.SDK_INT >= 29) {
            ApiOutlines.buildParams(ApiOutlines.newParamsBuilder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic));
        }
        this.paint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Equal when break strategy, hyphenation frequency, paint size, scale, skew, letter spacing,
     * elegant-height setting, font feature settings, flags, locales and typeface all match and
     * both hold the very same direction heuristic. Floats are compared with ==, so a NaN size
     * never matches and 0.0 matches -0.0.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams = (TextLayoutParams) obj;
        if (this.breakStrategy == textLayoutParams.breakStrategy && this.hyphenationFrequency == textLayoutParams.hyphenationFrequency) {
            TextPaint textPaint = this.paint;
            float textSize = textPaint.getTextSize();
            TextPaint textPaint2 = textLayoutParams.paint;
            if (textSize == textPaint2.getTextSize() && textPaint.getTextScaleX() == textPaint2.getTextScaleX() && textPaint.getTextSkewX() == textPaint2.getTextSkewX()
                    && textPaint.getLetterSpacing() == textPaint2.getLetterSpacing()) {
                if (textPaint.isElegantTextHeight() != textPaint2.isElegantTextHeight()) {
                    return false;
                }
                // TextUtils.equals counts two null feature settings as equal, and null against a
                // non-null string as different.
                if (!TextUtils.equals(textPaint.getFontFeatureSettings(), textPaint2.getFontFeatureSettings()) || textPaint.getFlags() != textPaint2.getFlags()) {
                    return false;
                }
                if (!textPaint.getTextLocales().equals(textPaint2.getTextLocales())) {
                    return false;
                }
                // Typefaces are compared null-safely: both null match, exactly one null does not,
                // otherwise Typeface.equals decides.
                if (textPaint.getTypeface() == null) {
                    if (textPaint2.getTypeface() != null) {
                        return false;
                    }
                } else if (!textPaint.getTypeface().equals(textPaint2.getTypeface())) {
                    return false;
                }
                // The heuristic is compared by identity, so two distinct heuristic objects never
                // match even if they behave alike.
                if (this.textDirection == textLayoutParams.textDirection) {
                    result = true;
                }
                return result;
            }
            return false;
        }
        return false;
    }

    /**
     * Hashes the paint properties and layout values that equals checks, except font feature
     * settings, which are left out. Objects.hash combines the array in order, so reordering its
     * entries changes every hash.
     */
    @Override
    public final int hashCode() {
        int hash;
        TextPaint textPaint = this.paint;
        float textSize = textPaint.getTextSize();
        float textScaleX = textPaint.getTextScaleX();
        float textSkewX = textPaint.getTextSkewX();
        hash = Objects.hash(new Object[]{Float.valueOf(textSize), Float.valueOf(textScaleX), Float.valueOf(textSkewX), Float.valueOf(textPaint.getLetterSpacing()), Integer.valueOf(textPaint.getFlags()), textPaint.getTextLocales(), textPaint.getTypeface(), Boolean.valueOf(textPaint.isElegantTextHeight()), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency)});
        return hash;
    }

    /**
     * Builds a brace-wrapped list such as {textSize=14.0, textScaleX=1.0, ...}; font variation
     * settings appear only on API 26 and above, and font feature settings and flags are not
     * printed.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        TextPaint textPaint = this.paint;
        sb.append("textSize=".concat(String.valueOf(textPaint.getTextSize())));
        sb.append(", textScaleX=".concat(String.valueOf(textPaint.getTextScaleX())));
        sb.append(", textSkewX=".concat(String.valueOf(textPaint.getTextSkewX())));
        int sdkInt = Build.VERSION.SDK_INT;
        sb.append(", letterSpacing=".concat(String.valueOf(textPaint.getLetterSpacing())));
        sb.append(", elegantTextHeight=".concat(String.valueOf(textPaint.isElegantTextHeight())));
        sb.append(", textLocale=".concat(String.valueOf(textPaint.getTextLocales())));
        sb.append(", typeface=".concat(String.valueOf(textPaint.getTypeface())));
        if (sdkInt >= 26) {
            sb.append(", variationSettings=".concat(String.valueOf(textPaint.getFontVariationSettings())));
        }
        sb.append(", textDir=".concat(String.valueOf(this.textDirection)));
        sb.append(", breakStrategy=".concat(String.valueOf(this.breakStrategy)));
        sb.append(", hyphenationFrequency=".concat(String.valueOf(this.hyphenationFrequency)));
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies the four values out of existing platform params without running the builder; the
     * paint is the object the params return.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
