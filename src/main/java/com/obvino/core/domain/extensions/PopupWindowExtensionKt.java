package com.obvino.core.domain.extensions;

import Q3.Intrinsics;

import android.widget.PopupWindow;

public final class PopupWindowExtensionKt {
    /**
     * Dismisses only a showing popup, so repeated calls are harmless.
     */
    public static final void hide(PopupWindow popupWindow) {
        Intrinsics.f(popupWindow, "<this>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
