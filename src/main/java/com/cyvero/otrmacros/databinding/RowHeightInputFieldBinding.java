package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

/**
 * A view binding representing the layout file {@code res/layout/row_height_input_field.xml}. This
 * class provides access to all of the views present in the layout file, which can then be
 * referenced in code. Using the binding improves performance by allowing the system to cache
 * references after the first use of {@link findViewById}.
 *
 * Generated class - do not modify by hand.
 */
public final class RowHeightInputFieldBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the root element of row_height_input_field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null once constructed. bind throws before reaching the constructor if any of the three ids
   * is absent.
   */
  @NonNull
  public final Button heightButton;

  @NonNull
  public final TextView labelTextView;

  /**
   * R.id.layoutContainer and R.id.labelTextView are shared with the other input-field rows. Each
   * bind searches only under its own rootView, so the rows do not collide.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  private RowHeightInputFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull Button heightButton, @NonNull TextView labelTextView,
      @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.heightButton = heightButton;
    this.labelTextView = labelTextView;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHeightInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are dropped and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHeightInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view comes back rather than parent. parent still
    // provides layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.row_height_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHeightInputFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break reports the first missing view in the order
    // heightButton, labelTextView, layoutContainer.
    missingId: {
      id = R.id.heightButton;
      Button heightButton = ViewBindings.findChildViewById(rootView, id);
      if (heightButton == null) {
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

      // A root that is not a RelativeLayout throws ClassCastException.
      return new RowHeightInputFieldBinding((RelativeLayout) rootView, heightButton, labelTextView,
          layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
