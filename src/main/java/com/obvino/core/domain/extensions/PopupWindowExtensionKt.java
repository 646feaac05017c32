/*
 * Dismisses a popup window only while it is showing, so calling it on a popup that is already
 * hidden does nothing.
 */
package com.obvino.core.domain.extensions;

import kotlin.jvm.internal.Intrinsics;

import android.widget.PopupWindow;

public final class PopupWindowExtensionKt {
    public static final void hide(PopupWindow popupWindow) {
        Intrinsics.checkNotNullParameter(popupWindow, "<this>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
