/*
 * Shows one day's logged protein, carbs, fat, alcohol and calories against that day's training or
 * rest targets. It also lets the user switch the day type and toggle between logged and remaining
 * figures. newInstance stores the date as text in the arguments; onCreate parses it back, and
 * setDate loads the Day, which updateForDay renders once onCreateView has created the binding. The
 * binding is shared state that exists only between onCreateView and onDestroyView, so view work
 * checks it or runs only inside that window. A layout listener added in onStart resizes the macro
 * rows whenever the container height changes, and menu, log and reset presses are forwarded to the
 * host activity that onAttach requires.
 */
package com.cyvero.otrmacros.App;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyvero.otrmacros.Models.Day;
import com.cyvero.otrmacros.Models.Entry;
import com.cyvero.otrmacros.Models.MacrosTargets;
import com.cyvero.otrmacros.Models.Meal;
import com.cyvero.otrmacros.Models.UserMacros;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.databinding.FragmentDayBinding;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DayFragment extends Fragment {
    /**
     * Key in the private "com.cyvero.otr-macros.day" preferences file; every DayFragment reads the
     * same value, so toggling it on one page affects every page.
     */
    private static final String ShowRemainingKey = "showRemaining";
    /**
     * Bundle key for the date, stored as a yyyy-MM-dd string by newInstance and parsed in
     * onCreate.
     */
    private static final String ARG_DATE = "date";

    /**
     * Loaded in onCreate from the arguments; set to null when the stored date string fails to
     * parse.
     */
    private Day day;

    /**
     * Host activity, set in onAttach and cleared in onDetach; the button handlers call it
     * directly.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private FragmentDayBinding binding;

    /**
     * The macrosContainer height the rows were last sized for. It is 0 for each new view, so the
     * first non-zero layout triggers a resize.
     */
    int lastMacrosContainerHeight = 0;

    /** The layout listener that onStart adds and onStop removes. */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * One private preferences file for all days, so the display choice is per app, not per day.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(
                "com.cyvero.otr-macros.day", Context.MODE_PRIVATE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Watches the whole fragment view tree; each layout pass only posts a check instead of
        // resizing inside the callback.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Skipped while binding is null, once this page's view is destroyed.
                if (binding == null)
                    return;
                // Posting defers the check until the current layout pass has finished, so
                // getHeight returns the settled container height.
                binding.macrosContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        // updateLoggedLabels changes the rows' layout params, which causes another
                        // layout pass. That pass finds the same height and stops. For example, a
                        // 600 px container without alcohol gives 200 px rows once, then nothing
                        // more happens.
                        if (binding != null && binding.macrosContainer.getHeight() != lastMacrosContainerHeight) {
                            updateLoggedLabels();
                            lastMacrosContainerHeight = binding.macrosContainer.getHeight();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart adds a new listener each time, so this one goes.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * May run before the view exists. updateForDay then skips every binding-based step, and
     * onCreateView renders the day again later.
     */
    public void setDate(Date date) {
        day = Day.getDayForDate(date);
        updateForDay(day);
    }

    public Day getDay() { return day; }

    /**
     * Renders the whole page for the given day. It does nothing while the fragment is detached,
     * because every view and resource lookup below needs the activity.
     */
    private void updateForDay(Day day) {
        if (getActivity() == null)
            return;

        // A day shown on an attached fragment always has at least one meal: an empty day gets one
        // named "Meal #1".
        if (day.getMeals().size() == 0) {
            Meal firstMeal = new Meal(day.getDate());
            firstMeal.setName("Meal #1");
            day.addMeal(firstMeal);
        }

        if (binding != null && binding.dayTitleTextView != null) {
            binding.dayTitleTextView.setText(day.getTitleString(getActivity()));
        }

        UserMacros userMacros = UserMacros.getUserMacros();
        MacrosTargets currentMacrosTargets = day.getIsTraining() ? userMacros.getTraining() : userMacros.getRest();

        // On the call from onCreate the binding is still null, so the labels are first filled from
        // onCreateView.
        if (binding != null && binding.proteinMacroView != null &&
                binding.carbsMacroView != null &&
                binding.fatMacroView != null &&
                binding.alcoholMacroView != null) {
            updateLoggedLabels();
        }

        // The selected side gets white text, a black-bordered background and the check icon. The
        // other side gets grey text, a plain border and no icon.
        if (binding != null && binding.trainingButton != null && binding.restButton != null) {
            binding.trainingButton.setChecked(day.getIsTraining());
            if (day.getIsTraining()) {
                binding.restButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_black));
                binding.llRest.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
                binding.llRest.setBackgroundResource(R.drawable.border_line_right);
                binding.ivTraining.setImageResource(R.drawable.ic_circle_check_solid);
                binding.ivTraining.setVisibility(View.VISIBLE);
                binding.ivRest.setVisibility(View.GONE);
                binding.trainingButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                binding.llTraining.setBackgroundResource(R.drawable.border_line_black_left);

            } else {

                binding.trainingButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_black));
                binding.llTraining.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
                binding.llTraining.setBackgroundResource(R.drawable.border_line_left);

                binding.ivRest.setImageResource(R.drawable.ic_circle_check_solid);
                binding.ivRest.setVisibility(View.VISIBLE);
                binding.ivTraining.setVisibility(View.GONE);
                binding.restButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                binding.llRest.setBackgroundResource(R.drawable.border_line_black_right);

            }
            binding.restButton.setChecked(!day.getIsTraining());
        }
    }

    /**
     * Requires a live binding and an attached activity. It computes all five totals from a single
     * entry list so they agree with each other, then fills the rows and splits the container
     * height among them.
     */
    private void updateLoggedLabels() {
        List<Entry> allEntries = day.allEntries();

        double protein = day.totalProtein(allEntries);
        double carbs = day.totalCarbs(allEntries);
        double fat = day.totalFat(allEntries);
        double alcohol = day.totalAlcohol(allEntries);
        double calories = day.totalCalories(allEntries);

        UserMacros userMacros = UserMacros.getUserMacros();
        // The training flag picks which target set the rows and remaining calories compare
        // against.
        MacrosTargets targets = day.getIsTraining() ? userMacros.getTraining() : userMacros.getRest();

        // Used to calculate if alcohol is shown.
        boolean hasAlcohol = alcohol > 0;

        binding.proteinMacroView.setValue(protein);
        binding.proteinMacroView.setTotal(targets.protein);

        binding.carbsMacroView.setValue(carbs);
        binding.carbsMacroView.setTotal(targets.carbs);

        binding.fatMacroView.setValue(fat);
        binding.fatMacroView.setTotal(targets.fat);

        binding.alcoholMacroView.setValue(alcohol);
        // Alcohol has no target, so its total is always 0.
        binding.alcoholMacroView.setTotal(0);

        boolean showRemaining = getPreferences(getActivity()).getBoolean(ShowRemainingKey, false);

        binding.proteinMacroView.setShowRemaining(showRemaining);
        binding.carbsMacroView.setShowRemaining(showRemaining);
        binding.fatMacroView.setShowRemaining(showRemaining);
        binding.alcoholMacroView.setShowRemaining(showRemaining);

        // With alcohol the container is split into four rows, otherwise three. A 600 px container
        // gives 150 px rows with alcohol and 200 px rows without, and the alcohol row then gets
        // height 0, which hides it.
        float divisions = hasAlcohol ? 4.0f : 3.0f;
        int height = (int)(binding.macrosContainer.getHeight() / divisions);

        ViewGroup.LayoutParams proteinParams = binding.proteinMacroView.getLayoutParams();
        proteinParams.height = height;
        binding.proteinMacroView.setLayoutParams(proteinParams);

        ViewGroup.LayoutParams carbsParams = binding.carbsMacroView.getLayoutParams();
        carbsParams.height = height;
        binding.carbsMacroView.setLayoutParams(carbsParams);

        ViewGroup.LayoutParams fatParams = binding.fatMacroView.getLayoutParams();
        fatParams.height = height;
        binding.fatMacroView.setLayoutParams(fatParams);

        ViewGroup.LayoutParams alcoholParams = binding.alcoholMacroView.getLayoutParams();
        alcoholParams.height = hasAlcohol ? height : 0;
        binding.alcoholMacroView.setLayoutParams(alcoholParams);

        // No fraction digits means calories are rounded to a whole number in the default locale;
        // 1234.6 shows as 1,235 where thousands are grouped.
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(0);

        if (showRemaining) {
            // Remaining is the target minus logged and can go negative. A 2000 target with 2150
            // logged shows -150.
            binding.caloriesTextView.setText(formatter.format(targets.getTotalCalories() - calories));
            binding.caloriesSubtitleTextView.setText(getString(R.string.calories_remaining));
        } else {
            binding.caloriesSubtitleTextView.setText(getString(R.string.calories));
            binding.caloriesTextView.setText(formatter.format(calories));
        }
    }

    private String formattedValue(double value) {
        return formattedValue(value, "");
    }

    /**
     * "%.0f" rounds to a whole number, and anything from ".0" onward is cut before the suffix is
     * added. For example, 12.6 with "g" gives "13g".
     */
    private String formattedValue(double value, String append) {
        String valueString = String.format("%.0f", value);
        int indexOf = valueString.indexOf(".0");

        if (indexOf >= 0)
            valueString = valueString.substring(0, indexOf);
        valueString += append;

        return valueString;
    }

    /**
     * The date goes into the arguments as text so a fragment the system recreates can rebuild its
     * day; the time of day is dropped. Locale.US keeps the format identical to the parse in
     * onCreate.
     */
    public static DayFragment newInstance(Date date) {
        DayFragment fragment = new DayFragment();
        Bundle args = new Bundle();

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        args.putString(ARG_DATE, dateFormat.format(date));

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, day stays null and nothing is loaded.
        if (getArguments() != null) {
            String dateString = getArguments().getString(ARG_DATE);

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                setDate(dateFormat.parse(dateString));
            } catch (ParseException e) {
                day = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentDayBinding.inflate(inflater, container, false);
        // The new view's rows start unsized, so its first non-zero layout resizes them.
        lastMacrosContainerHeight = 0;

        // Set click listeners for all of the buttons and the macros container.
        binding.trainingButton.setOnClickListener(this::trainingButtonPressed);
        binding.restButton.setOnClickListener(this::restButtonPressed);
        binding.editButton.setOnClickListener(this::resetMacrosButtonPressed);
        binding.menuButton.setOnClickListener(this::menuButtonPressed);
        binding.logButton.setOnClickListener(this::logAMealButtonPressed);

        binding.macrosContainer.setOnClickListener(this::switchDisplayTypeButtonPressed);

        // Each row labels itself with one letter: P, C, F or A.
        binding.proteinMacroView.setMacroLetter("P");
        binding.carbsMacroView.setMacroLetter("C");
        binding.fatMacroView.setMacroLetter("F");
        binding.alcoholMacroView.setMacroLetter("A");

        // Update all of the macros.
        updateForDay(day);

        // The surrounding row layouts forward to the same handlers. A new RadioButton is passed
        // only because the handlers take a View, which they do not read.
        binding.llTraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trainingButtonPressed(new RadioButton(requireContext()));
            }
        });

        binding.llRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                restButtonPressed(new RadioButton(requireContext()));

            }
        });


        return binding.getRoot();
    }



    /**
     * A host that does not implement the listener fails at attach time rather than on the first
     * button press.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the binding makes the layout callback and any runnable it has already posted
        // skip their work after the view is gone.
        binding = null;
    }

    /**
     * Implemented by the host activity; the fragment forwards user actions to it, passing the Day
     * where the action concerns it.
     */
    public interface OnFragmentInteractionListener {
        void foodDatabaseButtonPressed(Day day);
        void displayTypeChanged();
        void menuButtonPressed();
        void resetMacrosButtonPressed();
        void logButtonPressed(Day day);
    }

    /**
     * Does nothing when the day is already a training day. Otherwise it sets the flag, and
     * updateForDay restyles the buttons and refreshes the labels against the training targets.
     */
    public void trainingButtonPressed(View view) {
        if (day.getIsTraining())  return;

        day.setIsTraining(true);

        updateForDay(day);
        if (day.getIsTraining()) {
            binding.restButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_black));
            binding.llRest.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.llRest.setBackgroundResource(R.drawable.border_line_right);
            binding.ivTraining.setImageResource(R.drawable.ic_circle_check_solid);
            binding.ivTraining.setVisibility(View.VISIBLE);
            binding.ivRest.setVisibility(View.GONE);
            binding.trainingButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.llTraining.setBackgroundResource(R.drawable.border_line_black_left);

        } else {

            binding.trainingButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_black));
            binding.llTraining.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.llTraining.setBackgroundResource(R.drawable.border_line_left);
            binding.ivTraining.setVisibility(View.GONE);
            binding.ivRest.setImageResource(R.drawable.ic_circle_check_solid);
            binding.ivRest.setVisibility(View.VISIBLE);
            binding.restButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.llRest.setBackgroundResource(R.drawable.border_line_black_right);

        }
    }

    /**
     * Does nothing when the day is already a rest day. Otherwise it clears the flag, styles the
     * buttons for rest, then re-renders with the rest targets.
     */
    public void restButtonPressed(View view) {
        if (! day.getIsTraining()) return;

        day.setIsTraining(false);

        if (day.getIsTraining()) {
            binding.restButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_black));
            binding.llRest.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.llRest.setBackgroundResource(R.drawable.border_line_right);
            binding.ivTraining.setImageResource(R.drawable.ic_circle_check_solid);
            binding.ivTraining.setVisibility(View.VISIBLE);
            binding.ivRest.setVisibility(View.GONE);
            binding.trainingButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.llTraining.setBackgroundResource(R.drawable.border_line_black_left);

        } else {

            binding.trainingButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_black));
            binding.llTraining.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.llTraining.setBackgroundResource(R.drawable.border_line_left);

            binding.ivRest.setImageResource(R.drawable.ic_circle_check_solid);
            binding.ivRest.setVisibility(View.VISIBLE);
            binding.ivTraining.setVisibility(View.GONE);
            binding.restButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.llRest.setBackgroundResource(R.drawable.border_line_black_right);

        }

        updateForDay(day);
    }

    /**
     * Flips the shared preference. apply updates the in-memory value at once, so
     * updateLoggedLabels already reads the new choice even though the disk write is asynchronous.
     * The host is then told the display type changed.
     */
    public void switchDisplayTypeButtonPressed(View view) {
        SharedPreferences preferences = getPreferences(getActivity());
        boolean showRemaining = preferences.getBoolean(ShowRemainingKey, false);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(ShowRemainingKey, !showRemaining);
        editor.apply();

        updateLoggedLabels();
        mListener.displayTypeChanged();
    }

    public void menuButtonPressed(View view) {
        mListener.menuButtonPressed();
    }

    /**
     * Passes this page's Day so the host logs the meal against the date being shown.
     */
    public void logAMealButtonPressed(View view) {
        mListener.logButtonPressed(day);
    }

    public void resetMacrosButtonPressed(View view) {
        mListener.resetMacrosButtonPressed();
    }

    private void updateMacroViews() {

    }
}
