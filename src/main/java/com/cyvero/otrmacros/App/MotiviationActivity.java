/*
 * Shows the bundled motivation.html asset in a WebView with JavaScript on, under a title from a
 * string resource and with an up button that closes the screen. If the asset cannot be read, it
 * shows an error toast and finishes instead.
 */
package com.cyvero.otrmacros.App;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.databinding.ActivityPlainWebviewBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class MotiviationActivity  extends AppCompatActivity {
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private ActivityPlainWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPlainWebviewBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());

        this.setTitle(getString(R.string.get_motivated));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String htmlString = this.getHTMLDataString();

        if (htmlString != null) {
            // An empty WebChromeClient subclass, so the stock chrome behaviour is used.
            WebChromeClient webChromeClient = new WebChromeClient() {};

            binding.webView.setWebChromeClient(webChromeClient);

            WebSettings webSettings = binding.webView.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            String mimeType =  "text/html";
            // The page is loaded as a string with no base URL and no history URL.
            binding.webView.loadDataWithBaseURL(null, htmlString, mimeType, "utf8", null);
        } else {
            // The toast uses the application context because the activity finishes right after.
            Toast.makeText(this.getApplicationContext(), this.getString(R.string.error_unknown_problem), Toast.LENGTH_LONG).show();
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed along with the activity.
        binding.webView.destroy();
    }

    /**
     * Reads the asset line by line and adds "\n" after each line, so "a\nb" with no final newline
     * comes back as "a\nb\n".
     */
    private String getHTMLDataString() {
        BufferedReader reader = null;
        // The asset stream is closed on every return.
        try (InputStream dataInput = this.getAssets().open("motivation.html")) {
            Reader dataReader = new InputStreamReader(dataInput);
            reader = new BufferedReader(dataReader);

            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
                content.append("\n");
            }
            return content.toString();
        }
        catch (IOException e) {
            // The caller treats null as a load failure
            return null;
        }
    }
}
