/*
 * View binding for the plain popup layout. inflate creates the view from popup_layout, adding it
 * to a parent only when asked. bind casts the root to KeyWindowLayout and finds the popup_text
 * child, throwing a NullPointerException that names the ID when that child is absent.
 */
package com.obvino.tabletkey.databinding;

import util.CloseableUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.obvino.core.ui.key_window.KeyWindowLayout;
import com.obvino.tabletkey.R;

public final class PopupLayoutBinding {

    /**
     * Same object as rootView, because the root is passed for both.
     */
    public final KeyWindowLayout bubbleLayout;

    public final MaterialTextView popupText;

    private final KeyWindowLayout rootView;

    private PopupLayoutBinding(KeyWindowLayout keyWindowLayout, KeyWindowLayout keyWindowLayout2, MaterialTextView materialTextView) {
        this.rootView = keyWindowLayout;
        this.bubbleLayout = keyWindowLayout2;
        this.popupText = materialTextView;
    }

    public static PopupLayoutBinding bind(View view) {
        // A root that is not a KeyWindowLayout throws ClassCastException.
        KeyWindowLayout keyWindowLayout = (KeyWindowLayout) view;
        int i = R.id.popup_text;
        MaterialTextView materialTextView = (MaterialTextView) CloseableUtils.findChildViewById(i, view);
        if (materialTextView != null) {
            return new PopupLayoutBinding(keyWindowLayout, keyWindowLayout, materialTextView);
        }
        // The ID is turned into its resource name for the error text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PopupLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent, so nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static PopupLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation never attaches; the view is added explicitly when z is true, which then needs
        // a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.popup_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public KeyWindowLayout getRoot() {
        return this.rootView;
    }
}
