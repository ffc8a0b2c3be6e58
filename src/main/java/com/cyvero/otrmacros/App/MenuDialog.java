/*
 * Full-screen dialog fragment without a frame, holding four menu buttons that slide in from the
 * left when it first draws. Each button reports its choice to a MenuListener and then dismisses
 * the dialog, and a tap on the background cancels it. setListener must be called before any button
 * is tapped, since the click handlers call the listener directly.
 */
package com.cyvero.otrmacros.App;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.OvershootInterpolator;

import androidx.fragment.app.DialogFragment;

import com.cyvero.otrmacros.databinding.MenuDialogBinding;

public class MenuDialog extends DialogFragment {

    private MenuDialogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog frame while keeping the fragment's current theme.
        setStyle(STYLE_NO_FRAME, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.binding = MenuDialogBinding.inflate(inflater, container, false);
        // Drops the dialog's title bar so only the inflated layout is shown.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // A tap on the root view, outside the buttons, cancels the dialog.
        this.binding.getRoot().setOnClickListener(v -> {
            MenuDialog.this.getDialog().cancel();
        });

        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Animate buttons
        ViewTreeObserver vto = view.getViewTreeObserver();
        // Waits until the first draw so the buttons have been laid out and their widths are known;
        // the listener removes itself so the slide-in runs once, and returning true lets the frame
        // draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                MenuDialog.this.startAnimation();
                if (MenuDialog.this.getView() != null) {
                    MenuDialog.this.getView().getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });

        this.binding.menuButtonProgress.setOnClickListener(v -> {
            listener.menuProgressOptionSelected();
            this.dismiss();
        });

        this.binding.menuButtonMotivate.setOnClickListener(v -> {
            listener.menuMotivateOptionSelected();
            this.dismiss();
        });

        this.binding.menuButtonFaq.setOnClickListener(v -> {
            listener.menuFAQsOptionSelected();
            this.dismiss();
        });

        this.binding.menuButtonShare.setOnClickListener(v -> {
            listener.menuShareOptionSelected();
            this.dismiss();
        });
    }

    private void startAnimation() {
        // Step 1. Get the left position of the parent of the view we’re animating.
        View viewParent = (View)this.binding.menuButtonProgress.getParent();
        // The offset is twice the parent's left edge: with a left of 40 and a button width of 300,
        // the button starts at translation -380, fully out of view.
        int marginStart = (int)(viewParent.getLeft() * 2.0);

        // Step 2. Move the views out of the visible area to the left.
        this.binding.menuButtonProgress.setTranslationX(-this.binding.menuButtonProgress.getWidth() - marginStart);
        this.binding.menuButtonMotivate.setTranslationX(-this.binding.menuButtonMotivate.getWidth() - marginStart);
        this.binding.menuButtonFaq.setTranslationX(-this.binding.menuButtonFaq.getWidth() - marginStart);
        this.binding.menuButtonShare.setTranslationX(-this.binding.menuButtonShare.getWidth() - marginStart);

        // Step 3. Animate the views back to their original position.
        OvershootInterpolator interpolator = new OvershootInterpolator();
        this.binding.menuButtonProgress.animate().translationX(0.0f).setInterpolator(interpolator);

        // Start delays step up by 80 ms from button to button (80, 160, 240, 320), so the buttons
        // arrive one after another, and the overshoot makes each pass 0 slightly before settling.
        this.binding.menuButtonProgress.animate().translationX(0.0f).setStartDelay(80).setInterpolator(interpolator);
        this.binding.menuButtonMotivate.animate().translationX(0.0f).setStartDelay(160).setInterpolator(interpolator);
        this.binding.menuButtonFaq.animate().translationX(0.0f).setStartDelay(240).setInterpolator(interpolator);
        this.binding.menuButtonShare.animate().translationX(0.0f).setStartDelay(320).setInterpolator(interpolator);
    }

    //region Listener
    private MenuListener listener;

    public MenuListener getListener() {
        return listener;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    /**
     * One callback for each of the four buttons, called before the dialog is dismissed.
     */
    interface MenuListener {
        void menuProgressOptionSelected();
        void menuMotivateOptionSelected();
        void menuFAQsOptionSelected();
        void menuShareOptionSelected();
    }
    //endregion
}
