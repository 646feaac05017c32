/*
 * Holds a card layout's root view together with its select icon, thumbnail and title views, so
 * callers can reach them without repeated lookups.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardLayoutBinding {
   public final ConstraintLayout rootView;
   public final ImageView selectIcon;
   public final ImageView templateThumbnail;
   public final TextView titleText;

   public CardLayoutBinding(ConstraintLayout rootView, ImageView selectIcon, ImageView templateThumbnail, TextView titleText) {
      this.rootView = rootView;
      this.selectIcon = selectIcon;
      this.templateThumbnail = templateThumbnail;
      this.titleText = titleText;
   }
}
