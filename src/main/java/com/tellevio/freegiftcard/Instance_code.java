/*
 * Displays a fixed share-to-groups message, built from hard-coded strings plus the app's store
 * link, with buttons to rate the app, share the link through the system chooser, or go back. The
 * store URL is formed from getPackageName, so it follows the package id the app is built with.
 * Both the toolbar back icon and the system back key open Gift_Card_Screen with CLEAR_TOP.
 */
package com.tellevio.freegiftcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Instance_code extends BaseActivity {
    LinearLayout layout;
    Button shareButton,rateUsButton;
    TextView messageText,subText,titleText,noteText;
    TextView otherText,otherText1,otherText2,otherText3,otherText4,otherText5;
    TextView actionBarText;
    ImageView backButton;
    TextView coinText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instance_code);
        findViewById(R.id.banner_container);
        backButton = (ImageView)findViewById(R.id.back);
        layout = (LinearLayout) findViewById(R.id.layout);
        coinText = (TextView)findViewById(R.id.coin);
        messageText = (TextView)findViewById(R.id.text);
        subText = (TextView)findViewById(R.id.text1);
        titleText = (TextView)findViewById(R.id.text2);
        otherText = (TextView)findViewById(R.id.other);
        otherText1 = (TextView)findViewById(R.id.other1);
        otherText2 = (TextView)findViewById(R.id.other2);
        otherText3 = (TextView)findViewById(R.id.other3);
        otherText4 = (TextView)findViewById(R.id.other4);
        otherText5 = (TextView)findViewById(R.id.other5);
        // Coin balance from AppPrefs, or "0" if nothing is stored.
        coinText.setText(AppPrefs.getString(getApplicationContext(), AppPrefs.userCoinKey, "0"));
        actionBarText = (TextView)findViewById(R.id.action_bar_text);
        rateUsButton = (Button) findViewById(R.id.rate_us);
        shareButton = (Button)findViewById(R.id.share);
        noteText = (TextView)findViewById(R.id.note);
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on the store URL lets a browser or store app open this package's
                // listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Plain-text send. The chooser lists every app that accepts text/plain, and the
                // shared text carries the store link.
                share.putExtra(Intent.EXTRA_TEXT, "Kindly share gift card. http://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share File"));
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public final void onClick(View v) {
                Intent i = new Intent(Instance_code.this, Gift_Card_Screen.class);
                // CLEAR_TOP returns to an existing Gift_Card_Screen and drops the activities above
                // it, including this one. This handler does not call finish itself.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        messageText.setText("Copy Below Message and Share with 10");
        subText.setText("Facebook or Whatsapp Group To Get 5");
        titleText.setText("Instance Gift Cards");
        otherText.setText("#Free #Amazon #Ebay #Spotify");
        otherText1.setText("#Netflix #Paypal #GameTwist #XBox");
        otherText2.setText("#GameStop #StreamWallet  ");
        otherText3.setText("#PlayStation #Itunes #Google Play ");
        otherText4.setText("#Gift #Code #Cards #Generator");
        // Same store URL as the rate and share buttons, shown so the user can copy it with the
        // message.
        otherText5.setText(" http://play.google.com/store/apps/details?id=" + getPackageName());
        noteText.setText(" Note:- Don't try to cheat. Our Facebook and whatsapp java post detector will detect your post");

    }
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first. Gift_Card_Screen is then started with
        // CLEAR_TOP, so the user lands there even if it was not directly beneath this screen.
        super.onBackPressed();
        Intent i = new Intent(Instance_code.this, Gift_Card_Screen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
