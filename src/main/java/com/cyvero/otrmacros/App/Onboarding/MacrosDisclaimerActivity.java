/*
 * Shows the bundled important_note.html asset in a WebView and, on continue, opens MainActivity as
 * the root of a fresh task. If the asset cannot be opened or read, the screen shows an error toast
 * and closes itself instead.
 */
package com.cyvero.otrmacros.App.Onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvero.otrmacros.App.MainActivity;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.databinding.ActivityMacrosDisclaimerBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MacrosDisclaimerActivity extends AppCompatActivity {

    private ActivityMacrosDisclaimerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMacrosDisclaimerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.continueButton.setOnClickListener(this::continueButtonPressed);
        this.setTitle(getString(R.string.about_your_macros));
        final String dataString = getHTMLDataString();
        if (dataString != null) {
            binding.webView.loadDataWithBaseURL(null, dataString, "text/html", "utf8", null);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.error_unknown_problem), Toast.LENGTH_LONG).show();
            this.finish();
        }
    }

    public void continueButtonPressed (View view) {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the onboarding screens from the back stack, so
        // Back from MainActivity does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Returns the whole file as one string, or null when opening or reading fails. The reader is
     * closed on both the end-of-file path and the error path.
     */
    private String getHTMLDataString() {
        final String path = "important_note.html";
        InputStream inputStream;
        try {
            inputStream = getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
        // Without a charset argument, InputStreamReader decodes with the platform default charset.
        InputStreamReader streamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(streamReader);
        StringBuilder body = new StringBuilder();
        String line;
        while (true){
            try {
                if ((line = bufferedReader.readLine()) == null) {
                    // Closing the reader also closes the asset stream.
                    bufferedReader.close();
                    break;
                }
            } catch (IOException e) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
                return null;
            }
            body.append(line);
            // readLine strips line terminators, so each line is rejoined with "\n"; a file with
            // the lines "a" and "b" becomes "a\nb\n".
            body.append("\n");
        }
        return body.toString();
    }
}
