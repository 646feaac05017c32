/*
 * Inflates the keyboard_setting layout and looks up its views once, by id, into final fields.
 * inflate is the only way to get an instance, since the constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.obvino.markdownhelperkeyboard.R;

/**
 * The views of the keyboard size screen (layout keyboard_setting). The keyboard/*.java listeners
 * name the preview keyboardPreview and the pager viewPager: those fields hold the same views as
 * leftContainer and keyboardViewPager.
 */
public final class KeyboardSettingBinding {
   public final ConstraintLayout rootView;
   public final TextView leftTab;
   public final TextView rightTab;
   public final ViewPager2 keyboardViewPager;
   public final TextView switchTitle;
   public final TextView descriptionText;
   public final Button layoutToggle;
   public final Button keyboardSizeSubmit;
   public final Button keyboardSizeReset;
   public final ConstraintLayout leftContainerContent;
   public final ConstraintLayout leftContainer;
   public final View dragHandleTop;
   public final View dragHandleBottom;
   public final View dragHandleLeft;
   public final View dragHandleRight;
   public final View dragHandleCenter;
   public final View keyboardPreview;
   public final ViewPager2 viewPager;

   /**
    * findViewById returns null when the layout has no view with that id, so a missing id leaves
    * its field null rather than failing here.
    */
   private KeyboardSettingBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
      leftTab = rootView.findViewById(R.id.left_tab);
      rightTab = rootView.findViewById(R.id.right_tab);
      keyboardViewPager = rootView.findViewById(R.id.keyboard_view_pager);
      switchTitle = rootView.findViewById(R.id.switch_title);
      descriptionText = rootView.findViewById(R.id.description_text);
      layoutToggle = rootView.findViewById(R.id.layout_toggle);
      keyboardSizeSubmit = rootView.findViewById(R.id.keyboard_size_submit);
      keyboardSizeReset = rootView.findViewById(R.id.keyboard_size_reset);
      leftContainerContent = rootView.findViewById(R.id.left_container_content);
      leftContainer = rootView.findViewById(R.id.left_container);
      dragHandleTop = rootView.findViewById(R.id.drag_handle_top);
      dragHandleBottom = rootView.findViewById(R.id.drag_handle_bottom);
      dragHandleLeft = rootView.findViewById(R.id.drag_handle_left);
      dragHandleRight = rootView.findViewById(R.id.drag_handle_right);
      dragHandleCenter = rootView.findViewById(R.id.drag_handle_center);
      keyboardPreview = leftContainer;
      viewPager = keyboardViewPager;
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static KeyboardSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating without attaching returns the layout's own root, which the cast below needs. A
      // non-null parent still supplies the layout params the root is sized with.
      View root = inflater.inflate(R.layout.keyboard_setting, parent, false);
      // Attaching needs a non-null parent; when attachToParent is false, the parent may be null.
      if (attachToParent) {
         parent.addView(root);
      }
      // The cast requires the layout's root to be a ConstraintLayout.
      return new KeyboardSettingBinding((ConstraintLayout) root);
   }
}
