/*
 * Gives typed access to the views of the activity_splash layout: inflate builds the view tree and
 * hands its root to bind. bind looks up two buttons, a text view and an image view by id beneath
 * that root and stores them, with the root, in a new instance whose fields never change. If any of
 * those ids is absent, bind throws instead of returning a partial binding, so a caller either gets
 * every field non-null or no object at all.
 */
package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button calculateButton;

  @NonNull
  public final TextView copyrightTextView;

  @NonNull
  public final Button getMotivatedButton;

  @NonNull
  public final ImageView imageView2;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull Button calculateButton,
      @NonNull TextView copyrightTextView, @NonNull Button getMotivatedButton,
      @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.calculateButton = calculateButton;
    this.copyrightTextView = copyrightTextView;
    this.getMotivatedButton = getMotivatedButton;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes from the XML are not resolved
    // against any container, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only shapes the layout params. Attaching
    // happens explicitly below, which means parent must be non-null whenever attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calculateButton;
      Button calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.copyrightTextView;
      TextView copyrightTextView = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTextView == null) {
        break missingId;
      }

      id = R.id.getMotivatedButton;
      Button getMotivatedButton = ViewBindings.findChildViewById(rootView, id);
      if (getMotivatedButton == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; a root of another class fails with
      // ClassCastException rather than the missing-id error.
      return new ActivitySplashBinding((LinearLayout) rootView, calculateButton, copyrightTextView,
          getMotivatedButton, imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
