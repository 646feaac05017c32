/*
 * Adds the extra-data hook to the provider wrapper; it only touches the helper and leaves the node
 * info unchanged.
 */
package P;

import A1.C_2;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ExtraDataNodeProviderWrapper extends AccessibilityNodeProviderWrapper {
    public ExtraDataNodeProviderWrapper(C_2 helper) {
        super(helper);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        // getClass throws on a null helper; the node info and bundle are not modified.
        this.helper.getClass();
    }
}
