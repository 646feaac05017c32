/*
 * Converts between dp and pixels using the display density of a context or of a view's context,
 * and checks whether the device maker is Samsung. Every result is cut toward zero by the int cast
 * rather than rounded.
 */
package com.obvino.core.domain.extensions;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.view.View;

public final class DpPxKt {
    public static final int dpToPx(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // With density 2.75, 10 dp gives 27.5, which is truncated to 27 px.
        return (int) (i * context.getResources().getDisplayMetrics().density);
    }

    public static final boolean isGalaxyDevice() {
        // The manufacturer string is matched ignoring case, so "Samsung" and "SAMSUNG" both count.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static final int pxToDp(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Converting back loses precision: 27 px at density 2.75 gives about 9.8, which becomes 9
        // dp, not the original 10.
        return (int) (i / context.getResources().getDisplayMetrics().density);
    }

    public static final int dpToPx(Context context, float f) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return (int) (f * context.getResources().getDisplayMetrics().density);
    }

    public static final int pxToDp(Context context, float f) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return (int) (f / context.getResources().getDisplayMetrics().density);
    }

    public static final int dpToPx(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The View overloads read the view's context and delegate to the Context versions, so they
        // give the same results.
        return dpToPx(context, i);
    }

    public static final int pxToDp(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return pxToDp(context, i);
    }
}
