package com.cyvero.otrmacros.App;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.databinding.FragmentDisclaimerBinding;

/**
 * Full-width dialog that shows one disclaimer. Acceptance is stored per type, so each type shows
 * once per device until accepted.
 */
public class DisclaimerFragment extends DialogFragment {
    /**
     * These values form part of the stored key. Renumbering them would make accepted disclaimers
     * show again.
     */
    public static final int EmailDisclaimer = 1;
    public static final int LegalDisclaimer = 2;

    private FragmentDisclaimerBinding binding;

    private int currentDisclaimer;
    Listener listener;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(
                "com.cyvero.otr-macros.disclaimers", Context.MODE_PRIVATE);
    }

    private static String getPreferenceKeyForDisclaimer(int disclaimer) {
        // For example, LegalDisclaimer gives "did-show-disclaimer-2".
        return String.format("did-show-disclaimer-%d", disclaimer);
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The flag is written only here, on accept. Cancelling leaves it unset, so the disclaimer
     * shows again next time.
     */
    public void acceptButtonPressed(View view) {
        dismiss();
        setDidShowDisclaimer(currentDisclaimer, getActivity());

        if (listener != null)
            listener.didAcceptDisclaimer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the dialog's frame and background.
        setStyle(DialogFragment.STYLE_NO_FRAME, getTheme());
        // A fragment that the system restores, e.g. after a rotation, gets its type back.
        if (savedInstanceState != null)
            currentDisclaimer = savedInstanceState.getInt("disclaimer");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("disclaimer", currentDisclaimer);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every caller listens from the hosting activity, so a restored fragment listens to the new
        // one.
        if (context instanceof Listener)
            listener = (Listener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDisclaimerBinding.inflate(inflater, container, false);
        // requestFeature only works before the dialog's content is set, so it stays in
        // onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().gravity = Gravity.FILL_HORIZONTAL;
        // Tapping the root cancels without recording acceptance.
        binding.getRoot().setOnClickListener(view -> {
            getDialog().cancel();
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        binding.getRoot().setLayoutParams(params);

        binding.acceptButton.setOnClickListener(this::acceptButtonPressed);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Animation animationFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        binding.getRoot().startAnimation(animationFadeIn);
        // currentDisclaimer is assigned after show(). The view is created later, so it sees the
        // value.
        configureForDisclaimer(currentDisclaimer);
    }

    /**
     * Values other than the two constants leave the text unchanged.
     */
    public void configureForDisclaimer(int disclaimer) {
        // Display the proper text and title based on the type of disclaimer.
        switch (disclaimer) {
            case EmailDisclaimer:
                binding.titleTextView.setText(getString(R.string.disclaimer_email_title));
                binding.contentTextView.setText(getString(R.string.disclaimer_email));
                break;

            case LegalDisclaimer:
                binding.titleTextView.setText(getString(R.string.disclaimer_legal_title));
                binding.contentTextView.setText(getString(R.string.disclaimer_legal));
                break;
        }
    }

    /**
     * Gets if the disclaimer of this type was previously shown on this device.
     *
     * @param disclaimer The disclaimer
     * @param context The context
     * @return True if the disclaimer was shown, and false otherwise.
     */
    public static boolean getDidShowDisclaimer(int disclaimer, Context context) {
        return getPreferences(context).getBoolean(
                getPreferenceKeyForDisclaimer(disclaimer), false);
    }

    /**
     * Records that the user has seen a disclaimer of this type.
     *
     * @param disclaimer The disclaimer type.
     * @param context The context
     */
    static private void setDidShowDisclaimer(int disclaimer, Context context) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(getPreferenceKeyForDisclaimer(disclaimer), true);
        editor.apply();
    }

    /**
     * Conditionally shows a disclaimer based on if the user has seen the disclaimer.
     *
     * @param activity The activity to show the fragment on top of.
     * @param listener The listener to be used for the disclaimer.
     * @param disclaimer The disclaimer type.
     * @return True if the disclaimer was previously shown, and False if showing it now.
     */
    static public boolean showInActivityIfNecessary(
            AppCompatActivity activity, Listener listener, int disclaimer) {
        // If the disclaimer was already accepted, the listener fires immediately and no dialog is
        // shown.
        if (getDidShowDisclaimer(disclaimer, activity)) {
            listener.didAcceptDisclaimer();
            return true;
        } else {
            FragmentTransaction transaction =
                    activity.getSupportFragmentManager().beginTransaction();

            DisclaimerFragment fragment = new DisclaimerFragment();
            Fragment previousFragment = activity.getSupportFragmentManager()
                    .findFragmentByTag("fragment_disclaimer");

            if (previousFragment != null)
                transaction.remove(previousFragment);
            transaction.addToBackStack(null);

            fragment.show(transaction, "fragment_disclaimer");
            // These fields are set after show() but still arrive before onViewCreated, because
            // show() commits asynchronously.
            fragment.currentDisclaimer = disclaimer;
            fragment.setListener(listener);

            // In this case the listener fires later, and only when the user accepts.
            return false;
        }
    }

    public interface Listener {
        void didAcceptDisclaimer();
    }
}
