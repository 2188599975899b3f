/*
 * Collects the user's email on first launch, checks its form with a regex, sends it to the remote
 * email endpoint and, on a success reply, sets a first-run flag so later launches go straight to
 * MainActivity. The click handler saves the email in AppPrefs before building the request. The URL
 * then reads that same stored value back, so the saved email and the sent email are the same. The
 * reply also carries a referral code, which is stored whatever the success value is. Back closes
 * the whole task rather than returning to an earlier screen.
 */
package com.tellevio.freegiftcard;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Email_Activity extends BaseActivity {
    EditText emailInput;
    Button loginButton;
    TextView messageText;
    ProgressDialog progressDialog;
    /**
     * Private preferences file "ActivityPREF". Its "activity_executed" flag is read in onCreate to
     * skip this screen and is set in the response listener.
     */
    SharedPreferences prefs ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        prefs = getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        // Once an earlier run got a success reply, the form is skipped and MainActivity opens. The
        // default of false means a fresh install always shows this screen.
        if(prefs.getBoolean("activity_executed", false)){
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);
            finish();
        }
        findViewById(R.id.banner_container);
        messageText = (TextView)findViewById(R.id.text2);
        loginButton = (Button) findViewById(R.id.login);
        emailInput = (EditText) findViewById(R.id.email);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Empty input gets its own message. Non-empty input then goes through
                // isValidEmail, and only a match reaches the network.
                if(emailInput.getText().toString().length() == 0)
                {
                    Toast.makeText(getApplicationContext(), "Please Enter Your Email Id", Toast.LENGTH_LONG).show();
                }
                else if(isValidEmail(emailInput.getText().toString()))
                {
                    // Saved before the request, so the email is kept even if the request fails or
                    // the reply is not a success.
                    AppPrefs.saveString(getApplicationContext(),AppPrefs.userEmailKey,emailInput.getText().toString());
                    progressDialog = new ProgressDialog(Email_Activity.this);
                    progressDialog.setMessage("Loading..");
                    progressDialog.setIndeterminate(false);
                    // Cancelable, so the user can dismiss the spinner with back while the request
                    // is still pending. Both listeners also dismiss it when a result arrives.
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                    String urlJsonObj = "https://cardservice.example/giftcards_cms8/email.php?email=".concat(Uri.encode(AppPrefs.getString(getApplicationContext(), AppPrefs.userEmailKey, "")));
                    Log.e("urlJsonObj",urlJsonObj);
                    StringRequest jsonRequest = new StringRequest(
                            Request.Method.GET,
                            urlJsonObj,
                            new Response.Listener() {
                                public final void onResponse(Object obj) {
                                    String str = (String) obj;
                                    Log.d("Responce", str);
                                    progressDialog.dismiss();
                                    try {
                                        JSONObject obj1 = new JSONObject(str);
                                        // getString throws JSONException when "success" or "code"
                                        // is missing. The catch only prints the trace, so the user
                                        // stays on this screen with no toast.
                                        String success = obj1.getString("success");
                                        AppPrefs.saveString(getApplicationContext(),AppPrefs.referralCodeKey,obj1.getString("code"));
                                        // Only a reply whose value equals this exact literal sets
                                        // the flag and moves on. Any other value shows the toast
                                        // and leaves the flag unset, so the form appears again.
                                        if(success.equals("sucess")) {
                                            SharedPreferences.Editor editor = prefs.edit();
                                            editor.putBoolean("activity_executed", true);
                                            // commit writes synchronously, so the flag is on disk
                                            // before MainActivity starts and this activity
                                            // finishes.
                                            editor.commit();
                                            Intent it = new Intent(Email_Activity.this,MainActivity.class);
                                            startActivity(it);
                                            finish();
                                        }
                                        else
                                        {
                                            Toast.makeText(getApplicationContext(), "Please Check Your Email Id", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        public final void onErrorResponse(VolleyError volley) {
                            // On a network or HTTP failure the first-run flag stays unset, so the
                            // form shows again on the next launch.
                            VolleyLog.e("responce error", "Error: " + volley.getMessage());
                            Toast.makeText(getApplicationContext(), volley.getMessage(), Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    });
                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(jsonRequest);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please Enter Your Currect Email id", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    //validation of Email id
    public static boolean isValidEmail(String email) {
        final String  EMAIL_PATTERN = "^[\\w\\.+-]+@([\\w-]+\\.)+[A-Z]{2,7}$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity closes every activity in this task, so back leaves the app instead of
        // revealing screens underneath.
        finishAffinity();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
}
