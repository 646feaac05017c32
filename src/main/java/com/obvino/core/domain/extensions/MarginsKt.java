/*
 * Sets one margin of a view from a dp value and then re-applies the layout params so the change
 * takes effect. Each setter converts with TypedValue in dip units, truncates to whole pixels and
 * changes only the side it names. A view whose layout params are not MarginLayoutParams, including
 * a view with no params at all, is left untouched and no error is raised.
 */
package com.obvino.core.domain.extensions;

import kotlin.jvm.internal.Intrinsics;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public final class MarginsKt {
    public static final void setMarginBottom(View view, float f) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so f is scaled by the display density; 8.5 dp at
        // density 2.0 becomes 17 px.
        int px = (int) TypedValue.applyDimension(1, f, view.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        // The instanceof test is also false for null, so a view without layout params reaches the
        // early return below.
        ViewGroup.MarginLayoutParams marginParams = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
        if (marginParams != null) {
            marginParams.bottomMargin = px;
            marginLayoutParams = marginParams;
        }
        if (marginLayoutParams == null) {
            return;
        }
        // Setting the params again makes the view request a new layout; changing the field alone
        // would not cause a re-layout.
        view.setLayoutParams(marginLayoutParams);
    }

    public static final void setMarginEnd(View view, float f) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        int px = (int) TypedValue.applyDimension(1, f, view.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        ViewGroup.MarginLayoutParams marginParams = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
        if (marginParams != null) {
            // The end margin follows layout direction, so in a right-to-left layout it lands on
            // the left side.
            marginParams.setMarginEnd(px);
            marginLayoutParams = marginParams;
        }
        if (marginLayoutParams == null) {
            return;
        }
        view.setLayoutParams(marginLayoutParams);
    }

    public static final void setMarginStart(View view, float f) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        int px = (int) TypedValue.applyDimension(1, f, view.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        ViewGroup.MarginLayoutParams marginParams = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
        if (marginParams != null) {
            // The start margin is resolved against layout direction like the end margin, unlike
            // top and bottom, which set fixed fields.
            marginParams.setMarginStart(px);
            marginLayoutParams = marginParams;
        }
        if (marginLayoutParams == null) {
            return;
        }
        view.setLayoutParams(marginLayoutParams);
    }

    public static final void setMarginTop(View view, float f) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        int px = (int) TypedValue.applyDimension(1, f, view.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        ViewGroup.MarginLayoutParams marginParams = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
        if (marginParams != null) {
            marginParams.topMargin = px;
            marginLayoutParams = marginParams;
        }
        if (marginLayoutParams == null) {
            return;
        }
        view.setLayoutParams(marginLayoutParams);
    }
}
