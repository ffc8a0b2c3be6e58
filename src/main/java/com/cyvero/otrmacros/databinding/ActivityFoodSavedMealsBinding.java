package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

/**
 * Holds the non-null views of R.layout.activity_food_saved_meals. The constructor is private, so instances
 * come only from inflate or bind.
 */
public final class ActivityFoodSavedMealsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mealRecyclerview;

  private ActivityFoodSavedMealsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mealRecyclerview) {
    this.rootView = rootView;
    this.mealRecyclerview = mealRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodSavedMealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodSavedMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_food_saved_meals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodSavedMealsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mealRecyclerview;
      RecyclerView mealRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mealRecyclerview == null) {
        break missingId;
      }

      return new ActivityFoodSavedMealsBinding((FrameLayout) rootView, mealRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
