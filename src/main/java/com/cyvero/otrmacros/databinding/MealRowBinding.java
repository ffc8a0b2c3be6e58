package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvero.otrmacros.R;

/**
 * A view binding representing the layout file {@code res/layout/meal_row.xml}. This class provides
 * access to all of the views present in the layout file, which can then be referenced in code.
 * Using the binding improves performance by allowing the system to cache references after the first
 * use of {@link findViewById}.
 *
 * Generated class - do not modify by hand.
 */
public final class MealRowBinding implements ViewBinding {
  /**
   * meal_row declares no child views with ids, so the binding holds only the root.
   */
  @NonNull
  private final LinearLayout rootView;

  private MealRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meal_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealRowBinding bind(@NonNull View rootView) {
    // Needed because casting null to LinearLayout succeeds. Without this check, a null root would
    // yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another class throws ClassCastException.
    return new MealRowBinding((LinearLayout) rootView);
  }
}
