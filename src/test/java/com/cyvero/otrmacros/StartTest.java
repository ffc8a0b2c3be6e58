package com.cyvero.otrmacros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.cyvero.otrmacros.App.MotiviationActivity;
import com.cyvero.otrmacros.App.Onboarding.SplashActivity;
import com.cyvero.otrmacros.Models.Category;
import com.cyvero.otrmacros.Models.Food;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashShowsItsScreenAndImportsTheFoodDatabaseOnce() {
        SplashActivity splash = TestApp.launch();

        assertEquals(splash.getString(R.string.on_the_regimen), splash.getTitle().toString());
        String copyright = ((TextView) splash.findViewById(R.id.copyrightTextView)).getText().toString();
        assertTrue(copyright, copyright.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        assertEquals("Calculate my macros", ((TextView) splash.findViewById(R.id.calculateButton)).getText().toString());
        assertEquals("Get motivated", ((TextView) splash.findViewById(R.id.getMotivatedButton)).getText().toString());

        assertEquals(10, Category.count(Category.class));
        long foods = Food.count(Food.class);
        assertEquals(32, foods);

        // A second launch in the same test must leave the counts at 10 and 32, so an import that
        // ran again would add rows and fail here.
        TestApp.launch();
        assertEquals(10, Category.count(Category.class));
        assertEquals(foods, Food.count(Food.class));
    }

    @Test
    public void getMotivatedShowsTheMotivationPage() {
        SplashActivity splash = TestApp.launch();
        TestApp.click(splash.findViewById(R.id.getMotivatedButton));

        // next fails unless the intent started by the click names MotiviationActivity, then builds
        // that screen.
        MotiviationActivity motivation = TestApp.next(splash, MotiviationActivity.class);
        WebView webView = motivation.findViewById(R.id.webView);
        // This reads what was last handed to loadDataWithBaseURL, so the check relies on the page
        // being loaded as data rather than from a URL.
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Stay on track"));
    }
}
