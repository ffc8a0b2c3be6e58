package com.cyvero.otrmacros.App.Onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvero.otrmacros.App.DisclaimerFragment;
import com.cyvero.otrmacros.Models.UserProfile;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.StandInServers;
import com.cyvero.otrmacros.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactInfoTest {

    /** The splash screen's long-press menu, calculator, legal disclaimer accepted. */
    private UserContactInfoEntryActivity openContactInfo() {
        // onContextItemSelected is called directly with the calculator item in place of a real
        // long press, and the idle lets the disclaimer fragment be added.
        SplashActivity splash = TestApp.launch();
        splash.onContextItemSelected(new RoboMenuItem(R.id.calculator));
        TestApp.idle();
        acceptDisclaimer(splash, R.string.disclaimer_legal_title);
        return TestApp.next(splash, UserContactInfoEntryActivity.class);
    }

    private static void acceptDisclaimer(AppCompatActivity activity, int title) {
        // The fragment is looked up by tag, and checking its title makes sure the expected one of
        // the two disclaimers is the one showing.
        DisclaimerFragment disclaimer = (DisclaimerFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_disclaimer");
        assertEquals(activity.getString(title), TestApp.text(disclaimer.getView(), R.id.titleTextView));
        TestApp.click(disclaimer.getView().findViewById(R.id.acceptButton));
    }

    /**
     * Row 0 takes the name and row 1 the email; Next is pressed right away, so each call is one
     * attempt to submit.
     */
    private static void type(UserContactInfoEntryActivity contact, String name, String email) {
        RecyclerView rows = contact.findViewById(R.id.recyclerView);
        TestApp.find(rows.getChildAt(0), EditText.class, null).setText(name);
        TestApp.find(rows.getChildAt(1), EditText.class, null).setText(email);
        TestApp.click(contact.findViewById(R.id.nextButton));
    }

    @Test
    public void theLegalDisclaimerOpenWhileTheScreenRotatesStillShowsAndLeadsOnWhenAccepted() {
        SplashActivity splash = TestApp.launch();
        splash.onContextItemSelected(new RoboMenuItem(R.id.calculator));
        TestApp.idle();
        // Rotating with the disclaimer up re-creates the activity, and accepting on the new
        // instance shows the fragment came back with it.
        splash = TestApp.rotate(splash);
        acceptDisclaimer(splash, R.string.disclaimer_legal_title);
        assertTrue(DisclaimerFragment.getDidShowDisclaimer(DisclaimerFragment.LegalDisclaimer, splash));
        TestApp.next(splash, UserContactInfoEntryActivity.class);
    }

    @Test
    public void anEmailWithoutAtOrDotIsRefusedAndNothingIsSent() throws Exception {
        // With nothing listening, any request that went out would fail and bring up the error
        // dialog, so no dialog afterwards shows nothing was sent.
        UserContactInfoEntryActivity.USERS_API_URL = StandInServers.nothingListening();
        UserContactInfoEntryActivity contact = openContactInfo();

        // One address lacks a dot after the at sign and the other lacks the at sign; each is
        // refused with the form_invalid toast.
        for (String email : new String[] { "ann@example", "ann.example.com" }) {
            type(contact, "Ann", email);
            assertEquals(contact.getString(R.string.form_invalid), ShadowToast.getTextOfLatestToast());
        }
        // The sleep and idle give a request, if one had started, time to fail and post its dialog.
        Thread.sleep(300);
        TestApp.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void validContactInfoIsSentTheKeyKeptAndTheEmailDisclaimerShownOnce() {
        UserContactInfoEntryActivity.USERS_API_URL = StandInServers.usersApi();
        UserContactInfoEntryActivity contact = openContactInfo();

        type(contact, "Ann", "ann@example.com");
        // The email disclaimer appears only after the server has answered, so the test waits for
        // its fragment.
        TestApp.waitFor(() -> contact.getSupportFragmentManager().findFragmentByTag("fragment_disclaimer") != null);
        String key = contact.getSharedPreferences("com.cyvero.otr-macros.main", Context.MODE_PRIVATE).getString("apiKey", "");
        // The API key from the reply is kept in the app's main shared preferences and must be 32
        // characters long.
        assertEquals(32, key.length());
        UserProfile profile = UserProfile.defaultProfile(contact);
        assertEquals("Ann", profile.getName());
        assertEquals("ann@example.com", profile.getEmail());

        acceptDisclaimer(contact, R.string.disclaimer_email_title);
        TestApp.next(contact, UserProfileInfoEntryActivity.class);

        // Sent again, it goes on at once with a new key.
        type(contact, "Ann", "ann@example.com");
        // The email disclaimer has already been accepted, so this time the next screen starts
        // without it and the test waits for that start.
        TestApp.waitFor(() -> shadowOf(contact).peekNextStartedActivity() != null);
        TestApp.next(contact, UserProfileInfoEntryActivity.class);
        // A second successful send replaces the stored key with a different one.
        assertNotEquals(key, contact.getSharedPreferences("com.cyvero.otr-macros.main", Context.MODE_PRIVATE).getString("apiKey", ""));
    }

    @Test
    public void withTheServerDownTheErrorShowsAndTheProfileStays() throws Exception {
        UserContactInfoEntryActivity.USERS_API_URL = StandInServers.nothingListening();
        UserContactInfoEntryActivity contact = openContactInfo();

        type(contact, "Ann", "ann@example.com");
        // Waits until the latest dialog is a showing AlertDialog titled with the
        // something_went_wrong string.
        TestApp.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && dialog.isShowing()
                    && contact.getString(R.string.something_went_wrong).equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()));
        });
        // A failed send leaves the stored name null or empty, so the contact is saved only after
        // the server accepts it.
        assertTrue(UserProfile.defaultProfile(contact).getName() == null
                || UserProfile.defaultProfile(contact).getName().isEmpty());
    }
}
