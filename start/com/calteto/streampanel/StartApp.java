/*
 * Starts the app under Robolectric from the package's launch intent, waits for that first activity
 * to finish, then builds the activity it started and prints the toolbar title, status and
 * now-playing texts and the visible menu items. Both activities are driven by hand: the second is
 * built from the intent the first recorded, so the first must have finished before that intent is
 * read.
 */
package com.calteto.streampanel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the app in Robolectric from the launcher activity that the
 * manifest names, lets it reach the main screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Sleeping lets background threads progress while idle runs tasks posted to the main
        // looper; there is no timeout, so a first activity that never finishes hangs the run.
        while (!splash.isFinishing()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric records started activities rather than launching them; this returns that
        // recorded intent, or null if none was started.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs tasks queued during setup so the views hold their settled text before being read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("screen: " + main.getClass().getSimpleName());
        System.out.println("title: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        System.out.println("status: " + text(main, R.id.view_main_text_status));
        System.out.println("now playing: " + text(main, R.id.view_main_text_meta_title) + " / " + text(main, R.id.view_main_text_meta_genre));
        System.out.println("drawer:");
        print(((NavigationView) main.findViewById(R.id.nav_view)).getMenu(), "  ");
        System.out.println("options menu:");
        print(((Toolbar) main.findViewById(R.id.toolbar)).getMenu(), "  ");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    private static void print(Menu menu, String indent) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // A hidden item is skipped together with its submenu; each submenu level adds two
            // spaces of indent.
            if (!item.isVisible()) continue;
            System.out.println(indent + item.getTitle());
            if (item.hasSubMenu()) print(item.getSubMenu(), indent + "  ");
        }
    }
}
