package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

/**
 * A view binding representing the layout file {@code res/layout/menu_dialog.xml}. This class
 * provides access to all of the views present in the layout file, which can then be referenced in
 * code. Using the binding improves performance by allowing the system to cache references after the
 * first use of {@link findViewById}.
 *
 * Generated class - do not modify by hand.
 */
public final class MenuDialogBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the root element of menu_dialog.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four buttons are non-null once the binding exists. bind throws before construction if any
   * id is absent.
   */
  @NonNull
  public final Button menuButtonFaq;

  @NonNull
  public final Button menuButtonMotivate;

  @NonNull
  public final Button menuButtonProgress;

  @NonNull
  public final Button menuButtonShare;

  private MenuDialogBinding(@NonNull LinearLayout rootView, @NonNull Button menuButtonFaq,
      @NonNull Button menuButtonMotivate, @NonNull Button menuButtonProgress,
      @NonNull Button menuButtonShare) {
    this.rootView = rootView;
    this.menuButtonFaq = menuButtonFaq;
    this.menuButtonMotivate = menuButtonMotivate;
    this.menuButtonProgress = menuButtonProgress;
    this.menuButtonShare = menuButtonShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_* attributes on the root are discarded and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated view, not parent, is what bind receives.
    // parent still supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress, so a break reports the first missing button in the order
    // faq, motivate, progress, share.
    missingId: {
      id = R.id.menu_button_faq;
      // A view with this id that is not a Button throws ClassCastException here instead of the
      // missing-view exception.
      Button menuButtonFaq = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonFaq == null) {
        break missingId;
      }

      id = R.id.menu_button_motivate;
      Button menuButtonMotivate = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonMotivate == null) {
        break missingId;
      }

      id = R.id.menu_button_progress;
      Button menuButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonProgress == null) {
        break missingId;
      }

      id = R.id.menu_button_share;
      Button menuButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MenuDialogBinding((LinearLayout) rootView, menuButtonFaq, menuButtonMotivate,
          menuButtonProgress, menuButtonShare);
    }
    // Converts the int id to package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
