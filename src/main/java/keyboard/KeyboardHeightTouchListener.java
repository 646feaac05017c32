/*
 * Drag handler that resizes the keyboard preview's height in a KeyboardSettingFragment and saves
 * the result when the finger lifts. actionId picks one of two handles: 0 grows the preview as the
 * finger moves up, and any other value grows it as the finger moves down. The FloatRef and IntRef
 * passed in carry the touch start point and the starting height between events; ACTION_DOWN writes
 * them and each ACTION_MOVE reads them.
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

public final class KeyboardHeightTouchListener implements View.OnTouchListener {
    public final int actionId;
    public final FloatRef initialY;
    public final IntRef initialHeight;
    public final KeyboardSettingFragment fragment;
    /**
     * Clamp bounds for the preview height in pixels; density is only passed on to
     * saveHeightSetting.
     */
    public final float minHeight;
    public final float maxHeight;
    public final float density;

    public KeyboardHeightTouchListener(FloatRef initialY, IntRef initialHeight, KeyboardSettingFragment fragment, float minHeight, float maxHeight, float density, int actionId) {
        this.actionId = actionId;
        this.initialY = initialY;
        this.initialHeight = initialHeight;
        this.fragment = fragment;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.density = density;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true for every event keeps the view receiving the MOVE and UP events that
        // follow DOWN.
        switch (this.actionId) {
            case 0: {
                FloatRef startY = this.initialY;
                Intrinsics.checkNotNullParameter(startY, "$initialY");
                IntRef startHeight = this.initialHeight;
                Intrinsics.checkNotNullParameter(startHeight, "$initialHeight");
                KeyboardSettingFragment keyboardSettingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(keyboardSettingFragment, "this$0");
                // Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; any other
                // action, including ACTION_CANCEL, changes nothing and saves nothing.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            // Dragging up grows the preview.
                            float deltaY = motionEvent.getRawY() - startY.element;
                            // Example: start height 600 and the touch moved from rawY 1000 to 900,
                            // so deltaY is -100 and height is 700. The result is then clamped into
                            // [minHeight, maxHeight] and truncated by the int cast.
                            float height = RangesKt.coerceIn(startHeight.element - deltaY, this.minHeight, this.maxHeight);
                            KeyboardSettingBinding binding = keyboardSettingFragment.binding;
                            // checkNotNull throws NullPointerException if the fragment's binding
                            // is null here; the binding is read and checked again before
                            // requestLayout.
                            Intrinsics.checkNotNull(binding);
                            binding.keyboardPreview.getLayoutParams().height = (int) height;
                            KeyboardSettingBinding updatedBinding = keyboardSettingFragment.binding;
                            Intrinsics.checkNotNull(updatedBinding);
                            // Editing layoutParams.height in place does not remeasure the view, so
                            // requestLayout is what applies the new height.
                            updatedBinding.keyboardPreview.requestLayout();
                        }
                    } else {
                        // The height is saved only on ACTION_UP, once per drag.
                        KeyboardSettingFragment.saveHeightSetting(keyboardSettingFragment, this.density);
                    }
                } else {
                    // Raw screen coordinates do not shift when the touched view moves as the
                    // preview resizes, unlike the view-relative getY.
                    startY.element = motionEvent.getRawY();
                    KeyboardSettingBinding binding = keyboardSettingFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // The start height is the laid-out height at touch-down, not the saved
                    // setting.
                    startHeight.element = binding.keyboardPreview.getHeight();
                }
                return true;
            }
            default: {
                FloatRef startY = this.initialY;
                Intrinsics.checkNotNullParameter(startY, "$initialY");
                IntRef startHeight = this.initialHeight;
                Intrinsics.checkNotNullParameter(startHeight, "$initialHeight");
                KeyboardSettingFragment keyboardSettingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(keyboardSettingFragment, "this$0");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            // Dragging down grows the preview.
                            float deltaY = motionEvent.getRawY() - startY.element;
                            // Same drag as case 0 with the sign flipped: from 600, moving down 50
                            // pixels gives 650, and a result of 900 with a maxHeight of 800
                            // becomes 800.
                            float height = RangesKt.coerceIn(startHeight.element + deltaY, this.minHeight, this.maxHeight);
                            KeyboardSettingBinding binding = keyboardSettingFragment.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.keyboardPreview.getLayoutParams().height = (int) height;
                            KeyboardSettingBinding updatedBinding = keyboardSettingFragment.binding;
                            Intrinsics.checkNotNull(updatedBinding);
                            updatedBinding.keyboardPreview.requestLayout();
                        }
                    } else {
                        KeyboardSettingFragment.saveHeightSetting(keyboardSettingFragment, this.density);
                    }
                } else {
                    startY.element = motionEvent.getRawY();
                    KeyboardSettingBinding binding = keyboardSettingFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    startHeight.element = binding.keyboardPreview.getHeight();
                }
                return true;
            }
        }
    }
}
