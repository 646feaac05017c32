/*
 * Holds the views of a list dialog layout. A second constructor fills the same fields from a
 * different set of widgets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ListDialogBinding {
   public final Button cancelBtn;
   /**
    * Typed as View so that either constructor can store its own widget type here.
    */
   public final View expandButton;
   public final View listDialog;
   public final TextInputEditText mainTextInput;
   public final View mainTextInputEditText;
   public final View manualAddFab;
   public final LinearLayout searchActionView;
   public final RecyclerView searchResultsRecyclerView;

   /**
    * rootView is accepted but no field stores it.
    */
   public ListDialogBinding(CoordinatorLayout rootView, Button cancelBtn, ImageButton expandButton, CardView listDialog, TextInputEditText mainTextInput, TextInputEditText mainTextInputEditText, FloatingActionButton manualAddFab, LinearLayout searchActionView, RecyclerView searchResultsRecyclerView) {
      this.cancelBtn = cancelBtn;
      this.expandButton = expandButton;
      this.listDialog = listDialog;
      this.mainTextInput = mainTextInput;
      this.mainTextInputEditText = mainTextInputEditText;
      this.manualAddFab = manualAddFab;
      this.searchActionView = searchActionView;
      this.searchResultsRecyclerView = searchResultsRecyclerView;
   }

   // A second layout fills the same view slots with other widget types.
   public ListDialogBinding(Button button, LinearLayout layout, RecyclerView recyclerView, TextInputLayout inputLayout, AutoCompleteTextView autoCompleteView, TextInputEditText editText, TextInputLayout secondInputLayout, ChipGroup chipGroup) {
      this.cancelBtn = button;
      this.searchActionView = layout;
      this.searchResultsRecyclerView = recyclerView;
      // Field names follow the first layout. Here expandButton holds a TextInputLayout, listDialog
      // an AutoCompleteTextView, mainTextInputEditText another TextInputLayout and manualAddFab a
      // ChipGroup, so casts must match the constructor that built the binding.
      this.expandButton = inputLayout;
      this.listDialog = autoCompleteView;
      this.mainTextInput = editText;
      this.mainTextInputEditText = secondInputLayout;
      this.manualAddFab = chipGroup;
   }
}
