/*
 * Wraps an AccessibilityNodeInfo.AccessibilityAction together with an id, an optional command
 * object and an optional command class, and predefines a set of standard actions in a static
 * initializer. Every constructor funnels into the five-argument one. That constructor reuses a
 * supplied platform action or else builds one from the id and label, so platformAction is never
 * null afterwards. Equality and hashing go by the platform action alone. toString prefers a name
 * looked up from actionId and falls back to the platform action's label.
 */
package P;

import O.A_2;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat actionClick;
    public static final AccessibilityActionCompat actionScrollForward;
    public static final AccessibilityActionCompat actionScrollBackward;
    public static final AccessibilityActionCompat actionBit18;
    public static final AccessibilityActionCompat actionBit19;
    public static final AccessibilityActionCompat actionBit20;
    public static final AccessibilityActionCompat actionScrollToPosition;
    public static final AccessibilityActionCompat actionScrollUp;
    public static final AccessibilityActionCompat actionScrollDown;
    public static final AccessibilityActionCompat actionScrollInDirection;
    /**
     * Id passed at construction; for the predefined entries it is either a power-of-two bit or an
     * android.R.id action id.
     */
    public final int actionId;
    /**
     * Optional class supplied with the action; null for every predefined entry that does not pass
     * one.
     */
    public final Class commandClass;
    /**
     * Typed as Object but always an AccessibilityNodeInfo.AccessibilityAction after construction,
     * which is why getId and toString can cast it.
     */
    public final Object platformAction;
    /**
     * Optional command object; both short constructors pass null, as do all predefined entries.
     */
    public final o_2 viewCommand;

    static {
        // Ids from 1 up to 2097152 double at each step; only some of these entries are kept in
        // named fields, and entries given a class pass it as commandClass with no label.
        new AccessibilityActionCompat(null, 1);
        new AccessibilityActionCompat(null, 2);
        new AccessibilityActionCompat(null, 4);
        new AccessibilityActionCompat(null, 8);
        actionClick = new AccessibilityActionCompat(null, 16);
        new AccessibilityActionCompat(null, 32);
        new AccessibilityActionCompat(null, 64);
        new AccessibilityActionCompat(null, 128);
        new AccessibilityActionCompat(256, h_2.class);
        new AccessibilityActionCompat(512, h_2.class);
        new AccessibilityActionCompat(1024, i.class);
        new AccessibilityActionCompat(2048, i.class);
        actionScrollForward = new AccessibilityActionCompat(null, 4096);
        actionScrollBackward = new AccessibilityActionCompat(null, 8192);
        new AccessibilityActionCompat(null, 16384);
        new AccessibilityActionCompat(null, 32768);
        new AccessibilityActionCompat(null, 65536);
        new AccessibilityActionCompat(131072, m_2.class);
        actionBit18 = new AccessibilityActionCompat(null, 262144);
        actionBit19 = new AccessibilityActionCompat(null, 524288);
        actionBit20 = new AccessibilityActionCompat(null, 1048576);
        new AccessibilityActionCompat(2097152, n_2.class);
        // Read once so that each version-gated entry below can choose between the platform
        // constant and null.
        int sdkInt = Build.VERSION.SDK_INT;
        // From here on each entry passes a platform action object plus its android.R.id id, so no
        // label is needed.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        actionScrollToPosition = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, k_2.class);
        actionScrollUp = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        actionScrollDown = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Below API 29 this passes null, so the constructor builds a new AccessibilityAction from
        // the page-up id with a null label; every gated entry below falls back the same way under
        // its own level (26, 28, 30, 32, 33 or 34).
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, l_2.class);
        new AccessibilityActionCompat(sdkInt >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, j_2.class);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // On API 34 and above the platform action comes from A_2.a(); below that a label-less
        // action is built from the id.
        actionScrollInDirection = new AccessibilityActionCompat(sdkInt >= 34 ? A_2.a() : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Label form: the platform action is built from i and str, with no command object or class.
     */
    public AccessibilityActionCompat(String str, int i) {
        this(null, i, str, null, null);
    }

    /**
     * Class form: no label is given, so the platform action built from i has a null label.
     */
    public AccessibilityActionCompat(int i, Class cls) {
        this(null, i, null, null, cls);
    }

    /**
     * Returns the id held by the wrapped platform action, not the actionId field.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getId();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        // Only platformAction is compared; actionId, viewCommand and commandClass are ignored, so
        // two wrappers around an equal platform action are equal.
        Object obj2 = ((AccessibilityActionCompat) obj).platformAction;
        Object obj3 = this.platformAction;
        if (obj3 == null) {
            if (obj2 != null) {
                return false;
            }
        } else if (!obj3.equals(obj2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same field that equals compares, which keeps the two consistent.
        Object obj = this.platformAction;
        return obj != null ? obj.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AccessibilityActionCompat: ");
        // The name for actionId is looked up first, and the label is used only when that lookup
        // gives ACTION_UNKNOWN. For example, an unknown id labelled Archive prints
        // AccessibilityActionCompat: Archive, and with no label it prints
        // AccessibilityActionCompat: ACTION_UNKNOWN.
        String actionName = e.d(this.actionId);
        if (actionName.equals("ACTION_UNKNOWN")) {
            Object obj = this.platformAction;
            if (((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel() != null) {
                actionName = ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getLabel().toString();
            }
        }
        sb.append(actionName);
        return sb.toString();
    }

    /**
     * Reuses obj when given and otherwise creates a platform action from i and str, so
     * platformAction is never null once this returns.
     */
    public AccessibilityActionCompat(Object obj, int i, String str, o_2 viewCommand, Class cls) {
        this.actionId = i;
        this.viewCommand = viewCommand;
        if (obj == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(i, str);
        } else {
            this.platformAction = obj;
        }
        this.commandClass = cls == null ? null : cls;
    }
}
