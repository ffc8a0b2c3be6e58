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
 * A view binding representing the layout file {@code res/layout/view_meals_list_meal.xml}. This
 * class provides access to all of the views present in the layout file, which can then be
 * referenced in code. Using the binding improves performance by allowing the system to cache
 * references after the first use of {@link findViewById}.
 *
 * Generated class - do not modify by hand.
 */
public final class ViewMealsListMealBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type matches the LinearLayout root of view_meals_list_meal.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only bound child. It is non-null because bind throws before construction when it is
   * absent.
   */
  @NonNull
  public final TextView mealNameTextView;

  private ViewMealsListMealBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mealNameTextView) {
    this.rootView = rootView;
    this.mealNameTextView = mealNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMealsListMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMealsListMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView attaches, so the inflated view, not parent,
    // reaches bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_meals_list_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMealsListMealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a break always reports mealNameTextView.
    missingId: {
      id = R.id.mealNameTextView;
      TextView mealNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (mealNameTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewMealsListMealBinding((LinearLayout) rootView, mealNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
