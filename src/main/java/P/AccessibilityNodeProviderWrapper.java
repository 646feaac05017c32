/*
 * Adapts a C_2 helper to the platform AccessibilityNodeProvider. It forwards node creation, focus
 * lookup and actions to the helper and unwraps each returned e into its AccessibilityNodeInfo
 * field a; text search always returns null.
 */
package P;

import A1.C_2;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityNodeProviderWrapper extends AccessibilityNodeProvider {
    public final C_2 helper;

    public AccessibilityNodeProviderWrapper(C_2 helper) {
        this.helper = helper;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        // A null result from the helper is passed on as a null node for that virtual view id.
        e item = this.helper.s(i);
        if (item == null) {
            return null;
        }
        return item.a;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        // getClass throws if the helper is null; no search is run and null is returned.
        this.helper.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        e focused = this.helper.u(i);
        if (focused == null) {
            return null;
        }
        return focused.a;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        // The helper's boolean result is returned unchanged as the action's handled flag.
        return this.helper.z(i, i2, bundle);
    }
}
