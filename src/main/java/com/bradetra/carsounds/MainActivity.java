/*
 * Shows one car at a time from three parallel arrays indexed by curr: its name in lblName, its
 * picture in imgCar and its engine sound in the static player. The previous and next buttons move
 * curr with wraparound and call setAudio, which swaps the label and the player at once. They then
 * play an exit animation and change the picture only when that animation ends, then attach an
 * entering animation. The press button plays the current sound and stays disabled until playback
 * completes. Ads are set up in onCreate, and onBackPressed shows whichever one is ready before
 * leaving.
 */
package com.bradetra.carsounds;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * The activity is registered as the rewarded video listener in onCreate, but every callback below
 * is empty.
 */
public class MainActivity extends Activity implements RewardedVideoAdListener {

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private RewardedVideoAd mAd;

    Typeface tfTitle;
    TextView lblName;

    /**
     * Shared by all instances: setAudio replaces it on each car change, and onDestroy releases it
     * and sets it to null.
     */
    static MediaPlayer player;

    ImageView imgCar;

    Button btnPress;

    LinearLayout btnNext, btnPrev;

    /**
     * Set to the activity in onCreate so the anonymous listeners can load animations and sounds,
     * since `this` there is the listener.
     */
    Context context;


    String fontPathTitle="font/big_noodle_titling.ttf";


    /**
     * The three arrays are parallel: index i in arrNames, arrAudios and arrImages must be the same
     * car. Each holds 20 entries, and the wraparound uses arrNames.length, so their lengths must
     * match.
     */
    final String[] arrNames = new String[]{"Abarth 500","Aston Martin Vantage","Audi R8 V10","Audi RS3","Bentley Continental GT","BMW M5","Chevrolet Camaro","Corvette Z06","Ferrari 458","Jaguar XKR","KTM X-Bow","Lamborghini Gallardo","Maserati Granturismo","Mini Cooper S Coupe","Mustang Shelby GT500","Nissan 370Z","Pagani Zonda","Porsche GT3","Spyker C8","Subaru WRX STI"};
    final int[] arrAudios = new int[]{R.raw.abarth_500,R.raw.aston_martin_vantage,R.raw.audi_r8,R.raw.audi_rs3,R.raw.bentley_continental_gt,R.raw.bmw_m5,R.raw.chevrolet_camaro,R.raw.corvette_z06,R.raw.ferrari_458,R.raw.jaguar_xkr,R.raw.ktm_x_bow,R.raw.lamborghini_gallardo,R.raw.maserati_granturismo,R.raw.mini_cooper_s,R.raw.mustang_shelby_gt500,R.raw.nissan_370z,R.raw.pagani_zonda,R.raw.porsche_gt3,R.raw.spyker_c8,R.raw.subaru_wrx};
    final int[] arrImages = new int[]{R.drawable.abarth_500,R.drawable.aston_martin_vantage,R.drawable.audi_r8,R.drawable.audi_rs3,R.drawable.bentley_continental_gt,R.drawable.bmw_m5,R.drawable.chevrolet_camaro,R.drawable.corvette_z06,R.drawable.ferrari_458,R.drawable.jaguar_xkr,R.drawable.ktm_x_bow,R.drawable.lamborghini_gallardo,R.drawable.maserati_granturismo,R.drawable.mini_cooper_s,R.drawable.mustang_shelby_gt500,R.drawable.nissan_370z,R.drawable.pagani_zonda,R.drawable.porsche_gt3,R.drawable.spyker_c8,R.drawable.subaru_wrx};

    /**
     * Index of the shown car, from 0 to arrNames.length - 1, so 0 to 19 here.
     */
    int curr = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        // Loaded in onCreate so that onBackPressed can find it ready.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Use an activity context to get the rewarded video instance.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);


        // Called after the listener is set, so load events reach this activity.
        loadRewardedVideoAd();

        tfTitle = Typeface.createFromAsset(context.getAssets(), fontPathTitle);


        lblName = findViewById(R.id.lblName);
        lblName.setTypeface(tfTitle);

        imgCar = findViewById(R.id.imgCar);

        btnPress = findViewById(R.id.btnPress);


        btnPrev = findViewById(R.id.btnPrev);

        btnNext = findViewById(R.id.btnNext);

        btnPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Going back from the first car wraps to the last: curr 0 becomes 19.
                if (curr > 0) {
                    curr--;
                } else {
                    curr = arrNames.length - 1;
                }

                // The label and sound change at once, while the picture waits for the exit
                // animation to finish.
                setAudio();

                final Animation anim = AnimationUtils.loadAnimation(context, R.anim.left_1);
                anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Reads curr when the animation ends, so a quick second tap shows the
                        // newest index.
                        imgCar.setImageResource(arrImages[curr]);
                        // setAnimation attaches the entering animation to start with the view's
                        // next draw instead of starting it at once.
                        imgCar.setAnimation(AnimationUtils.loadAnimation(context, R.anim.right));
                    }
                });

                imgCar.startAnimation(anim);

            }

        });

        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Resets the picture to the car being left before curr moves on, so the exit
                // animation shows that car.
                imgCar.setImageResource(arrImages[curr]);

                // Going forward from the last car wraps to the first: curr 19 becomes 0.
                if (curr < arrNames.length - 1) {
                    curr++;
                } else {
                    curr = 0;
                }

                setAudio();

                final Animation anim = AnimationUtils.loadAnimation(context, R.anim.right_1);
                anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        imgCar.setImageResource(arrImages[curr]);
                        imgCar.setAnimation(AnimationUtils.loadAnimation(context, R.anim.left));
                    }
                });

                imgCar.startAnimation(anim);


            }
        });

        btnPress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The player from setAudio is already prepared, so start can be called without a
                // prepare step.
                player.start();

                btnPress.setBackgroundResource(R.drawable.engine_button_on);
                // Disabling the button stops a restart while the sound plays. The completion
                // listener or the next setAudio call enables it again.
                btnPress.setEnabled(false);

                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (player.isPlaying()) {
                            player.release();
                        }
                        // Restores the off look so the same sound can be played again.
                        btnPress.setBackgroundResource(R.drawable.engine_button_off);
                        btnPress.setEnabled(true);
                    }
                });

            }
        });

        // Must run after lblName and btnPress are found, because setAudio uses both. It loads car
        // 0 at startup.
        setAudio();

        imgCar.setImageResource(arrImages[curr]);

    }

    /**
     * Shows the name for curr, drops the previous sound and creates a new player for
     * arrAudios[curr]. It runs on each car change and once from onCreate.
     */
    private void setAudio() {
        lblName.setText(arrNames[curr]);
        // A car change during playback releases the old player before its completion listener can
        // run, so the button is enabled here.
        btnPress.setEnabled(true);

        // player is null only before the first call and after onDestroy.
        if (player != null) {

            player.release();

        }

        btnPress.setBackgroundResource(R.drawable.engine_button_off);

        // MediaPlayer.create returns a player that is already prepared, which btnPress relies on
        // when it calls start.
        player = MediaPlayer.create(context, arrAudios[curr]);
        player.setVolume(100, 100);
    }


    private void loadRewardedVideoAd() {
        mAd.loadAd("ca-app-pub-0000000000000000/0000000002", new AdRequest.Builder().build());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static player would otherwise keep its native player and this activity alive.
        player.release();
        player = null;
    }

    @Override
    public void onBackPressed() {

        // Tries the rewarded video first, then the interstitial, then the default back action.
        // With the rewarded ad, the activity stays open after the ad closes.
        if (mAd.isLoaded()) {
            mAd.show();
        } else {

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

                // The listener is added after show. Closing the ad calls finish(), so the back
                // press still leaves after the ad.
                mInterstitialAd.setAdListener(new AdListener() {
                                                  @Override
                                                  public void onAdClosed() {
                                                      finish();
                                                  }
                                              }
                );
            } else {
                // No ad is ready, so the default back behaviour finishes the activity.
                super.onBackPressed();
            }

        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }
}
