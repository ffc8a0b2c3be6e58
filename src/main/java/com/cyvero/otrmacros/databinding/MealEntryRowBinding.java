/*
 * Inflates a meal entry row layout or binds an already inflated one, and holds eight of its child
 * views as final fields next to the LinearLayout root. Both inflate overloads lead to bind, and
 * bind alone calls the private constructor. bind looks up each child by id in a fixed order and
 * stops at the first one it cannot find. As a result, a returned binding never has a null field.
 */
package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

/**
 * A view binding representing the layout file {@code res/layout/meal_entry_row.xml}. This class
 * provides access to all of the views present in the layout file, which can then be referenced in
 * code. Using the binding improves performance by allowing the system to cache references after the
 * first use of {@link findViewById}.
 *
 * Generated class - do not modify by hand.
 */
public final class MealEntryRowBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mealEntryCarbsEdittext;

  @NonNull
  public final LinearLayout mealEntryCarbsRow;

  @NonNull
  public final EditText mealEntryFatEdittext;

  @NonNull
  public final LinearLayout mealEntryFatRow;

  @NonNull
  public final ImageButton mealEntryOptions;

  @NonNull
  public final EditText mealEntryProteinEdittext;

  @NonNull
  public final LinearLayout mealEntryProteinRow;

  @NonNull
  public final TextView mealEntryTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MealEntryRowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mealEntryCarbsEdittext, @NonNull LinearLayout mealEntryCarbsRow,
      @NonNull EditText mealEntryFatEdittext, @NonNull LinearLayout mealEntryFatRow,
      @NonNull ImageButton mealEntryOptions, @NonNull EditText mealEntryProteinEdittext,
      @NonNull LinearLayout mealEntryProteinRow, @NonNull TextView mealEntryTitle) {
    this.rootView = rootView;
    this.mealEntryCarbsEdittext = mealEntryCarbsEdittext;
    this.mealEntryCarbsRow = mealEntryCarbsRow;
    this.mealEntryFatEdittext = mealEntryFatEdittext;
    this.mealEntryFatRow = mealEntryFatRow;
    this.mealEntryOptions = mealEntryOptions;
    this.mealEntryProteinEdittext = mealEntryProteinEdittext;
    this.mealEntryProteinRow = mealEntryProteinRow;
    this.mealEntryTitle = mealEntryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealEntryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealEntryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. The parent is used here only to build the root's
    // layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.meal_entry_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealEntryRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before its lookup, so when a break leaves this block, id holds the
    // first view that was not found.
    missingId: {
      // Lookups run in the order the fields are listed. If both the fat row and the title are
      // absent, the fat row's id is the one reported, because it is checked first.
      id = R.id.meal_entry_carbs_edittext;
      EditText mealEntryCarbsEdittext = ViewBindings.findChildViewById(rootView, id);
      if (mealEntryCarbsEdittext == null) {
        break missingId;
      }

      id = R.id.meal_entry_carbs_row;
      LinearLayout mealEntryCarbsRow = ViewBindings.findChildViewById(rootView, id);
      if (mealEntryCarbsRow == null) {
        break missingId;
      }

      id = R.id.meal_entry_fat_edittext;
      EditText mealEntryFatEdittext = ViewBindings.findChildViewById(rootView, id);
      if (mealEntryFatEdittext == null) {
        break missingId;
      }

      id = R.id.meal_entry_fat_row;
      LinearLayout mealEntryFatRow = ViewBindings.findChildViewById(rootView, id);
      if (mealEntryFatRow == null) {
        break missingId;
      }

      id = R.id.meal_entry_options;
      ImageButton mealEntryOptions = ViewBindings.findChildViewById(rootView, id);
      if (mealEntryOptions == null) {
        break missingId;
      }

      id = R.id.meal_entry_protein_edittext;
      EditText mealEntryProteinEdittext = ViewBindings.findChildViewById(rootView, id);
      if (mealEntryProteinEdittext == null) {
        break missingId;
      }

      id = R.id.meal_entry_protein_row;
      LinearLayout mealEntryProteinRow = ViewBindings.findChildViewById(rootView, id);
      if (mealEntryProteinRow == null) {
        break missingId;
      }

      id = R.id.meal_entry_title;
      TextView mealEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (mealEntryTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. If the root is not a LinearLayout, this cast
      // throws ClassCastException rather than the missing-view error.
      return new MealEntryRowBinding((LinearLayout) rootView, mealEntryCarbsEdittext,
          mealEntryCarbsRow, mealEntryFatEdittext, mealEntryFatRow, mealEntryOptions,
          mealEntryProteinEdittext, mealEntryProteinRow, mealEntryTitle);
    }
    // Turns the numeric id into its full resource name for the message, such as
    // package:id/meal_entry_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException whose message carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
