/*
 * Runs the referral screen in a mode picked by the stored position value. With 5 it shows the
 * user's own code, copies it on tap and shares an invite through the chooser. With 0 it takes a
 * code pasted from the clipboard and redeems it once against refcode.php. A successful redeem sets
 * two one-time flags, refreshes the coin count and shows a reward dialog. A banner and an
 * interstitial are loaded at start; the interstitial is reloaded after each close and offered on
 * claim taps, and back returns to MainActivity.
 */
package com.tellevio.freegiftcard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Referral_Code extends BaseActivity {
    LinearLayout codeLayout;
    RelativeLayout referralCodeLayout;
    TextView text1, text2, text3, coinText, codeText, actionBarText;
    ImageView iconImage;
    ImageView backButton;
    Button claimButton;
    EditText referralCodeInput;
    InterstitialAdHelper interstitialHelper;
    /**
     * Set only in the position 0 branch of onCreate. The redeem response writes its one-time flag
     * through it.
     */
    SharedPreferences activityPrefs;
    InterstitialAdHelper interstitialAd;
    ProgressDialog progressDialog;

    /**
     * Read once when the activity is built. The clipboard handlers compare it with HONEYCOMB (API
     * 11) to choose between the old text clipboard and the ClipData clipboard.
     */
    int sdkVersion = Build.VERSION.SDK_INT;


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral__code);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout adLayout = findViewById(R.id.banner_container);

        // Check ad configuration and load banner ad accordingly
        if (AdConfig.isAdEnabled()) {
            String bannerId = getString(R.string.banner_id2);
            adLayout.setVisibility(View.VISIBLE);
            AppPrefs.loadBannerAd(this, adLayout, bannerId);
        } else {
            adLayout.setVisibility(View.GONE);
        }



        interstitialHelper = new InterstitialAdHelper(this);
        interstitialHelper.setAdUnitId(getString(R.string.Inter_id2));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialHelper.loadAd(adRequest);
        // Every close loads a new ad, so isLoaded can be true again for the next claim tap or Done
        // press.
        interstitialHelper.setAdClosedListener(new AdClosedListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialHelper.loadAd(adRequest);
            }
        });


        actionBarText = (TextView) findViewById(R.id.action_bar_text);
        coinText = (TextView) findViewById(R.id.coin);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        codeText = (TextView) findViewById(R.id.code);
        claimButton = (Button) findViewById(R.id.claim);
        iconImage = (ImageView) findViewById(R.id.icon);
        codeLayout = (LinearLayout) findViewById(R.id.code_layout);
        referralCodeLayout = (RelativeLayout) findViewById(R.id.referral_code_layout);
        backButton = (ImageView) findViewById(R.id.back);
        referralCodeInput = (EditText) findViewById(R.id.referral_code);
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shows the stored coin text as it is, or "0" when nothing is stored.
        coinText.setText(AppPrefs.getString(getApplicationContext(), AppPrefs.userCoinKey, "0"));

        // Position 5 is invite mode: the entry layout is hidden and the user's own code is shown.
        // A value other than 5 or 0 changes neither layout here.
        if (AppPrefs.getInt(getApplicationContext(), AppPrefs.positionKey, 0) == 5) {
            referralCodeLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);


            // Tapping the code copies it to the clipboard
            codeLayout.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    final String text = codeText.getText().toString();

                    // An empty code text only gives a toast and copies nothing.
                    if (text.length() == 0) {
                        Toast.makeText(getApplicationContext(), "Nothing to Copy", Toast.LENGTH_SHORT).show();
                    } else if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(text);
                        Toast.makeText(getApplicationContext(), "Text Copied to Clipboard", Toast.LENGTH_SHORT).show();
                    } else {
                        // On API 11 and later the code goes in as a plain-text ClipData labelled
                        // Clip. The toast is shown before the clip is set, but both happen within
                        // the same click.
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("Clip", text);
                        Toast.makeText(getApplicationContext(), "Text Copied to Clipboard", Toast.LENGTH_SHORT).show();
                        clipboard.setPrimaryClip(clip);

                    }
                }
            });

            actionBarText.setText("Invite Friend");
            text1.setText("-Invite your friends and earn referral bonus.\n\n" + "-Get 400 coins instant bonus when your friends sign up and using your refrral code.\n");


            claimButton.setText("Invite Friend");
            text2.setText("Your Referral Code");
            // Falls back to the literal text null when no referral code is stored. That text is
            // then what a tap copies.
            codeText.setText(AppPrefs.getString(getApplicationContext(), AppPrefs.referralCodeKey, "null"));
            text3.setVisibility(View.GONE);

        } else if (AppPrefs.getInt(getApplicationContext(), AppPrefs.positionKey, 0) == 0) {

            activityPrefs = Referral_Code.this.getSharedPreferences("ActivityPREF1", Context.MODE_PRIVATE);


            // This flag lives in ActivityPREF1 and is set by a successful redeem. When it is
            // already true, the screen reports this and closes.
            final boolean activityExecuted1 = activityPrefs.getBoolean("activity_executed1", false);

            if (activityExecuted1) {
                ErrorToast.makeErrorToast(getApplicationContext(), "You Have Already Collect Coin!!", Toast.LENGTH_LONG, 3);
                // finish() does not end onCreate, so the rest of the setup below still runs before
                // the activity goes away.
                finish();
            }

            codeLayout.setVisibility(View.GONE);
            referralCodeLayout.setVisibility(View.VISIBLE);
            // Tapping the input pastes the clipboard text into it
            referralCodeInput.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("ResourceType")
                public void onClick(View v) {
                    // Before API 11 the old clipboard's text is copied straight into the field.
                    if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        referralCodeInput.setText(clipboard.getText().toString());

                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                        // With no primary clip, only a toast is shown and the field keeps its
                        // current text.
                        if (!(clipboard.hasPrimaryClip())) {
                            Toast.makeText(getApplicationContext(), "Nothing to Paste", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the first item of the clip is used. coerceToText turns a
                            // non-text item, such as a URI, into text.
                            android.content.ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                            referralCodeInput.setText(item.coerceToText(Referral_Code.this).toString());

                        }
                    }

                }
            });
            text3.setVisibility(View.VISIBLE);


            actionBarText.setText("Referral Code");
            text1.setText("We are so delighted you are here!!");
            text3.setText("Collect Your Referral Point On Entering Referral Code");
            claimButton.setText("Redeem Now");
            text2.setText("Enter Your Referral Code");
        }

        // The position is read again on each tap, so the branch follows the stored value at tap
        // time, not the value used to build the screen.
        claimButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (AppPrefs.getInt(getApplicationContext(), AppPrefs.positionKey, 0) == 5) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The shared text joins the stored referral code (or null) with a store link
                    // built from this app's package name.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Kindly share Free gift card. your Referral code=" + AppPrefs.getString(getApplicationContext(), AppPrefs.referralCodeKey,"null") + "  http://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(sendIntent, "Share File"));
                } else if (AppPrefs.getInt(getApplicationContext(), AppPrefs.positionKey, 0) == 0) {


                    // This AppPrefs flag is checked on every tap, while the ActivityPREF1 flag is
                    // checked only when the screen opens. A successful redeem sets both.
                    boolean useReferralCode = AppPrefs.getBoolean(getApplicationContext(), AppPrefs.useReferralCodeKey, false);

                    if (useReferralCode) {
                        ErrorToast.makeErrorToast(getApplicationContext(), "You Have Already Get Coin!!", Toast.LENGTH_LONG, 3);
                    } else {
                        // Only codes of 1 to 6 characters reach the server. An empty field and,
                        // for example, a 7-character code are both stopped here with a toast.
                        if (referralCodeInput.getText().toString().length() == 0) {
                            Toast.makeText(getApplicationContext(), "Please enter your referral code", Toast.LENGTH_LONG).show();
                        } else if (referralCodeInput.getText().toString().length() > 6) {
                            Toast.makeText(getApplicationContext(), "Please enter currect referral code", Toast.LENGTH_LONG).show();
                        } else {
                            progressDialog = new ProgressDialog(Referral_Code.this);
                            progressDialog.setMessage("Loading..");
                            progressDialog.setIndeterminate(false);
                            progressDialog.setCancelable(true);
                            progressDialog.show();
                            // Uri.encode escapes the code and the stored email, so a code such as
                            // a b is sent as a%20b. A missing email is sent as an empty value.
                            String url = "https://api.example/giftcards_cms8/refcode.php?code=".concat(Uri.encode(referralCodeInput.getText().toString())).concat("&email=").concat(Uri.encode(AppPrefs.getString(getApplicationContext(),AppPrefs.userEmailKey,"")));

                            // Volley runs these callbacks on the main thread, which lets them
                            // dismiss the dialog and touch views directly.
                            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("Responce", response);
                                    progressDialog.dismiss();
                                    try {

                                        JSONObject jsonObject = new JSONObject(response);
                                        String success = jsonObject.getString("success");
                                        Log.e("succes", success);
                                        // Only this exact success value counts as a redeem; any
                                        // other value shows the already-claimed toast and sets no
                                        // flag. A reply without a success field, or one that is
                                        // not JSON, throws JSONException, which is only printed,
                                        // and by then the progress dialog has already been
                                        // dismissed.
                                        if (success.equals("sucess")) {
                                            SharedPreferences.Editor editor = activityPrefs.edit();
                                            editor.putBoolean("activity_executed1", true);
                                            // commit writes the flag synchronously, so it is
                                            // stored before the reward dialog appears.
                                            editor.commit();
                                            // The shown coin count is refreshed through AppPrefs
                                            // rather than computed here.
                                            AppPrefs.fetchUserCoins(getApplicationContext(),coinText);
                                            AppPrefs.saveBoolean(getApplicationContext(),AppPrefs.useReferralCodeKey,true);
                                            final Dialog dialog = new Dialog(Referral_Code.this);
                                            dialog.getWindow().setBackgroundDrawable(
                                                    new ColorDrawable(Color.TRANSPARENT));
                                            dialog.setContentView(R.layout.dialog_box);
                                            dialog.show();

                                            ImageView image = (ImageView) dialog.findViewById(R.id.icon);
                                            TextView text1 = (TextView) dialog.findViewById(R.id.text);
                                            TextView text2 = (TextView) dialog.findViewById(R.id.text1);
                                            TextView time = (TextView) dialog.findViewById(R.id.timer);

                                            TextView done = (TextView) dialog.findViewById(R.id.done);

                                            image.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                                            text1.setText("Congratulation");
                                            text2.setText("You Have Earn 200 Coins");


                                            time.setVisibility(View.GONE);
                                            done.setText("Done");
                                            // Done closes the dialog, opens MainActivity and then
                                            // shows the interstitial if one is ready.
                                            done.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();

                                                    startActivity(new Intent(Referral_Code.this, MainActivity.class));
                                                    if (interstitialHelper.interstitialAd.isLoaded()) {
                                                        interstitialHelper.interstitialAd.show();
                                                    }
                                                }
                                            });

                                        } else {

                                            Toast.makeText(getApplicationContext(), "You have already get coin", Toast.LENGTH_LONG).show();
                                        }


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On a network or HTTP error the message is toasted and no
                                    // flag is set, so the user can try again.
                                    VolleyLog.e("responce error", "Error: " + error.getMessage());
                                    Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                                    progressDialog.dismiss();
                                }
                            });
                            AppController.getInstance().addToRequestQueue(stringRequest);
                        }
                    }
                }
                // This runs after either branch on every claim tap, even when the input checks
                // fail. The redeem request is asynchronous, so the ad can show while it is still
                // in flight.
                if (interstitialHelper.interstitialAd.isLoaded()) {
                    interstitialHelper.interstitialAd.show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task, so back does
        // not pile more screens onto the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared interstitial is taken from the singleton again on every pause.
        interstitialAd = AppSingleton.getInstance().interstitialAd;
    }

}
