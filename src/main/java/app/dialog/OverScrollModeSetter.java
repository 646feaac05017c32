/*
 * Sets a dialog scroll view's over-scroll mode from its measured size: it casts the argument,
 * calls a() on it, chooses a mode and returns m_2.a.
 */
package app.dialog;

import C3.m_2;

import P3.l_2;

import Q3.j_2;
import Q3.k_2;

import android.view.View;

import com.afollestad.materialdialogs.internal.main.DialogScrollView;

public final class OverScrollModeSetter extends k_2 implements l_2 {
    public static final OverScrollModeSetter INSTANCE = new OverScrollModeSetter(1);

    public OverScrollModeSetter(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        int integer;
        DialogScrollView dialogScrollView = (DialogScrollView) obj;
        j_2.g(dialogScrollView, "$receiver");
        dialogScrollView.a();
        // Over-scroll only when the first child is taller than the view
        if (dialogScrollView.getChildCount() == 0 || dialogScrollView.getMeasuredHeight() == 0) {
            integer = 2;
        } else {
            View childAt = dialogScrollView.getChildAt(0);
            j_2.b(childAt, "getChildAt(0)");
            // Compares the child's measured height with the view's current height: a 900 px child
            // in a 600 px view gets 1, which is View.OVER_SCROLL_IF_CONTENT_SCROLLS.
            integer = childAt.getMeasuredHeight() > dialogScrollView.getHeight() ? 1 : 2;
        }
        dialogScrollView.setOverScrollMode(integer);
        return m_2.a;
    }
}
