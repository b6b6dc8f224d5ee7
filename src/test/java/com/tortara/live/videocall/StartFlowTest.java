/*
 * Walks the opening screens one click at a time: start screen to age gate, age gate to gender,
 * gender to home, and home to either the advice screen or the fake chat list. From advice it goes
 * on to the listing. Where a move passes an interstitial, the test first closes the house ad and
 * only then looks for the started intent. Robolectric only records starts, so each step checks
 * just which activity class the intent names.
 */
package com.tortara.live.videocall;

import static com.tortara.live.videocall.Screens.click;
import static com.tortara.live.videocall.Screens.closeHouseAd;
import static com.tortara.live.videocall.Screens.open;
import static com.tortara.live.videocall.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.airbnb.lottie.LottieAnimationView;
import com.tortara.live.videocall.fakechat.MainActivity;
import com.tortara.live.videocall.qureka_ads.customTab.WebviewActivity;
import com.tortara.live.videocall.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Checks that the next start from this screen is WebviewActivity carrying the house-ad URL
     * from Utils.
     */
    private static void assertOpensQurekaUrl(Activity from) {
        assertEquals(Utils.QUREKA_AD_URL, started(from, WebviewActivity.class).getStringExtra(WebviewActivity.EXTRA_URL));
    }

    @Test
    public void startButtonOpensAgeGate() {
        FV_StartActivity start = open(FV_StartActivity.class);
        click(start, R.id.start);
        started(start, Age_Activity.class);
    }

    @Test
    public void ageGateLetsOnlyEighteenAndOlderThrough() {
        Age_Activity age = open(Age_Activity.class);
        View warning = age.findViewById(R.id.agewarn);
        EditText field = age.findViewById(R.id.age);
        // The warning starts hidden, so each later VISIBLE proves the click just made showed it.
        assertEquals(View.INVISIBLE, warning.getVisibility());

        // With an empty field the gate shows the warning and starts nothing.
        click(age, R.id.go);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertNull(shadowOf(age).getNextStartedActivity());

        // The warning is hidden again by hand, so the 17 case proves its own rejection rather than
        // the earlier one leaving it shown.
        warning.setVisibility(View.INVISIBLE);
        field.setText("17");
        click(age, R.id.go);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertNull(shadowOf(age).getNextStartedActivity());

        // 18 is the smallest accepted value; the next screen still waits behind the interstitial.
        field.setText("18");
        click(age, R.id.go);
        // Nothing is started until closeHouseAd, so the move to GenderActivity happens only once
        // the ad is dismissed.
        assertNull("the interstitial comes first", shadowOf(age).getNextStartedActivity());
        closeHouseAd();
        started(age, GenderActivity.class);

        click(age, R.id.play);
        assertOpensQurekaUrl(age);

        // Back starts FV_StartActivity explicitly and finishes this screen, rather than only
        // popping the stack.
        age.onBackPressed();
        started(age, FV_StartActivity.class);
        assertTrue(age.isFinishing());
    }

    @Test
    public void genderLeadsHome() {
        GenderActivity gender = open(GenderActivity.class);
        click(gender, R.id.female);
        closeHouseAd();
        started(gender, SecondActivity.class);
    }

    @Test
    public void homeOpensVideoCallAndFakeChat() {
        SecondActivity home = open(SecondActivity.class);
        click(home, R.id.videoCall);
        started(home, AdviceActivity.class);
        click(home, R.id.fakeChat);
        started(home, MainActivity.class);
    }

    @Test
    public void adviceCallsNowGoesBackAndPlays() throws InterruptedException {
        AdviceActivity advice = open(AdviceActivity.class);
        LottieAnimationView animation = advice.findViewById(R.id.lottieAnimationView);
        // The animation's composition loads off the main thread, so the loop sleeps real time and
        // idles up to 200 times, about two seconds, until it arrives.
        for (int i = 0; i < 200 && animation.getComposition() == null; i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        assertNotNull("vcall.json plays", animation.getComposition());

        click(advice, R.id.CallNow);
        closeHouseAd();
        started(advice, FV_ListingActivity.class);

        // Going back from advice also passes an interstitial and then starts SecondActivity
        // explicitly.
        click(advice, R.id.iv_back_list);
        closeHouseAd();
        started(advice, SecondActivity.class);

        click(advice, R.id.qureka);
        assertOpensQurekaUrl(advice);
    }
}
