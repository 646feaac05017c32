/*
 * View binding for the material variant of the active popup layout. inflate builds the view from
 * popup_layout_active_material and optionally adds it to a parent. bind casts the root to
 * KeyWindowLayout and requires a popup_text_active child, the same ID as the non-material active
 * binding, or throws a NullPointerException naming it.
 */
package com.obvino.tabletkey.databinding;

import util.CloseableUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.obvino.core.ui.key_window.KeyWindowLayout;
import com.obvino.tabletkey.R;

public final class PopupLayoutActiveMaterialBinding {

    /**
     * Holds the same object as rootView; bind supplies the root for both fields.
     */
    public final KeyWindowLayout bubbleLayoutActive;

    public final MaterialTextView popupTextActive;

    private final KeyWindowLayout rootView;

    private PopupLayoutActiveMaterialBinding(KeyWindowLayout keyWindowLayout, KeyWindowLayout keyWindowLayout2, MaterialTextView materialTextView) {
        this.rootView = keyWindowLayout;
        this.bubbleLayoutActive = keyWindowLayout2;
        this.popupTextActive = materialTextView;
    }

    public static PopupLayoutActiveMaterialBinding bind(View view) {
        // A root of any other type fails here with ClassCastException.
        KeyWindowLayout keyWindowLayout = (KeyWindowLayout) view;
        int i = R.id.popup_text_active;
        MaterialTextView materialTextView = (MaterialTextView) CloseableUtils.findChildViewById(i, view);
        if (materialTextView != null) {
            return new PopupLayoutActiveMaterialBinding(keyWindowLayout, keyWindowLayout, materialTextView);
        }
        // The resource name of the missing ID is looked up for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PopupLayoutActiveMaterialBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the inflated view is left unattached.
        return inflate(layoutInflater, null, false);
    }

    public static PopupLayoutActiveMaterialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated unattached and then added only when z is true, so bind always
        // receives the inflated root. A true z with a null viewGroup fails.
        View viewInflate = layoutInflater.inflate(R.layout.popup_layout_active_material, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public KeyWindowLayout getRoot() {
        return this.rootView;
    }
}
