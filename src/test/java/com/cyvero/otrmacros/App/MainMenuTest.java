/*
 * Robolectric tests for the entries of the main screen's menu dialog. choose opens the dialog from
 * today's page and clicks one of its buttons. The progress test answers a document picker request
 * with a file URI and checks the stored ProgressPhoto rows and their list order. The other test
 * checks the FAQ dialog's title and text, and the share chooser and its inner send intent.
 */
package com.cyvero.otrmacros.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvero.otrmacros.Models.ProgressPhoto;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.TestApp;
import com.cyvero.otrmacros.Utilities.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class MainMenuTest {
    /** Images of this machine, as the phone's picker would hand them over. */
    private static final String PHOTO_1 = Uri.fromFile(new File("src/main/res/drawable/bf_collage_men.png")).toString();
    private static final String PHOTO_2 = Uri.fromFile(new File("src/main/res/drawable/bf_collage_women.png")).toString();

    private MainActivity main;

    @Before
    public void startOnMainScreen() {
        TestApp.storeMacros(150, 200, 60);
        main = TestApp.startOnMainScreen();
    }

    /**
     * The dialog is found by its 'menu' tag once the button click has shown it, and the chosen
     * button is looked up in the dialog's own view.
     */
    private void choose(int menuButton) {
        TestApp.click(TestApp.page(main, new Date()).getView().findViewById(R.id.menuButton));
        MenuDialog menu = (MenuDialog) main.getSupportFragmentManager().findFragmentByTag("menu");
        TestApp.click(menu.getView().findViewById(menuButton));
    }

    /**
     * Opens the picker from the activity's menu and checks that it asks for an image document. It
     * then delivers the URI as an OK result and idles, so the result is handled before the caller
     * reads the database.
     */
    private static void pick(AddProgressPhotoActivity progress, String uri) {
        shadowOf(progress).clickMenuItem(R.id.addProgressPhoto);
        Intent picker = shadowOf(progress).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(progress).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        TestApp.idle();
    }

    @Test
    public void progressListsThePhotosNewestFirstAndAddsOnePickedFromTheImages() {
        choose(R.id.menu_button_progress);
        AddProgressPhotoActivity progress = TestApp.next(main, AddProgressPhotoActivity.class);
        RecyclerView list = TestApp.find(progress.getWindow().getDecorView(), RecyclerView.class, null);
        // No photos are stored yet, so the list starts empty.
        assertEquals(0, list.getAdapter().getItemCount());

        pick(progress, PHOTO_1);
        List<ProgressPhoto> photos = ProgressPhoto.listAll(ProgressPhoto.class);
        assertEquals(1, photos.size());
        assertEquals(PHOTO_1, photos.get(0).getUriString());
        // 36 is the length of a UUID in its standard text form: 32 hex digits and 4 hyphens.
        assertEquals(36, photos.get(0).getUuidString().length());
        assertTrue(DateUtils.dateIsToday(photos.get(0).getDate()));
        String today = DateFormat.getDateInstance().format(new Date());
        TestApp.waitFor(() -> list.getChildCount() == 1);
        assertEquals(today, TestApp.text(list.getChildAt(0), R.id.dateTextView));

        // An older photo, saved 30 days back straight to the database, should sort after both
        // picked photos.
        ProgressPhoto older = new ProgressPhoto();
        older.setDate(DateUtils.dateByAddingDaysToDate(new Date(), -30));
        older.setUuidString("older");
        older.setUriString(PHOTO_1);
        older.save();
        pick(progress, PHOTO_2);
        // Three rows, newest first: the two photos picked today, then the older one at index 2.
        TestApp.waitFor(() -> list.getChildCount() == 3);
        assertEquals(today, TestApp.text(list.getChildAt(1), R.id.dateTextView));
        assertEquals(DateFormat.getDateInstance().format(older.getDate()), TestApp.text(list.getChildAt(2), R.id.dateTextView));
    }

    @Test
    public void faqShowsItsTextAndShareOffersTheShareLine() {
        choose(R.id.menu_button_faq);
        // The FAQ opens as an AlertDialog, not a new activity.
        AlertDialog faq = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.faq_title), shadowOf(faq).getTitle());
        assertTrue(shadowOf(faq).getMessage().toString().startsWith("How are my macros calculated?"));

        choose(R.id.menu_button_share);
        // Share wraps an ACTION_SEND intent in a chooser, and the inner intent travels as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
