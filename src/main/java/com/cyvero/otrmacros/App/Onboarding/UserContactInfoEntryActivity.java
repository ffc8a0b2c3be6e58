/*
 * Onboarding step that collects name and email in two InputField rows and posts them, with a
 * device id, to the users API. On a reply containing an api_key, it stores the key, saves name and
 * email into the default UserProfile, and shows the email disclaimer before moving on to
 * UserProfileInfoEntryActivity. The request runs asynchronously through OkHttp, and each outcome
 * is handed back to the UI thread with runOnUiThread before dialogs are touched. A shared progress
 * dialog is shown when a request starts and dismissed on both the success and the error path. The
 * profile changes only after the server has answered with a key.
 */
package com.cyvero.otrmacros.App.Onboarding;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.cyvero.otrmacros.App.DisclaimerFragment;
import com.cyvero.otrmacros.App.MainActivity;
import com.cyvero.otrmacros.Models.InputField;
import com.cyvero.otrmacros.Models.UserProfile;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.databinding.ActivityUserInformationEntryBinding;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserContactInfoEntryActivity extends InputFieldListEntryBaseActivity implements DisclaimerFragment.Listener {

    /**
     * Content type of the JSON request body built in sendContactInfoRequest.
     */
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * Where the contact info is posted. A run or a test points it at another server.
     */
    static String USERS_API_URL = "https://api.service.example/api/v1/users";

    private InputField nameField;
    private InputField emailField;
    /**
     * A new client is created in every onStart, which runs before onResume attaches the next
     * button's listener.
     */
    private OkHttpClient httpClient;
    /**
     * Created on the first request and reused for later ones; the success and error paths both
     * dismiss it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onStart() {
        super.onStart();
        this.httpClient = new OkHttpClient();
        this.setTitle(getString(R.string.enter_your_info));
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        return ActivityUserInformationEntryBinding.inflate(inflater);
    }

    @Override
    public void configureInputs() {
        final Context context = getApplicationContext();
        nameField = new InputField(context, InputField.InputFieldType.Name, R.string.form_enter_name_label, R.string.form_enter_name_hint);
        emailField = new InputField(context, InputField.InputFieldType.Email, R.string.form_enter_email_label, R.string.form_enter_email_hint);
        // Prefills from the saved profile before the fields are added, so returning users see
        // their earlier entries.
        applyCurrentValues();
        addInput(nameField);
        addInput(emailField);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ActivityUserInformationEntryBinding) this.binding).nextButton.setOnClickListener(this::nextButtonPressed);
    }

    void nextButtonPressed(View view) {
        // Stops at the first invalid field with one toast, so the request is sent only when every
        // field passes.
        for (InputField field : this.getInputs()) {
            if (!field.isValid()) {
                Toast.makeText(getApplicationContext(), getString(R.string.form_invalid), Toast.LENGTH_LONG).show();
                return;
            }
        }
        this.sendContactInfoRequest();
    }

    private void applyCurrentValues() {
        UserProfile profile = UserProfile.defaultProfile(getApplicationContext());
        nameField.setValue(profile.getName());
        emailField.setValue(profile.getEmail());
    }

    private void commitValues() {
        UserProfile profile = UserProfile.defaultProfile(getApplicationContext());
        // Called only from the success path, so a failed request leaves the stored name and email
        // unchanged.
        profile.setName(nameField.getValue());
        profile.setEmail(emailField.getValue());
        profile.save(getApplicationContext());
    }

    private void continueToNextStep() {
        commitValues();
        progressDialog.dismiss();
        DisclaimerFragment.showInActivityIfNecessary(this, this, DisclaimerFragment.EmailDisclaimer);
    }

    @Override
    public void didAcceptDisclaimer() {
        startActivity(new Intent(this, UserProfileInfoEntryActivity.class));
    }

    private void presentErrorMessage() {
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.something_went_wrong));
        builder.setMessage(getString(R.string.something_went_wrong_message));
        builder.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });
        builder.show();
    }

    public void sendContactInfoRequest() {
        // ANDROID_ID is used as the device id. When it is null, a random UUID is sent instead,
        // which differs on each attempt.
        String device_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device_id == null) {
            device_id = UUID.randomUUID().toString();
        }
        Map<String,String> user = new HashMap<>();
        user.put("name", nameField.getValue());
        user.put("email", emailField.getValue());
        user.put("device_id", device_id);
        user.put("os", "android");
        Map<String,Object> data = new HashMap<>();
        data.put("user", user);
        Gson gson = new Gson();
        // Produces a body of the form
        // {"user":{"name":...,"email":...,"device_id":...,"os":"android"}}, and HashMap gives no
        // fixed key order.
        String json = gson.toJson(data);
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(USERS_API_URL)
                .post(body)
                .build();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.one_sec));
        }
        progressDialog.show();
        // enqueue returns at once and runs the callbacks on an OkHttp background thread, which is
        // why each branch posts its UI work with runOnUiThread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        presentErrorMessage();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // The reply body is read as a JSON object. A body that is not JSON, or that
                    // has no api_key, throws JSONException and ends in the error dialog.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String key = jsonObject.getString("api_key");
                    if (key != null) {
                        // The key is stored before the UI step, so it is already saved when the
                        // disclaimer appears.
                        MainActivity.setApiKey(key, getApplicationContext());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                continueToNextStep();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                presentErrorMessage();
                            }
                        });
                    }
                } catch (JSONException | IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presentErrorMessage();
                        }
                    });
                }
            }
        });
    }
}
