/*
 * Drives the car-sounds activity under Robolectric by clicking its buttons, then checks the shown
 * name, the picture, the sound loaded into the activity's static player and the state of the press
 * button. Each test gets a fresh activity from start(). Ad filling lives in a static flag, so
 * noFill() turns it off afterwards. Delayed work only runs when idle() advances the paused main
 * looper by two seconds: a one-second sound finishing, the picture catching up after a car change,
 * or a posted ad close.
 */
package com.bradetra.carsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    @Before
    public void start() {
        // Stands for the device decoding each sound: a one-second duration.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The package's launch intent is passed in, and setup() takes the activity through create,
        // start and resume before any click.
        activity = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("com.bradetra.carsounds")).setup().get();
    }

    @After
    public void noFill() {
        // Without this reset, a test that turned filling on would make ad loads fill in every
        // later test too.
        MobileAds.setTestFill(false);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private static void idle() {
        // Two seconds outlasts the one-second duration set in start(), so any playback has
        // completed and posted tasks have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String name() {
        return ((TextView) activity.findViewById(R.id.lblName)).getText().toString();
    }

    private int picture() {
        // Gives the drawable resource id the image was built from, so it can be compared directly
        // with R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(R.id.imgCar)).getDrawable()).getCreatedFromResId();
    }

    /** Checks that the picture and the loaded sound are the same car, and gives its resource name. */
    private String car() {
        String picture = activity.getResources().getResourceEntryName(picture());
        // The check compares entry names across resource types: drawable abarth_500 and raw
        // abarth_500 both give "abarth_500", so they count as the same car.
        assertEquals(picture, activity.getResources().getResourceEntryName(shadowOf(MainActivity.player).getSourceResId()));
        return picture;
    }

    private void assertButton(boolean idle) {
        // Idle means the off background and an enabled button. Playing means the on background and
        // a disabled button.
        assertEquals(idle ? R.drawable.engine_button_off : R.drawable.engine_button_on,
                shadowOf(activity.findViewById(R.id.btnPress).getBackground()).getCreatedFromResId());
        assertEquals(idle, activity.findViewById(R.id.btnPress).isEnabled());
    }

    @Test
    public void startShowsTheFirstCar() {
        assertEquals("Abarth 500", name());
        assertEquals(activity.tfTitle, ((TextView) activity.findViewById(R.id.lblName)).getTypeface());
        assertEquals("abarth_500", car());
        assertButton(true);
    }

    @Test
    public void nextShowsEachCarAndWrapsToTheFirst() {
        // This player is kept because switching cars must move it to the END state, which shows it
        // was released.
        MediaPlayer idle = MainActivity.player;
        click(R.id.btnNext);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
        assertEquals("Aston Martin Vantage", name());
        // Right after the click only the name has changed. The picture still shows the first car
        // until the looper runs.
        assertEquals(R.drawable.abarth_500, picture());
        idle();
        assertEquals("aston_martin_vantage", car());
        // Each pass expects arrNames[i % 20]. At i = 20 the index wraps to 0, so after twenty
        // clicks the first car shows again.
        for (int i = 2; i <= 20; i++) {
            click(R.id.btnNext);
            idle();
            assertEquals(activity.arrNames[i % 20], name());
            car();
        }
        assertEquals("Abarth 500", name());
        assertEquals("abarth_500", car());
    }

    @Test
    public void prevWrapsToTheLastCar() {
        click(R.id.btnPrev);
        assertEquals("Subaru WRX STI", name());
        assertEquals(R.drawable.abarth_500, picture());
        idle();
        assertEquals("subaru_wrx", car());
        click(R.id.btnPrev);
        idle();
        assertEquals("Spyker C8", name());
        assertEquals("spyker_c8", car());
    }

    @Test
    public void pressPlaysTheSoundUntilItCompletes() {
        click(R.id.btnPress);
        assertTrue(MainActivity.player.isPlaying());
        assertButton(false);
        idle();
        assertFalse(MainActivity.player.isPlaying());
        assertButton(true);
        click(R.id.btnPress);
        assertTrue(MainActivity.player.isPlaying());
    }

    @Test
    public void changingCarWhilePlayingReleasesTheSoundAndResetsTheButton() {
        click(R.id.btnPress);
        MediaPlayer playing = MainActivity.player;
        click(R.id.btnNext);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertButton(true);
        click(R.id.btnPress);
        assertTrue(MainActivity.player.isPlaying());
        assertEquals(R.raw.aston_martin_vantage, shadowOf(MainActivity.player).getSourceResId());
    }

    @Test
    public void backWithNoAdFinishes() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheRewardedVideoThenTheInterstitialWhoseCloseFinishes() {
        MobileAds.setTestFill(true);
        // start() runs again so that the ads load with filling already on.
        start();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The second back press shows the interstitial. Its close is posted to the main looper, so
        // the activity only finishes after idle().
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }
}
