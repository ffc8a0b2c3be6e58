package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

/**
 * Holds the non-null views of R.layout.activity_meal_entry. The constructor is private, so instances
 * come only from inflate or bind.
 */
public final class ActivityMealEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addFoodButton;

  @NonNull
  public final RecyclerView mealEntryRecyclerview;

  private ActivityMealEntryBinding(@NonNull LinearLayout rootView, @NonNull Button addFoodButton, @NonNull RecyclerView mealEntryRecyclerview) {
    this.rootView = rootView;
    this.addFoodButton = addFoodButton;
    this.mealEntryRecyclerview = mealEntryRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meal_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addFoodButton;
      Button addFoodButton = ViewBindings.findChildViewById(rootView, id);
      if (addFoodButton == null) {
        break missingId;
      }

      id = R.id.mealEntryRecyclerview;
      RecyclerView mealEntryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mealEntryRecyclerview == null) {
        break missingId;
      }

      return new ActivityMealEntryBinding((LinearLayout) rootView, addFoodButton, mealEntryRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
