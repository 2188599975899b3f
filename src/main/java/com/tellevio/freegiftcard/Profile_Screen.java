/*
 * Shows and saves the user's profile. The fields are filled in from AppPrefs, and the save button
 * validates them, stores them locally and sends them to profile.php. When the server reports
 * success, a second request to coin.php credits a reward amount taken from MainActivity.codeList
 * index 1. The coin request is built and queued only inside the profile request's success
 * callback, so it never runs when the first request fails. A profileSaveKey flag, set only once
 * the coin call succeeds, turns any later save into an "already complete" toast, and back always
 * returns to MainActivity.
 */
package com.tellevio.freegiftcard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.ErrorToastView;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile_Screen extends BaseActivity {

    Button saveButton;
    EditText firstName,lastName,mobile,country;
    TextView email;
    ProgressDialog progressDialog;
    TextView coinText;
    ImageView backImage;
    InterstitialAdHelper interstitialAd;
    TextView actionBarText;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Show banner ads
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // Same banner logic as the home screen, using the banner_id3 unit.
        if(AdConfig.isAdEnabled()){
            String bannerId = getString(R.string.banner_id3);
            bannerContainer.setVisibility(View.VISIBLE);
            AppPrefs.loadBannerAd(this, bannerContainer, bannerId);
        }else {
            bannerContainer.setVisibility(View.GONE);
        }

        // Load interstitial ads
        interstitialAd = new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_id3));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdClosedListener(new AdClosedListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });

        actionBarText = findViewById(R.id.action_bar_text);
        saveButton = (Button)findViewById(R.id.save);
        firstName = (EditText)findViewById(R.id.fname);
        lastName=(EditText)findViewById(R.id.lname);
        email=(TextView)findViewById(R.id.email);
        mobile=(EditText)findViewById(R.id.mobile_no);
        country=(EditText)findViewById(R.id.country);
        backImage = findViewById(R.id.back);
        coinText = findViewById(R.id.coin);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Falls back to the literal text "null" when no email is saved. Whatever this view shows
        // is sent later as the email parameter.
        email.setText(AppPrefs.getString(getApplicationContext(),AppPrefs.userEmailKey, "null"));
        firstName.setText(AppPrefs.getString(getApplicationContext(), AppPrefs.firstNameKey,""));
        lastName.setText(AppPrefs.getString(getApplicationContext(), AppPrefs.lastNameKey,""));
        mobile.setText(AppPrefs.getString(getApplicationContext(), AppPrefs.mobileNoKey,""));
        country.setText(AppPrefs.getString(getApplicationContext(), AppPrefs.countryKey,""));
        coinText.setText(AppPrefs.getString(getApplicationContext(), AppPrefs.userCoinKey,"0"));

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in this order, and only the first empty field gets focus and an
                // error. Only a length of zero is caught, so a field holding only spaces passes.
                if(firstName.getText().toString().length()==0){
                    firstName.requestFocus();
                    firstName.setError("Please Enter Your First Name");

                }else if(lastName.getText().toString().length()==0){
                    lastName.requestFocus();
                    lastName.setError("Please Enter Your Last Name");

                }else if(mobile.getText().toString().length()==0){
                    mobile.requestFocus();
                    mobile.setError("Please Enter Your Mobile Number");

                }else if(country.getText().toString().length()==0){
                    country.requestFocus();
                    country.setError("Please Enter Your Country Name");

                }else if(mobile.getText().toString().length()>=9
                        && isPhoneNoValid(mobile.getText().toString())) {

                        // Once the reward has been credited, the flag is true, so later saves only
                        // show this toast and send no requests.
                        if (AppPrefs.getBoolean(getApplicationContext(), AppPrefs.profileSaveKey,
                                false)) {
                            final Context context = getApplicationContext();
                            // A custom toast view is inflated from error_toast_layout, and the
                            // message is shown in white on the error_toast background.
                            Toast toast = new Toast(context);
                            ErrorToastView toastError;
                            LayoutInflater inflator = LayoutInflater.from(context);
                            View layout = inflator.
                                    inflate(R.layout.error_toast_layout, null,
                                            false);
                            TextView toastMessage = layout.findViewById(R.id.toastMessage);
                            toastMessage.setText("Your Profile Already Complete !!");
                            toastError = layout.findViewById(R.id.errorView);
                            ErrorToast.toastView = toastError;
                            toastError.a();
                            toastMessage.setBackgroundResource(R.drawable.error_toast);
                            toastMessage.setTextColor(Color.parseColor("#FFFFFF"));

                            toast.setView(layout);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();

                        }else {
                            // The fields are stored locally before the request is sent, so they
                            // persist even if the server call fails.
                            AppPrefs.saveString(getApplicationContext(), AppPrefs.firstNameKey,firstName.getText().toString());
                            AppPrefs.saveString(getApplicationContext(), AppPrefs.lastNameKey,lastName.getText().toString());
                            AppPrefs.saveString(getApplicationContext(), AppPrefs.mobileNoKey,mobile.getText().toString());
                            AppPrefs.saveString(getApplicationContext(), AppPrefs.countryKey,country.getText().toString());

                            // The dialog is cancelable and is dismissed by either the response or
                            // the error callback.
                            progressDialog=new ProgressDialog(Profile_Screen.this);
                            progressDialog.setMessage("Loading..");
                            progressDialog.setIndeterminate(false);
                            progressDialog.setCancelable(true);
                            progressDialog.show();

                            // Each value is passed through Uri.encode. The country value goes
                            // under the query key contry, and the server reads it under that name.
                            String url = "https://giftcards.example/giftcards_cms8/profile.php?fname="+Uri.encode(firstName.getText().toString())
                                    +"&lname=" + Uri.encode(lastName.getText().toString())
                                    +"&mobile=" + Uri.encode(mobile.getText().toString())
                                    +"&contry=" + Uri.encode(country.getText().toString())
                                    +"&email=" + Uri.encode(email.getText().toString());

                            Log.e("responce", "" + url);

                            StringRequest jsonRequest = new StringRequest(Request.Method.GET,
                                    url,
                                    new Response.Listener() {

                                        @SuppressLint("WrongConstant")
                                        @Override
                                        public void onResponse(Object responce) {

                                            String val=(String) responce;
                                            Log.d("Responce",val);
                                            String sucess=null;
                                            try {
                                                JSONObject json = new JSONObject(val);
                                                // If the body is not JSON, or lacks "success",
                                                // sucess stays null.
                                                sucess=json.getString("success");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            Log.e("responce_sucess", "" + sucess);
                                            progressDialog.dismiss();

                                            // Calling equals on the literal means a null sucess
                                            // gives false instead of throwing, which leads to the
                                            // "success not" toast. The server's value must match
                                            // this literal exactly as spelled.
                                            if("sucess".equals(sucess)){

                                                // The reward is MainActivity.codeList.get(1), which
                                                // is code_2 of the first row of codelist.php,
                                                // appended to the URL without encoding. If the list
                                                // holds fewer than two entries, get(1) throws
                                                // IndexOutOfBoundsException.
                                                String url = "https://giftcards.example/giftcards_cms8/coin.php?email="
                                                        +Uri.encode(AppPrefs.getString(getApplicationContext(),AppPrefs.userEmailKey,""))
                                                        +"&coin="+ MainActivity.codeList.get(1);

                                                StringRequest jsonRequest = new StringRequest(Request.Method.GET,
                                                        url,
                                                        new Response.Listener() {

                                                            @SuppressLint("WrongConstant")
                                                            @Override
                                                            public void onResponse(Object responce) {

                                                                String val=(String) responce;
                                                                Log.d("Responce",val);
                                                                String sucess=null;
                                                                try {
                                                                    JSONObject json = new JSONObject(val);
                                                                    sucess=json.getString("success");
                                                                    // A reply without "success" makes getString throw,
                                                                    // so the catch below skips both the flag and the
                                                                    // dialog.
                                                                    if(sucess.equals("sucess")){
                                                                        // The flag is set before the balance refresh and the
                                                                        // dialog, so even a failure in the dialog code
                                                                        // leaves the profile marked as complete.
                                                                        AppPrefs.saveBoolean(getApplicationContext(),AppPrefs.profileSaveKey,true);
                                                                        AppPrefs.fetchUserCoins(getApplicationContext(),coinText);
                                                                        Dialog dialog=new Dialog(Profile_Screen.this);
                                                                        // A transparent window background lets only the
                                                                        // dialog_box layout's own drawing show.
                                                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                                        dialog.setContentView(R.layout.dialog_box);
                                                                        dialog.show();
                                                                        ImageView image=(ImageView)dialog.findViewById(R.id.icon);
                                                                        image.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                                                                        TextView title=(TextView)dialog.findViewById(R.id.text);
                                                                        TextView text=(TextView)dialog.findViewById(R.id.text1);
                                                                        // Shows the same codeList entry that was sent to
                                                                        // coin.php as the credited amount.
                                                                        text.setText("You Have Earn " + MainActivity.codeList.get(1)+" ");
                                                                        TextView timer=(TextView)dialog.findViewById(R.id.timer);
                                                                        timer.setVisibility(View.GONE);
                                                                        title.setText("Congratulation");

                                                                        TextView done=(TextView)dialog.findViewById(R.id.done);
                                                                        done.setText("Done");
                                                                        done.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                // The dialog is dismissed before the interstitial is
                                                                                // shown, so the ad does not open on top of it.
                                                                                dialog.dismiss();
                                                                                if(interstitialAd.interstitialAd.isLoaded()){
                                                                                    interstitialAd.interstitialAd.show();
                                                                                }
                                                                            }
                                                                        });

                                                                    }

                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                        }, new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        // A failed coin request is only logged.
                                                        // profileSaveKey stays false, so the user can press
                                                        // save again and repeat both requests.
                                                        VolleyLog.e("responce error", "Error: " + error.getMessage());
                                                    }
                                                });
                                                AppController.getInstance().addToRequestQueue(jsonRequest);


                                            }else {
                                                Toast.makeText(getApplicationContext(),"success not",Toast.LENGTH_LONG).show();
                                            }

                                        }

                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // The dialog is dismissed on failure, but no message is shown
                                    // to the user.
                                    VolleyLog.e("responce error", "Error: " + error.getMessage());
                                    progressDialog.dismiss();
                                }
                            });
                            AppController.getInstance().addToRequestQueue(jsonRequest);
                        }
                        // Runs right after the toast or right after the profile request is queued,
                        // without waiting for a response, whenever an interstitial is loaded.
                        if(interstitialAd.interstitialAd.isLoaded()){
                            interstitialAd.interstitialAd.show();
                        }
                } else {
                    mobile.requestFocus();
                    mobile.setError("Your Mobile Number Is not Valid");

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Profile_Screen.this,MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are closed; finish then removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        finish();
    }
    /**
     * Returns false for null or for any length outside 6 to 10. Otherwise the whole string must
     * match Android's Patterns.PHONE expression.
     */
    private boolean isPhoneNoValid(String pNo){

        if(pNo != null && pNo.length() >= 6 && pNo.length() <= 10) {

            return Patterns.PHONE.matcher( pNo ).matches();

        }

        return false;

    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
