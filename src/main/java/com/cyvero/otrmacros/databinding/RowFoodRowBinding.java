package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

/**
 * A view binding representing the layout file {@code res/layout/row_food_row.xml}. This class
 * provides access to all of the views present in the layout file, which can then be referenced in
 * code. Using the binding improves performance by allowing the system to cache references after the
 * first use of {@link findViewById}.
 *
 * Generated class - do not modify by hand.
 */
public final class RowFoodRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type is the LinearLayout at the root of row_food_row.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandTextView;

  /**
   * R.id.titleTextView is the same int in every layout that declares it. The lookup stays scoped
   * to this row's rootView.
   */
  @NonNull
  public final TextView titleTextView;

  private RowFoodRowBinding(@NonNull LinearLayout rootView, @NonNull TextView brandTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.brandTextView = brandTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFoodRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes are dropped and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFoodRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. Attaching is done by addView so that bind
    // still gets the row itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_food_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFoodRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // brandTextView is looked up first. If both views are missing, only its id is reported.
    missingId: {
      id = R.id.brandTextView;
      TextView brandTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RowFoodRowBinding((LinearLayout) rootView, brandTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
