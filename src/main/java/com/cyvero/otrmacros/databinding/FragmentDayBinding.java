/*
 * Binds the fragment_day layout, whose RelativeLayout root contains four MacroView widgets, three
 * TextViews, three Buttons, two RadioButtons, two ImageViews, six LinearLayouts and two plain
 * Views. inflate creates the tree and passes its root to bind, which looks up each id beneath the
 * root in alphabetical order of field name. bind throws a NullPointerException naming the first id
 * that is absent. Instances come only from bind, so every public field is non-null, and parent is
 * the root itself.
 */
package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Views.MacroView;

public final class FragmentDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * MacroView comes from the app's Views package; bind only checks that a view of that class sits
   * under each of the four ids and does not configure it.
   */
  @NonNull
  public final MacroView alcoholMacroView;

  @NonNull
  public final LinearLayout caloriesContainer;

  @NonNull
  public final TextView caloriesSubtitleTextView;

  @NonNull
  public final TextView caloriesTextView;

  @NonNull
  public final MacroView carbsMacroView;

  @NonNull
  public final TextView dayTitleTextView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final MacroView fatMacroView;

  @NonNull
  public final ImageView ivRest;

  @NonNull
  public final ImageView ivTraining;

  @NonNull
  public final LinearLayout llRest;

  @NonNull
  public final LinearLayout llTraining;

  @NonNull
  public final Button logButton;

  @NonNull
  public final LinearLayout macrosContainer;

  @NonNull
  public final Button menuButton;

  /**
   * Same object as rootView, set by a cast in bind rather than by a child lookup.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final MacroView proteinMacroView;

  /**
   * restButton and trainingButton are separate RadioButton fields found independently; bind does
   * not link them or set either one's checked state.
   */
  @NonNull
  public final RadioButton restButton;

  @NonNull
  public final LinearLayout segmentedGroup;

  /**
   * Typed as plain View, so any widget under this id passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View topSeparator;

  @NonNull
  public final LinearLayout topTextContainer;

  @NonNull
  public final RadioButton trainingButton;

  /**
   * Like topSeparator, this accepts any View subclass; bind places no type requirement on it.
   */
  @NonNull
  public final View view2;

  private FragmentDayBinding(@NonNull RelativeLayout rootView, @NonNull MacroView alcoholMacroView,
      @NonNull LinearLayout caloriesContainer, @NonNull TextView caloriesSubtitleTextView,
      @NonNull TextView caloriesTextView, @NonNull MacroView carbsMacroView,
      @NonNull TextView dayTitleTextView, @NonNull Button editButton,
      @NonNull MacroView fatMacroView, @NonNull ImageView ivRest, @NonNull ImageView ivTraining,
      @NonNull LinearLayout llRest, @NonNull LinearLayout llTraining, @NonNull Button logButton,
      @NonNull LinearLayout macrosContainer, @NonNull Button menuButton,
      @NonNull RelativeLayout parent, @NonNull MacroView proteinMacroView,
      @NonNull RadioButton restButton, @NonNull LinearLayout segmentedGroup,
      @NonNull View topSeparator, @NonNull LinearLayout topTextContainer,
      @NonNull RadioButton trainingButton, @NonNull View view2) {
    this.rootView = rootView;
    this.alcoholMacroView = alcoholMacroView;
    this.caloriesContainer = caloriesContainer;
    this.caloriesSubtitleTextView = caloriesSubtitleTextView;
    this.caloriesTextView = caloriesTextView;
    this.carbsMacroView = carbsMacroView;
    this.dayTitleTextView = dayTitleTextView;
    this.editButton = editButton;
    this.fatMacroView = fatMacroView;
    this.ivRest = ivRest;
    this.ivTraining = ivTraining;
    this.llRest = llRest;
    this.llTraining = llTraining;
    this.logButton = logButton;
    this.macrosContainer = macrosContainer;
    this.menuButton = menuButton;
    this.parent = parent;
    this.proteinMacroView = proteinMacroView;
    this.restButton = restButton;
    this.segmentedGroup = segmentedGroup;
    this.topSeparator = topSeparator;
    this.topTextContainer = topTextContainer;
    this.trainingButton = trainingButton;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against a container, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build matching layout params
    // without adding the view. The explicit addView below then attaches it exactly once, so parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labeled block lets one throw path serve every lookup, since each step stores its id first.
    // If both editButton and menuButton are missing, editButton is reported because it is checked
    // earlier.
    missingId: {
      id = R.id.alcoholMacroView;
      // findChildViewById searches the root's descendants, and the assignment casts the result to
      // MacroView. A view of another class under this id therefore raises ClassCastException here
      // rather than the missing-view error.
      MacroView alcoholMacroView = ViewBindings.findChildViewById(rootView, id);
      if (alcoholMacroView == null) {
        break missingId;
      }

      id = R.id.caloriesContainer;
      LinearLayout caloriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (caloriesContainer == null) {
        break missingId;
      }

      id = R.id.caloriesSubtitleTextView;
      TextView caloriesSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.caloriesTextView;
      TextView caloriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTextView == null) {
        break missingId;
      }

      id = R.id.carbsMacroView;
      MacroView carbsMacroView = ViewBindings.findChildViewById(rootView, id);
      if (carbsMacroView == null) {
        break missingId;
      }

      id = R.id.dayTitleTextView;
      TextView dayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTitleTextView == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.fatMacroView;
      MacroView fatMacroView = ViewBindings.findChildViewById(rootView, id);
      if (fatMacroView == null) {
        break missingId;
      }

      id = R.id.ivRest;
      ImageView ivRest = ViewBindings.findChildViewById(rootView, id);
      if (ivRest == null) {
        break missingId;
      }

      id = R.id.ivTraining;
      ImageView ivTraining = ViewBindings.findChildViewById(rootView, id);
      if (ivTraining == null) {
        break missingId;
      }

      id = R.id.llRest;
      LinearLayout llRest = ViewBindings.findChildViewById(rootView, id);
      if (llRest == null) {
        break missingId;
      }

      id = R.id.llTraining;
      LinearLayout llTraining = ViewBindings.findChildViewById(rootView, id);
      if (llTraining == null) {
        break missingId;
      }

      id = R.id.logButton;
      Button logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      id = R.id.macrosContainer;
      LinearLayout macrosContainer = ViewBindings.findChildViewById(rootView, id);
      if (macrosContainer == null) {
        break missingId;
      }

      id = R.id.menuButton;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // Not looked up: parent is taken from the root by cast, so it can never be the id named in
      // the error.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.proteinMacroView;
      MacroView proteinMacroView = ViewBindings.findChildViewById(rootView, id);
      if (proteinMacroView == null) {
        break missingId;
      }

      id = R.id.restButton;
      RadioButton restButton = ViewBindings.findChildViewById(rootView, id);
      if (restButton == null) {
        break missingId;
      }

      id = R.id.segmentedGroup;
      LinearLayout segmentedGroup = ViewBindings.findChildViewById(rootView, id);
      if (segmentedGroup == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.topTextContainer;
      LinearLayout topTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (topTextContainer == null) {
        break missingId;
      }

      id = R.id.trainingButton;
      RadioButton trainingButton = ViewBindings.findChildViewById(rootView, id);
      if (trainingButton == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The earlier cast for parent already fails for a root that is not a RelativeLayout, so by
      // this point this cast always succeeds.
      return new FragmentDayBinding((RelativeLayout) rootView, alcoholMacroView, caloriesContainer,
          caloriesSubtitleTextView, caloriesTextView, carbsMacroView, dayTitleTextView, editButton,
          fatMacroView, ivRest, ivTraining, llRest, llTraining, logButton, macrosContainer,
          menuButton, parent, proteinMacroView, restButton, segmentedGroup, topSeparator,
          topTextContainer, trainingButton, view2);
    }
    // getResourceName gives the id's full package:type/name string, which is what the exception
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
