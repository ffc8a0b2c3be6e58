package com.cyvero.otrmacros;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyvero.otrmacros.App.DayFragment;
import com.cyvero.otrmacros.App.MainActivity;
import com.cyvero.otrmacros.App.Onboarding.SplashActivity;
import com.cyvero.otrmacros.Models.Database;
import com.cyvero.otrmacros.Models.MacrosTargets;
import com.cyvero.otrmacros.Models.UserMacros;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would: from the manifest's launcher intent, from screen to screen
 * through the intents each screen starts.
 */
public final class TestApp {
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> CONTROLLERS =
            new java.util.WeakHashMap<>();

    private TestApp() {
    }

    /** Brings a screen back to the front, as Back from the screen it opened does. */
    public static void comeBackTo(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** Rotates the screen: the activity is destroyed and built again from its saved state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T rotate(T activity) {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = CONTROLLERS.remove(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return (T) controller.get();
    }

    /** Starts the launcher activity and waits for the food import it starts. */
    public static SplashActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(intent);
        SplashActivity splash = (SplashActivity) start(intent);
        waitFor(() -> Database.isInitialized(splash) && Database.getAllFoods().isCompleted());
        return splash;
    }

    /** Starts the app with valid macros stored: the splash screen opens the main screen. */
    public static MainActivity startOnMainScreen() {
        return next(launch(), MainActivity.class);
    }

    /** Starts the activity of an intent that a screen started. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the next screen that the activity opened. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("opened " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return (T) start(intent);
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Stores valid training and rest macros, so the app starts on the main screen. */
    public static void storeMacros(double protein, double carbs, double fat) {
        UserMacros userMacros = UserMacros.getUserMacros();
        for (MacrosTargets targets : new MacrosTargets[] { userMacros.getTraining(), userMacros.getRest() }) {
            targets.protein = protein;
            targets.carbs = carbs;
            targets.fat = fat;
            targets.save();
        }
    }

    /** The live page of the main screen that shows the date. */
    public static DayFragment page(FragmentActivity main, Date date) {
        String dateString = com.cyvero.otrmacros.Utilities.DateUtils.basicStringRepresentation(date);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DayFragment && ((DayFragment) fragment).getDay().getDateString().equals(dateString)) {
                return (DayFragment) fragment;
            }
        }
        throw new AssertionError("no live page for " + dateString);
    }

    /** What a page's macro row shows, e.g. "20g/150g" or "130g left". */
    public static String macroText(DayFragment page, int macroViewId) {
        android.widget.TextView label = page.getView().findViewById(macroViewId).findViewById(R.id.macroContentLabel);
        return label.getText().toString();
    }

    /** What a view with that id shows. */
    public static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The views of the type under root, in depth-first order. */
    public static <T extends View> java.util.List<T> all(View root, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(all(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** The first view of the type under root whose text is the given one (any text when null). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        for (T view : all(root, type)) {
            if (text == null || (view instanceof android.widget.TextView
                    && text.equals(((android.widget.TextView) view).getText().toString()))) {
                return view;
            }
        }
        return null;
    }

    /** Types into the screen's search field in the action bar. */
    public static void search(Activity activity, String query) {
        androidx.appcompat.widget.SearchView searchView =
                find(activity.getWindow().getDecorView(), androidx.appcompat.widget.SearchView.class, null);
        searchView.setQuery(query, false);
        idle();
    }

    /** Taps row i of a list. */
    public static void clickRow(Activity activity, int listId, int i) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getChildCount() > i);
        click(list.getChildAt(i));
    }
}
