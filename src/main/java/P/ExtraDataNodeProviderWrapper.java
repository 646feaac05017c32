package P;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/**
 * Adds the extra-data hook, but here it leaves the node and bundle unchanged.
 */
public final class ExtraDataNodeProviderWrapper extends AccessibilityNodeProviderWrapper {
    public ExtraDataNodeProviderWrapper(AccessibilityNodeProviderCompat helper) {
        super(helper);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        this.helper.getClass();
    }
}
