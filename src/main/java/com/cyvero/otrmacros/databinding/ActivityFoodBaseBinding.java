/*
 * Wraps the activity_food_base layout: a FrameLayout root containing a RecyclerView and an
 * AVLoadingIndicatorView. Inflation always goes through bind, which finds both by ID,
 * loadingIndicator first. It either returns a binding holding them or throws NullPointerException
 * naming the missing one.
 */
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
import com.wang.avi.AVLoadingIndicatorView;

public final class ActivityFoodBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The type comes from the com.wang.avi library; bind casts whatever view carries this ID to it.
   */
  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final RecyclerView searchRecyclerView;

  private ActivityFoodBaseBinding(@NonNull FrameLayout rootView,
      @NonNull AVLoadingIndicatorView loadingIndicator,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the root view rather than parent.
    View root = inflater.inflate(R.layout.activity_food_base, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodBaseBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.loadingIndicator;
      AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      // Runs only if loadingIndicator was found; with both views missing, the message names
      // loadingIndicator.
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      return new ActivityFoodBaseBinding((FrameLayout) rootView, loadingIndicator,
          searchRecyclerView);
    }
    // Only reached via break, where id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
