package com.cyvero.otrmacros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvero.otrmacros.R;

/**
 * A view binding representing the layout file {@code res/layout/fragment_disclaimer.xml}. This
 * class provides access to all of the views present in the layout file, which can then be
 * referenced in code. Using the binding improves performance by allowing the system to cache
 * references after the first use of {@link findViewById}.
 *
 * Generated class - do not modify by hand.
 */
public final class FragmentDisclaimerBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned unchanged by getRoot. Its type is RelativeLayout
   * because that is the root element of fragment_disclaimer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null. bind constructs the binding only after all four lookups
   * succeed.
   */
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView titleTextView;

  private FragmentDisclaimerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptButton, @NonNull TextView contentTextView,
      @NonNull ScrollView scrollView3, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.contentTextView = contentTextView;
    this.scrollView3 = scrollView3;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to build layout params from, so the root's
    // layout_* attributes are dropped. The view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the inflated view and not the
    // parent. bind needs that view. parent still supplies layout params. Attaching happens below,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisclaimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first missing id.
    // Lookups run in field order, so only the first gap is reported.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentDisclaimerBinding((RelativeLayout) rootView, acceptButton, contentTextView,
          scrollView3, titleTextView);
    }
    // Turns the int id into a readable name for the message, in the form package:id/scrollView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
