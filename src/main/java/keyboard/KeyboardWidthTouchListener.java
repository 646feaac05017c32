/*
 * Drag handler that resizes the keyboard preview's width in a KeyboardSettingFragment and saves it
 * when the finger lifts. actionId selects the handle: 0 widens the preview as the finger moves
 * left, and any other value widens it as the finger moves right. Touch-down stores the raw X and
 * the preview's current width in the shared FloatRef and IntRef. Each move then sets the layout
 * width from that start point, clamped between minWidth and maxWidth, and touch-up calls
 * saveWidthSetting.
 */
package keyboard;

import app.ui.binding.KeyboardSettingBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;

import kotlin.ranges.RangesKt;

import android.view.MotionEvent;
import android.view.View;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_setting.KeyboardSettingFragment;

public final class KeyboardWidthTouchListener implements View.OnTouchListener {
    public final int actionId;
    /**
     * The bounds have different types: maxWidth is widened to float in the clamp, and the clamped
     * value is truncated back to int pixels.
     */
    public final float minWidth;
    public final int maxWidth;
    public final KeyboardSettingFragment fragment;
    public final FloatRef initialX;
    public final IntRef initialWidth;

    public KeyboardWidthTouchListener(FloatRef initialX, IntRef initialWidth, KeyboardSettingFragment fragment, float minWidth, int maxWidth, int actionId) {
        this.actionId = actionId;
        this.initialX = initialX;
        this.initialWidth = initialWidth;
        this.fragment = fragment;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Both branches consume every event by returning true, which keeps MOVE and UP events
        // coming after DOWN.
        switch (this.actionId) {
            case 0: {
                FloatRef startX = this.initialX;
                Intrinsics.checkNotNullParameter(startX, "$initialX");
                IntRef startWidthRef = this.initialWidth;
                Intrinsics.checkNotNullParameter(startWidthRef, "$initialWidth");
                KeyboardSettingFragment keyboardSettingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(keyboardSettingFragment, "this$0");
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; cancel or
                // multi-pointer actions leave the preview as it is and save nothing.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            // Dragging left grows the preview.
                            float deltaX = motionEvent.getRawX() - startX.element;
                            int startWidth = startWidthRef.element;
                            float min = this.minWidth;
                            int max = this.maxWidth;
                            // Example: start width 800 and the finger moved from rawX 500 to 450,
                            // so deltaX is -50 and the width is 850 before clamping; with a
                            // maxWidth of 820 it becomes 820.
                            float width = RangesKt.coerceIn(startWidth - deltaX, min, max);
                            KeyboardSettingBinding binding = keyboardSettingFragment.binding;
                            // Throws NullPointerException if the binding is null at this point;
                            // the binding is read and checked again before requestLayout.
                            Intrinsics.checkNotNull(binding);
                            binding.keyboardPreview.getLayoutParams().width = (int) width;
                            KeyboardSettingBinding updatedBinding = keyboardSettingFragment.binding;
                            Intrinsics.checkNotNull(updatedBinding);
                            // The layout params are edited in place, so requestLayout is what
                            // makes the new width take effect.
                            updatedBinding.keyboardPreview.requestLayout();
                        }
                    } else {
                        // The width is saved only on lift, and unlike the height listener no
                        // density is passed.
                        KeyboardSettingFragment.saveWidthSetting(keyboardSettingFragment);
                    }
                } else {
                    // The start point is reset on every touch-down, so each drag is measured from
                    // where it began rather than from the previous drag.
                    startX.element = motionEvent.getRawX();
                    KeyboardSettingBinding binding = keyboardSettingFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // getWidth gives the current laid-out width in pixels, which may differ from
                    // any saved setting.
                    startWidthRef.element = binding.keyboardPreview.getWidth();
                }
                return true;
            }
            default: {
                FloatRef startX = this.initialX;
                Intrinsics.checkNotNullParameter(startX, "$initialX");
                IntRef startWidthRef = this.initialWidth;
                Intrinsics.checkNotNullParameter(startWidthRef, "$initialWidth");
                KeyboardSettingFragment keyboardSettingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(keyboardSettingFragment, "this$0");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            // Dragging right grows the preview.
                            float deltaX = motionEvent.getRawX() - startX.element;
                            int startWidth = startWidthRef.element;
                            float min = this.minWidth;
                            int max = this.maxWidth;
                            // Mirror of case 0: from 800, moving right from rawX 500 to 550 gives
                            // 850, while moving left 1000 pixels gives -200, which clamps up to
                            // minWidth.
                            float width = RangesKt.coerceIn(startWidth + deltaX, min, max);
                            KeyboardSettingBinding binding = keyboardSettingFragment.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.keyboardPreview.getLayoutParams().width = (int) width;
                            KeyboardSettingBinding updatedBinding = keyboardSettingFragment.binding;
                            Intrinsics.checkNotNull(updatedBinding);
                            updatedBinding.keyboardPreview.requestLayout();
                        }
                    } else {
                        KeyboardSettingFragment.saveWidthSetting(keyboardSettingFragment);
                    }
                } else {
                    startX.element = motionEvent.getRawX();
                    KeyboardSettingBinding binding = keyboardSettingFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    startWidthRef.element = binding.keyboardPreview.getWidth();
                }
                return true;
            }
        }
    }
}
