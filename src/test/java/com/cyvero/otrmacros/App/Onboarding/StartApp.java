package com.cyvero.otrmacros.App.Onboarding;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.cyvero.otrmacros.StandInServers;
import com.cyvero.otrmacros.TestApp;
import com.fatsecret.platform.services.android.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start: the app as the phone starts it, here under Robolectric, with the stand-in
 * servers of stubs/ running. Prints what the first screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class StartApp {
    @Test
    public void start() throws IOException {
        Request.API_URL = StandInServers.fatSecret();
        UserContactInfoEntryActivity.USERS_API_URL = StandInServers.usersApi();

        SplashActivity splash = TestApp.launch();
        View screen = splash.getWindow().getDecorView();
        System.out.println("== " + splash.getClass().getSimpleName());
        for (TextView text : TestApp.all(screen, TextView.class)) {
            // Hidden views and empty labels are skipped, so the printout lists only text a user
            // would see.
            if (text.isShown() && text.getText().length() > 0) {
                System.out.println(text.getText());
            }
        }

        // The bitmap takes the decor view's laid-out size, and draw renders the whole window into
        // it through the canvas.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
