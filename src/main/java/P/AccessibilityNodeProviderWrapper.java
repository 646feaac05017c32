package P;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import java.util.List;

/**
 * Forwards platform node-provider calls to helper. Each result wraps the platform node in field a.
 */
public class AccessibilityNodeProviderWrapper extends AccessibilityNodeProvider {
    public final AccessibilityNodeProviderCompat helper;

    public AccessibilityNodeProviderWrapper(AccessibilityNodeProviderCompat helper) {
        this.helper = helper;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        AccessibilityNodeInfoCompat item = this.helper.createAccessibilityNodeInfo(i);
        // A null from the helper means there is no node for this virtual id, and the platform
        // receives null.
        if (item == null) {
            return null;
        }
        return item.unwrap();
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        this.helper.getClass();
        // Text search always returns null here, whatever the query.
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        AccessibilityNodeInfoCompat focused = this.helper.findFocus(i);
        if (focused == null) {
            return null;
        }
        return focused.unwrap();
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        // The helper's result is returned as whether the action was handled.
        return this.helper.performAction(i, i2, bundle);
    }
}
