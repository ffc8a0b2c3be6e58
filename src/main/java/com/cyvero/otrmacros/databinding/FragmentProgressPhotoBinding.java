package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

/**
 * A view binding representing the layout file {@code res/layout/fragment_progress_photo.xml}. This
 * class provides access to all of the views present in the layout file, which can then be
 * referenced in code. Using the binding improves performance by allowing the system to cache
 * references after the first use of {@link findViewById}.
 *
 * Generated class - do not modify by hand.
 */
public final class FragmentProgressPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed RelativeLayout to match the root element of
   * fragment_progress_photo.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null for the binding's lifetime. bind stops before construction if either view is missing.
   */
  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView imageView;

  private FragmentProgressPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateTextView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent, so false is passed and parent only
    // supplies layout params. When attachToParent is true, addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_progress_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Looks up dateTextView, then imageView. If both are missing, only dateTextView is named in
    // the exception.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // passed.
      return new FragmentProgressPhotoBinding((RelativeLayout) rootView, dateTextView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
