/*
 * Covers the drawer's routing and the shared WebView page. Each entry's intent must name the
 * expected page class, and that page, built from the intent, must load its WebradioConfig address.
 * The settings entry must work from both the player and a page. The page's progress bar must
 * follow the WebChromeClient's progress.
 */
package com.calteto.streampanel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.calteto.streampanel.config.WebradioConfig;
import com.calteto.streampanel.settings.SettingsActivity;
import com.calteto.streampanel.webview.*;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Fires a drawer item as if it were tapped and returns the intent the activity then started,
     * or null if it started none.
     */
    private static Intent choose(Activity activity, int drawerItem) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachDrawerEntryOpensItsPageOnItsConfiguredAddress() {
        // Each row holds the drawer item id, the page class expected and the address that page
        // must load; the hidden GooglePlus entry is still reached by its id.
        Object[][] pages = {
                {R.id.nav_news, NewsPage.class, WebradioConfig.RadioNewsURL},
                {R.id.nav_over_us, DescriptionPage.class, WebradioConfig.RadioDescriptionURL},
                {R.id.nav_moderators, ModeratorPage.class, WebradioConfig.RadioModeratorURL},
                {R.id.nav_musicplan, MusicplanPage.class, WebradioConfig.RadioMusicplanURL},
                {R.id.nav_musicbox, MusicboxPage.class, WebradioConfig.RadioMusicboxURL},
                {R.id.nav_chat, ChatPage.class, WebradioConfig.RadioChatURL},
                {R.id.nav_facebook, FacebookPage.class, WebradioConfig.RadioFacebookURL},
                {R.id.nav_googleplus, GooglePlusPage.class, WebradioConfig.RadioGooglePlusURL},
                {R.id.nav_twitter, TwitterPage.class, WebradioConfig.RadioTwitterURL},
                {R.id.nav_website, WebsitePage.class, WebradioConfig.RadioWebsiteURL},
                {R.id.nav_owner, ImpressumPage.class, WebradioConfig.RadioImpressumURL},
                {R.id.nav_privacy, PrivacyPage.class, WebradioConfig.RadioPrivacyURL},
        };
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Object[] page : pages) {
            Intent opened = choose(main, (Integer) page[0]);
            assertEquals(((Class<?>) page[1]).getName(), opened.getComponent().getClassName());
            // Setting up the page from the captured intent is enough for its WebView to have
            // loaded the address; getLastLoadedUrl reads what Robolectric recorded, with no
            // network involved.
            Activity shown = Robolectric.buildActivity(((Class<?>) page[1]).asSubclass(Activity.class), opened).setup().get();
            assertEquals(page[2], shadowOf((WebView) shown.findViewById(R.id.content_webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void theSettingsEntryOpensSettingsFromThePlayerAndFromAPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent fromMain = choose(main, R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(), fromMain.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, fromMain).setup().get();
        assertEquals(WebradioConfig.RadioSettingsItemName, ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());

        // ChatPage is built with no intent, and the settings entry must still route to
        // SettingsActivity from a page's own drawer.
        ChatPage chat = Robolectric.buildActivity(ChatPage.class).setup().get();
        assertEquals(SettingsActivity.class.getName(), choose(chat, R.id.nav_settings).getComponent().getClassName());
    }

    @Test
    public void thePagesLoadingBarShowsWhileLoadingAndHidesAt100() {
        ChatPage chat = Robolectric.buildActivity(ChatPage.class).setup().get();
        WebView web = chat.findViewById(R.id.content_webview);
        ProgressBar bar = chat.findViewById(R.id.progressbar_Horizontal);
        // The WebChromeClient the page installed is taken from the shadow and called directly with
        // 40 and then 100, as a loading page would report.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        // Below 100 the bar is visible with the reported value; at 100 it is gone.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
