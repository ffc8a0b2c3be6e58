/*
 * Binds the activity_food_detail layout, rooted at a FrameLayout, to seventeen typed view fields.
 * These are four buttons, value and label TextViews for protein, carbs, fat and alcohol, a
 * calories and a servings TextView, a LinearLayout and two more TextViews. Both inflate overloads
 * build the tree from the resource and call bind, which looks each view up by ID in the order the
 * fields are declared. A complete set produces an instance with no null fields; the first missing
 * ID stops the search and is reported in a NullPointerException.
 */
package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

public final class ActivityFoodDetailBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout, so getRoot returns it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button addByButton;

  @NonNull
  public final Button addServingsButton;

  @NonNull
  public final LinearLayout alcoholContainerView;

  @NonNull
  public final TextView alcoholLabelTextView;

  @NonNull
  public final TextView alcoholTextView;

  @NonNull
  public final TextView caloriesTextView;

  @NonNull
  public final TextView carbsLabelTextView;

  @NonNull
  public final TextView carbsTextView;

  @NonNull
  public final TextView fatLabelTextView;

  @NonNull
  public final TextView fatTextView;

  @NonNull
  public final TextView proteinLabelTextView;

  @NonNull
  public final TextView proteinTextView;

  @NonNull
  public final TextView servingsTextView;

  @NonNull
  public final Button subtractButton;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView8;

  /**
   * Arguments follow the lookup order in bind; the constructor stores them unchecked, so it is
   * private and only bind calls it.
   */
  private ActivityFoodDetailBinding(@NonNull FrameLayout rootView, @NonNull Button addButton,
      @NonNull Button addByButton, @NonNull Button addServingsButton,
      @NonNull LinearLayout alcoholContainerView, @NonNull TextView alcoholLabelTextView,
      @NonNull TextView alcoholTextView, @NonNull TextView caloriesTextView,
      @NonNull TextView carbsLabelTextView, @NonNull TextView carbsTextView,
      @NonNull TextView fatLabelTextView, @NonNull TextView fatTextView,
      @NonNull TextView proteinLabelTextView, @NonNull TextView proteinTextView,
      @NonNull TextView servingsTextView, @NonNull Button subtractButton,
      @NonNull TextView textView21, @NonNull TextView textView8) {
    // Fields are final and assigned once here, so the views stay referenced for as long as the
    // binding is.
    this.rootView = rootView;
    this.addButton = addButton;
    this.addByButton = addByButton;
    this.addServingsButton = addServingsButton;
    this.alcoholContainerView = alcoholContainerView;
    this.alcoholLabelTextView = alcoholLabelTextView;
    this.alcoholTextView = alcoholTextView;
    this.caloriesTextView = caloriesTextView;
    this.carbsLabelTextView = carbsLabelTextView;
    this.carbsTextView = carbsTextView;
    this.fatLabelTextView = fatLabelTextView;
    this.fatTextView = fatTextView;
    this.proteinLabelTextView = proteinLabelTextView;
    this.proteinTextView = proteinTextView;
    this.servingsTextView = servingsTextView;
    this.subtractButton = subtractButton;
    this.textView21 = textView21;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Satisfies ViewBinding with a narrower FrameLayout return type than the interface's View.
    return rootView;
  }

  @NonNull
  public static ActivityFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add getRoot() to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_food_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // A null result leaves the labelled block at once, so later views are never searched and no
      // binding is built.
      id = R.id.addButton;
      // The assignment casts the generic result to Button; a view with this ID but of another
      // class throws ClassCastException rather than the missing-view message.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addByButton;
      Button addByButton = ViewBindings.findChildViewById(rootView, id);
      if (addByButton == null) {
        break missingId;
      }

      id = R.id.addServingsButton;
      Button addServingsButton = ViewBindings.findChildViewById(rootView, id);
      if (addServingsButton == null) {
        break missingId;
      }

      id = R.id.alcoholContainerView;
      LinearLayout alcoholContainerView = ViewBindings.findChildViewById(rootView, id);
      if (alcoholContainerView == null) {
        break missingId;
      }

      id = R.id.alcoholLabelTextView;
      TextView alcoholLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (alcoholLabelTextView == null) {
        break missingId;
      }

      id = R.id.alcoholTextView;
      TextView alcoholTextView = ViewBindings.findChildViewById(rootView, id);
      if (alcoholTextView == null) {
        break missingId;
      }

      // caloriesTextView has no label counterpart bound here, unlike protein, carbs, fat and
      // alcohol.
      id = R.id.caloriesTextView;
      TextView caloriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTextView == null) {
        break missingId;
      }

      id = R.id.carbsLabelTextView;
      TextView carbsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (carbsLabelTextView == null) {
        break missingId;
      }

      id = R.id.carbsTextView;
      TextView carbsTextView = ViewBindings.findChildViewById(rootView, id);
      if (carbsTextView == null) {
        break missingId;
      }

      id = R.id.fatLabelTextView;
      TextView fatLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fatLabelTextView == null) {
        break missingId;
      }

      id = R.id.fatTextView;
      TextView fatTextView = ViewBindings.findChildViewById(rootView, id);
      if (fatTextView == null) {
        break missingId;
      }

      id = R.id.proteinLabelTextView;
      TextView proteinLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (proteinLabelTextView == null) {
        break missingId;
      }

      id = R.id.proteinTextView;
      TextView proteinTextView = ViewBindings.findChildViewById(rootView, id);
      if (proteinTextView == null) {
        break missingId;
      }

      id = R.id.servingsTextView;
      TextView servingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (servingsTextView == null) {
        break missingId;
      }

      id = R.id.subtractButton;
      Button subtractButton = ViewBindings.findChildViewById(rootView, id);
      if (subtractButton == null) {
        break missingId;
      }

      // This order puts textView21 ahead of textView8; if both are missing, only textView21 is
      // reported.
      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new ActivityFoodDetailBinding((FrameLayout) rootView, addButton, addByButton,
          addServingsButton, alcoholContainerView, alcoholLabelTextView, alcoholTextView,
          caloriesTextView, carbsLabelTextView, carbsTextView, fatLabelTextView, fatTextView,
          proteinLabelTextView, proteinTextView, servingsTextView, subtractButton, textView21,
          textView8);
    }
    // id still holds the failed lookup, giving e.g.
    // "com.cyvero.otrmacros:id/servingsTextView" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
