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
 * A view binding representing the layout file
 * {@code res/layout/row_multiple_choice_input_field.xml}. This class provides access to all of the
 * views present in the layout file, which can then be referenced in code. Using the binding
 * improves performance by allowing the system to cache references after the first use of {@link
 * findViewById}.
 *
 * Generated class - do not modify by hand.
 */
public final class RowMultipleChoiceInputFieldBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type matches the RelativeLayout root of
   * row_multiple_choice_input_field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All three views are non-null. bind constructs the binding only after each lookup succeeds.
   */
  @NonNull
  public final TextView labelTextView;

  /**
   * The same R.id value as layoutContainer in the other input-field rows. Lookup is scoped to this
   * rootView, so it binds this row's container.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final Button selectedOptionButton;

  private RowMultipleChoiceInputFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelTextView, @NonNull LinearLayout layoutContainer,
      @NonNull Button selectedOptionButton) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.layoutContainer = layoutContainer;
    this.selectedOptionButton = selectedOptionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMultipleChoiceInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes cannot be applied and are dropped. The view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMultipleChoiceInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is returned because attachToRoot is false. parent only shapes layout
    // params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_multiple_choice_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMultipleChoiceInputFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is label, container, then selected-option button. The exception names only the
    // first id not found.
    missingId: {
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

      id = R.id.selectedOptionButton;
      // A view under this id that is not a Button throws ClassCastException here, not the
      // missing-view exception.
      Button selectedOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedOptionButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RowMultipleChoiceInputFieldBinding((RelativeLayout) rootView, labelTextView,
          layoutContainer, selectedOptionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
