package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

/**
 * Holds the non-null views of R.layout.activity_food_root. The constructor is private, so instances
 * come only from inflate or bind.
 */
public final class ActivityFoodRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button browseAllFoodsButton;

  @NonNull
  public final Button browseCategoriesButton;

  @NonNull
  public final Button browseSavedMealsButton;

  private ActivityFoodRootBinding(@NonNull LinearLayout rootView, @NonNull Button browseAllFoodsButton, @NonNull Button browseCategoriesButton, @NonNull Button browseSavedMealsButton) {
    this.rootView = rootView;
    this.browseAllFoodsButton = browseAllFoodsButton;
    this.browseCategoriesButton = browseCategoriesButton;
    this.browseSavedMealsButton = browseSavedMealsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_food_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodRootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.browseAllFoodsButton;
      Button browseAllFoodsButton = ViewBindings.findChildViewById(rootView, id);
      if (browseAllFoodsButton == null) {
        break missingId;
      }

      id = R.id.browseCategoriesButton;
      Button browseCategoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (browseCategoriesButton == null) {
        break missingId;
      }

      id = R.id.browseSavedMealsButton;
      Button browseSavedMealsButton = ViewBindings.findChildViewById(rootView, id);
      if (browseSavedMealsButton == null) {
        break missingId;
      }

      return new ActivityFoodRootBinding((LinearLayout) rootView, browseAllFoodsButton, browseCategoriesButton, browseSavedMealsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
