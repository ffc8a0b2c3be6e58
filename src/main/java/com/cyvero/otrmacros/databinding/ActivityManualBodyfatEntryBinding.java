package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

/**
 * Holds the non-null views of R.layout.activity_manual_bodyfat_entry. The constructor is private, so instances
 * come only from inflate or bind.
 */
public final class ActivityManualBodyfatEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bodyfatEditText;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button notSureButton;

  private ActivityManualBodyfatEntryBinding(@NonNull LinearLayout rootView, @NonNull EditText bodyfatEditText, @NonNull Button continueButton, @NonNull Button notSureButton) {
    this.rootView = rootView;
    this.bodyfatEditText = bodyfatEditText;
    this.continueButton = continueButton;
    this.notSureButton = notSureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualBodyfatEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualBodyfatEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manual_bodyfat_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualBodyfatEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bodyfatEditText;
      EditText bodyfatEditText = ViewBindings.findChildViewById(rootView, id);
      if (bodyfatEditText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.notSureButton;
      Button notSureButton = ViewBindings.findChildViewById(rootView, id);
      if (notSureButton == null) {
        break missingId;
      }

      return new ActivityManualBodyfatEntryBinding((LinearLayout) rootView, bodyfatEditText, continueButton, notSureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
