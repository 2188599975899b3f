/*
 * Shows a banner ad when ads are enabled, the user's saved coin total, a share button and a button
 * that plays a rewarded video. The rewarded ad comes from a shared provider, and this activity
 * registers itself as the ad's listener. Loading starts in onCreate and is repeated whenever the
 * ad is dismissed or fails to load, so a new ad can be loaded for the next tap. The reward
 * callbacks are empty here, so finishing a video does not change the coin total on this screen.
 */
package com.tellevio.freegiftcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Special_Offer extends BaseActivity implements RewardAdListener {


    /**
     * Static, so it outlives a single instance; each onCreate replaces the reference and points
     * its listener at the new activity.
     */
    public static RewardedAdManager rewardedAd;
    public static int reloadCount;
    public int adTimeoutMillis=30000;
    private Button watchVideoButton;
    private Button shareButton;
    private TextView coinView;
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special__offer);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout bannerAdContainer=findViewById(R.id.banner_container);
        if (AdConfig.isAdEnabled()) {
            String bannerAdId=getString(R.string.banner_id2);
            bannerAdContainer.setVisibility(View.VISIBLE);
            AppPrefs.loadBannerAd(this,bannerAdContainer,bannerAdId);
        }else {
            bannerAdContainer.setVisibility(View.GONE);
        }

        rewardedAd =RewardedAdProvider.getInstance().getRewardedAd(this);
        rewardedAd.setRewardAdListener(this);

        coinView=findViewById(R.id.coin);
        coinView.setText(AppPrefs.getString(getApplicationContext(),AppPrefs.userCoinKey,"0"));
        // Loading starts after the listener is set, so a failed first load already reaches
        // onAdFailedToLoad and is retried.
        loadRewardedAd();


        shareButton=findViewById(R.id.shareVideo);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Kindly share gift card.  http://play.google.com/store/apps/details?id="+
                        getPackageName());
                startActivity( Intent.createChooser(shareIntent, "Share File"));
            }
        });


        watchVideoButton=findViewById(R.id.watchVideoButton);
        watchVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap before the ad has loaded does nothing and is not remembered for later.
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show();
                }

            }
        });

    }


    @Override
    public void onBackPressed() {

        Intent in=new Intent(this,MainActivity.class);
        // CLEAR_TOP drops any activities above an existing MainActivity in the task instead of
        // stacking another copy over them.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
        finish();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void loadRewardedAd() {

        rewardedAd.loadAd(getString(R.string.Reword_id1),
                new AdRequest.Builder().build());
    }
    @Override
    public void onAdStarted() {

    }

    @Override
    public void onAdCompleted() {

    }

    @Override
    public void onRewardCountChanged(int i) {

    }

    @Override
    public void onRewardItemLoaded(RewardItem rewardItem) {

    }
    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdDismissed() {
        loadRewardedAd();
    }

    @Override
    public void onAdFailedToLoad() {
        // Retries at once after each failure, with no delay or limit.
        loadRewardedAd();
    }
}
