/*
 * Drives the real start path under Robolectric. It resolves the launcher activity from the
 * package's launch intent instead of naming SplashActivity, and lets the loading task finish. It
 * then builds MainActivity from the intent the splash started and checks the drawer titles and
 * visibility against WebradioConfig.
 */
package com.calteto.streampanel;

import static com.calteto.streampanel.LocalServer.waitFor;
import static com.calteto.streampanel.config.WebradioConfig.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.ProgressBar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherFillsItsProgressThenOpensThePlayerWithTheConfiguredDrawer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ProgressBar progress = splash.findViewById(R.id.progressbar_Horizontal);

        // waitFor keeps idling the main looper, so the loading task's progress updates and its
        // finish callback get to run; the loop ends once onTaskFinished has called finish().
        waitFor(splash::isFinishing);
        assertEquals(100, progress.getProgress());
        // The intent captured from startActivity is reused below, so the player is built from
        // exactly what the splash sent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertEquals(RadioHomeItemName, drawer.findItem(R.id.nav_home).getTitle().toString());
        assertEquals(RadioDescriptionItemName, drawer.findItem(R.id.nav_over_us).getTitle().toString());
        assertEquals(RadioChatItemName, drawer.findItem(R.id.nav_chat).getTitle().toString());
        // News is compared with a literal rather than RadioNewsItemName because its RenameItem is
        // "NO"; GooglePlus is the entry configured with ShowItem "NO".
        assertEquals("News", drawer.findItem(R.id.nav_news).getTitle().toString());
        assertTrue(drawer.findItem(R.id.nav_news).isVisible());
        assertFalse(drawer.findItem(R.id.nav_googleplus).isVisible());
    }
}
