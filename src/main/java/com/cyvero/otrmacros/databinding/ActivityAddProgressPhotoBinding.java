/*
 * Turns the activity_add_progress_photo layout into a typed handle whose only view is its
 * FrameLayout root. Both inflate overloads build the view tree and pass it to bind, which casts
 * the root without looking up any child views.
 */
package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvero.otrmacros.R;

public final class ActivityAddProgressPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityAddProgressPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProgressPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProgressPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root rather than parent, so bind receives
    // the right view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_progress_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddProgressPhotoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, hence this explicit test.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frameLayout and rootView end up as the same object; a root that is not a FrameLayout fails
    // here with ClassCastException.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new ActivityAddProgressPhotoBinding((FrameLayout) rootView, frameLayout);
  }
}
