/*
 * Binds the activity_edit_macros layout to typed fields: six EditTexts holding training and rest
 * variants of protein, carbs and fat, their labels, two buttons, a cancel TextView and a few
 * containers. Both inflate overloads create the tree from the layout resource and hand its root to
 * bind. bind resolves each view by ID in a fixed order and either returns a fully populated
 * instance or throws NullPointerException naming the first ID it could not find. The
 * RelativeLayout root is exposed twice, through getRoot and as the public parent field.
 */
package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

public final class ActivityEditMacrosBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, while parent exposes the same view publicly.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Same object as rootView: bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView proteinRestLabel;

  @NonNull
  public final TextView proteinTrainingLabel;

  @NonNull
  public final EditText restCarbs;

  @NonNull
  public final EditText restFat;

  @NonNull
  public final EditText restProtein;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final LinearLayout topTextContainer;

  @NonNull
  public final EditText trainingCarbs;

  @NonNull
  public final EditText trainingFat;

  @NonNull
  public final EditText trainingProtein;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityEditMacrosBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView carbsRestLabel, @NonNull TextView carbsTrainingLabel,
      @NonNull Button changeTypeButton, @NonNull Button continueButton,
      @NonNull TextView dayTitleTextView, @NonNull TextView fatRestLabel,
      @NonNull TextView fatTrainingLabel, @NonNull RelativeLayout parent,
      @NonNull TextView proteinRestLabel, @NonNull TextView proteinTrainingLabel,
      @NonNull EditText restCarbs, @NonNull EditText restFat, @NonNull EditText restProtein,
      @NonNull ScrollView scrollView2, @NonNull LinearLayout topTextContainer,
      @NonNull EditText trainingCarbs, @NonNull EditText trainingFat,
      @NonNull EditText trainingProtein) {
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
    this.restCarbs = restCarbs;
    this.restFat = restFat;
    this.restProtein = restProtein;
    this.scrollView2 = scrollView2;
    this.topTextContainer = topTextContainer;
    this.trainingCarbs = trainingCarbs;
    this.trainingFat = trainingFat;
    this.trainingProtein = trainingProtein;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, narrowing the View return type that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityEditMacrosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned root is detached; placing getRoot() in a window or container
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMacrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, not parent; the parent argument
    // still lets it build layout params for that container.
    View root = inflater.inflate(R.layout.activity_edit_macros, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMacrosBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first null result breaks out of the labelled block, skipping every later lookup and
      // the return; with restCarbs and trainingFat both missing, the error names only restCarbs.
      id = R.id.cancel;
      // findChildViewById is generic, so the type of this variable fixes the cast; a view with
      // this ID but a different class gives ClassCastException, not the missing-view message.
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

      // No lookup for parent: it is the root itself, so there is no null check and this step
      // cannot break out of the block.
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

      id = R.id.restCarbs;
      EditText restCarbs = ViewBindings.findChildViewById(rootView, id);
      if (restCarbs == null) {
        break missingId;
      }

      id = R.id.restFat;
      EditText restFat = ViewBindings.findChildViewById(rootView, id);
      if (restFat == null) {
        break missingId;
      }

      id = R.id.restProtein;
      EditText restProtein = ViewBindings.findChildViewById(rootView, id);
      if (restProtein == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.topTextContainer;
      LinearLayout topTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (topTextContainer == null) {
        break missingId;
      }

      id = R.id.trainingCarbs;
      EditText trainingCarbs = ViewBindings.findChildViewById(rootView, id);
      if (trainingCarbs == null) {
        break missingId;
      }

      id = R.id.trainingFat;
      EditText trainingFat = ViewBindings.findChildViewById(rootView, id);
      if (trainingFat == null) {
        break missingId;
      }

      id = R.id.trainingProtein;
      EditText trainingProtein = ViewBindings.findChildViewById(rootView, id);
      if (trainingProtein == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view, so every field of the new instance is
      // non-null.
      return new ActivityEditMacrosBinding((RelativeLayout) rootView, cancel, carbsRestLabel,
          carbsTrainingLabel, changeTypeButton, continueButton, dayTitleTextView, fatRestLabel,
          fatTrainingLabel, parent, proteinRestLabel, proteinTrainingLabel, restCarbs, restFat,
          restProtein, scrollView2, topTextContainer, trainingCarbs, trainingFat, trainingProtein);
    }
    // Reached only through break, so id holds the ID that failed, e.g.
    // "com.cyvero.otrmacros:id/restFat".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that renames or removes any of these IDs surfaces here at bind time, not later
    // when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
