package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

/**
 * A view binding representing the layout file {@code res/layout/row_text_input_field.xml}. This
 * class provides access to all of the views present in the layout file, which can then be
 * referenced in code. Using the binding improves performance by allowing the system to cache
 * references after the first use of {@link findViewById}.
 *
 * Generated class - do not modify by hand.
 */
public final class RowTextInputFieldBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the root element of row_text_input_field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null. bind throws before construction if this or either other id is missing.
   */
  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView labelTextView;

  /**
   * The same R.id value as in the other input-field rows. The lookup searches only under this
   * rootView.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  private RowTextInputFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText inputEditText, @NonNull TextView labelTextView,
      @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.labelTextView = labelTextView;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTextInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated view rather than parent. parent
    // supplies layout params only. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_text_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextInputFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the lookup in progress. A break reports the first missing view in the order
    // inputEditText, labelTextView, layoutContainer.
    missingId: {
      id = R.id.inputEditText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RowTextInputFieldBinding((RelativeLayout) rootView, inputEditText, labelTextView,
          layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
