/*
 * Robolectric tests of the ad fallbacks. When no network ad fills, the screens show a house image
 * ad, and a tap on it opens the Utils house-ad URL. That URL goes to WebviewActivity, or, when a
 * browser offers Custom Tabs, into a view intent aimed at that browser. The last test checks that
 * the process lifecycle has exactly one observer and that Lifecycling wraps appOpenManager in a
 * generated adapter. It then opens a screen to move the process to STARTED. Every activity is
 * opened through Screens, which builds it and idles the main looper.
 */
package com.tortara.live.videocall;

import static com.tortara.live.videocall.Screens.app;
import static com.tortara.live.videocall.Screens.idle;
import static com.tortara.live.videocall.Screens.open;
import static com.tortara.live.videocall.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsService;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Lifecycling;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.tortara.live.videocall.qureka_ads.customTab.WebviewActivity;
import com.tortara.live.videocall.utils.Utils;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The house ad that took the unfilled network ad's place, and where a tap on it leads. */
    private static void assertHouseAdOpensQurekaUrl(Activity activity, int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        // Exactly one child is expected, the fallback ImageView; a null drawable would mean the
        // house image was never set on it.
        assertEquals(1, container.getChildCount());
        assertTrue(((ImageView) container.getChildAt(0)).getDrawable() != null);
        // The click goes to the container, not to the image, so the container itself must carry
        // the listener that starts the next screen.
        container.performClick();
        // started pops the next recorded start from this activity, so each call to this helper
        // uses up one start; the test calls it twice in a row for two different containers.
        assertEquals(Utils.QUREKA_AD_URL, started(activity, WebviewActivity.class).getStringExtra(WebviewActivity.EXTRA_URL));
    }

    @Test
    public void unfilledBannerAndNativeLeaveHouseAds() {
        Age_Activity age = open(Age_Activity.class);
        assertHouseAdOpensQurekaUrl(age, R.id.native_banner_ad_container);
        assertHouseAdOpensQurekaUrl(age, R.id.native_ad_container);
    }

    @Test
    public void houseAdOpensCustomTabWhenABrowserServesThem() throws Exception {
        // These steps register a fake browser that resolves view intents and also exposes a
        // service answering the Custom Tabs connection action; together they make a tab-capable
        // browser available.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        shadowOf(app().getPackageManager()).addServiceIfNotPresent(tabs);
        shadowOf(app().getPackageManager()).addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));

        Age_Activity age = open(Age_Activity.class);
        // The play button uses the same house-ad path, but now it yields a plain ACTION_VIEW bound
        // to the browser package instead of WebviewActivity.
        age.findViewById(R.id.play).performClick();
        Intent tab = shadowOf(age).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals(Uri.parse(Utils.QUREKA_AD_URL), tab.getData());
    }

    @Test
    public void processStartReachesAppOpenManagerThroughItsAdapter() throws Exception {
        FV_App app = (FV_App) app();
        assertEquals(1, ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount());
        // lifecycleEventObserver is not public, so reflection calls it to see how appOpenManager
        // would be wrapped; SingleGeneratedAdapterObserver means the generated adapter is used
        // rather than reflective dispatch.
        Method wrap = Lifecycling.class.getDeclaredMethod("lifecycleEventObserver", Object.class);
        wrap.setAccessible(true);
        assertEquals("SingleGeneratedAdapterObserver", wrap.invoke(null, app.appOpenManager).getClass().getSimpleName());
        // Installing the initializer provider hooks ProcessLifecycleOwner to activity callbacks;
        // without it the process lifecycle would not move when a screen starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        open(SecondActivity.class);
        // Idling lets any posted lifecycle dispatch run before the state is read.
        idle();
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }
}
