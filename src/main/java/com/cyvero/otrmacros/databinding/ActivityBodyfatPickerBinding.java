/*
 * Gives typed access to the views of the activity_bodyfat_picker layout, whose root is a
 * RelativeLayout. Both inflate overloads build the tree from that resource and end in bind, which
 * finds six child views by ID and stores them in public final fields. If any of them is absent,
 * bind throws NullPointerException naming it, so a returned instance never holds a null view.
 */
package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

public final class ActivityBodyfatPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText bodyfatEditText;

  @NonNull
  public final ImageView bodyfatImageView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView7;

  private ActivityBodyfatPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText bodyfatEditText, @NonNull ImageView bodyfatImageView,
      @NonNull Button continueButton, @NonNull RelativeLayout relativeLayout2,
      @NonNull ScrollView scrollView, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.bodyfatEditText = bodyfatEditText;
    this.bodyfatImageView = bodyfatImageView;
    this.continueButton = continueButton;
    this.relativeLayout2 = relativeLayout2;
    this.scrollView = scrollView;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBodyfatPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodyfatPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent, which is what bind needs;
    // attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_bodyfat_picker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBodyfatPickerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order written and stop at the first miss, so if both bodyfatEditText
      // and textView7 are absent, only bodyfatEditText is reported.
      id = R.id.bodyfatEditText;
      // The generic result is cast to EditText on assignment, so a view with this ID but another
      // class throws ClassCastException instead of the missing-view error.
      EditText bodyfatEditText = ViewBindings.findChildViewById(rootView, id);
      if (bodyfatEditText == null) {
        break missingId;
      }

      id = R.id.bodyfatImageView;
      ImageView bodyfatImageView = ViewBindings.findChildViewById(rootView, id);
      if (bodyfatImageView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a RelativeLayout fails here.
      return new ActivityBodyfatPickerBinding((RelativeLayout) rootView, bodyfatEditText,
          bodyfatImageView, continueButton, relativeLayout2, scrollView, textView7);
    }
    // getResourceName gives "package:type/name", e.g. "com.cyvero.otrmacros:id/textView7".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
