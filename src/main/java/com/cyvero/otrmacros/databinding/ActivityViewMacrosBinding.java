/*
 * Binds the activity_view_macros layout, whose RelativeLayout root holds two buttons, one
 * LinearLayout and eighteen TextViews, most named as rest and training sets of calories, carbs,
 * fat and protein values with their labels. inflate builds the tree and hands the root to bind.
 * bind looks each id up among the root's descendants in a fixed order, stops at the first absent
 * one and throws a NullPointerException that names it. On success every field is non-null and
 * final, and the parent field is the same object as the root returned by getRoot.
 */
package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

public final class ActivityViewMacrosBinding implements ViewBinding {
  /**
   * Same object as the public parent field; it is exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView; since Button extends TextView, either kind under this id satisfies the
   * lookup.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView carbsRestLabel;

  @NonNull
  public final TextView carbsTrainingLabel;

  @NonNull
  public final Button changeTypeButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView dayTitleTextView;

  @NonNull
  public final TextView fatRestLabel;

  @NonNull
  public final TextView fatTrainingLabel;

  /**
   * Holds the root itself rather than a child: bind fills it by casting rootView, so parent and
   * getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView proteinRestLabel;

  @NonNull
  public final TextView proteinTrainingLabel;

  /**
   * restCalories, restCarbs, restFat and restProtein pair with the training fields of the same
   * suffix below. Each is found separately, so one missing id in either set fails the whole bind.
   */
  @NonNull
  public final TextView restCalories;

  @NonNull
  public final TextView restCarbs;

  @NonNull
  public final TextView restFat;

  @NonNull
  public final TextView restProtein;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout topTextContainer;

  @NonNull
  public final TextView trainingCalories;

  @NonNull
  public final TextView trainingCarbs;

  @NonNull
  public final TextView trainingFat;

  @NonNull
  public final TextView trainingProtein;

  private ActivityViewMacrosBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView carbsRestLabel, @NonNull TextView carbsTrainingLabel,
      @NonNull Button changeTypeButton, @NonNull Button continueButton,
      @NonNull TextView dayTitleTextView, @NonNull TextView fatRestLabel,
      @NonNull TextView fatTrainingLabel, @NonNull RelativeLayout parent,
      @NonNull TextView proteinRestLabel, @NonNull TextView proteinTrainingLabel,
      @NonNull TextView restCalories, @NonNull TextView restCarbs, @NonNull TextView restFat,
      @NonNull TextView restProtein, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull LinearLayout topTextContainer, @NonNull TextView trainingCalories,
      @NonNull TextView trainingCarbs, @NonNull TextView trainingFat,
      @NonNull TextView trainingProtein) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.carbsRestLabel = carbsRestLabel;
    this.carbsTrainingLabel = carbsTrainingLabel;
    this.changeTypeButton = changeTypeButton;
    this.continueButton = continueButton;
    this.dayTitleTextView = dayTitleTextView;
    this.fatRestLabel = fatRestLabel;
    this.fatTrainingLabel = fatTrainingLabel;
    this.parent = parent;
    this.proteinRestLabel = proteinRestLabel;
    this.proteinTrainingLabel = proteinTrainingLabel;
    this.restCalories = restCalories;
    this.restCarbs = restCarbs;
    this.restFat = restFat;
    this.restProtein = restProtein;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.topTextContainer = topTextContainer;
    this.trainingCalories = trainingCalories;
    this.trainingCarbs = trainingCarbs;
    this.trainingFat = trainingFat;
    this.trainingProtein = trainingProtein;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMacrosBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to be resolved against,
    // and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMacrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the XML layout params can be generated; false keeps the
    // inflater from attaching. Attaching is done by addView below when asked, and that call throws
    // if parent is null.
    View root = inflater.inflate(R.layout.activity_view_macros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMacrosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so whichever break leaves the block, id still holds
    // the id that was not found. For example, if restFat is missing, the code never reaches
    // restProtein and the message names restFat.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.carbsRestLabel;
      TextView carbsRestLabel = ViewBindings.findChildViewById(rootView, id);
      if (carbsRestLabel == null) {
        break missingId;
      }

      id = R.id.carbsTrainingLabel;
      TextView carbsTrainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (carbsTrainingLabel == null) {
        break missingId;
      }

      id = R.id.changeTypeButton;
      Button changeTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeTypeButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dayTitleTextView;
      TextView dayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTitleTextView == null) {
        break missingId;
      }

      id = R.id.fatRestLabel;
      TextView fatRestLabel = ViewBindings.findChildViewById(rootView, id);
      if (fatRestLabel == null) {
        break missingId;
      }

      id = R.id.fatTrainingLabel;
      TextView fatTrainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (fatTrainingLabel == null) {
        break missingId;
      }

      // parent is not searched for: it is the root itself, cast to RelativeLayout, so it can never
      // be the reported missing id.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.proteinRestLabel;
      TextView proteinRestLabel = ViewBindings.findChildViewById(rootView, id);
      if (proteinRestLabel == null) {
        break missingId;
      }

      id = R.id.proteinTrainingLabel;
      TextView proteinTrainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (proteinTrainingLabel == null) {
        break missingId;
      }

      id = R.id.restCalories;
      TextView restCalories = ViewBindings.findChildViewById(rootView, id);
      if (restCalories == null) {
        break missingId;
      }

      id = R.id.restCarbs;
      TextView restCarbs = ViewBindings.findChildViewById(rootView, id);
      if (restCarbs == null) {
        break missingId;
      }

      id = R.id.restFat;
      TextView restFat = ViewBindings.findChildViewById(rootView, id);
      if (restFat == null) {
        break missingId;
      }

      id = R.id.restProtein;
      TextView restProtein = ViewBindings.findChildViewById(rootView, id);
      if (restProtein == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.topTextContainer;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under topTextContainer throws ClassCastException here instead of the missing-view error.
      LinearLayout topTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (topTextContainer == null) {
        break missingId;
      }

      id = R.id.trainingCalories;
      TextView trainingCalories = ViewBindings.findChildViewById(rootView, id);
      if (trainingCalories == null) {
        break missingId;
      }

      id = R.id.trainingCarbs;
      TextView trainingCarbs = ViewBindings.findChildViewById(rootView, id);
      if (trainingCarbs == null) {
        break missingId;
      }

      id = R.id.trainingFat;
      TextView trainingFat = ViewBindings.findChildViewById(rootView, id);
      if (trainingFat == null) {
        break missingId;
      }

      id = R.id.trainingProtein;
      TextView trainingProtein = ViewBindings.findChildViewById(rootView, id);
      if (trainingProtein == null) {
        break missingId;
      }

      // The earlier cast for parent already fails for a root that is not a RelativeLayout, so by
      // this point this cast always succeeds.
      return new ActivityViewMacrosBinding((RelativeLayout) rootView, cancel, carbsRestLabel,
          carbsTrainingLabel, changeTypeButton, continueButton, dayTitleTextView, fatRestLabel,
          fatTrainingLabel, parent, proteinRestLabel, proteinTrainingLabel, restCalories, restCarbs,
          restFat, restProtein, textView4, textView6, topTextContainer, trainingCalories,
          trainingCarbs, trainingFat, trainingProtein);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
