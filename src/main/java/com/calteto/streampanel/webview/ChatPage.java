/*
 * Shows the configured chat URL inside a WebView, wrapped in a navigation drawer and toolbar.
 * onCreate runs in a fixed order. It picks the ad or plain layout, wires the drawer, renames or
 * hides drawer items from WebradioConfig string flags and sets their icons. It then finds the
 * WebView whose id belongs to the chosen layout and loads the page, with a progress bar fed by the
 * page load. A static PinpointManager made in onCreate is shared with onResume and onPause, which
 * open and close an analytics session around each visible period. Drawer and toolbar choices start
 * the app's other pages, share a text or send the app to the home screen.
 */
package com.calteto.streampanel.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.calteto.streampanel.MainActivity;
import com.calteto.streampanel.R;
import com.calteto.streampanel.config.WebradioConfig;
import com.calteto.streampanel.settings.SettingsActivity;

import org.matomo.sdk.Tracker;
import org.matomo.sdk.extra.MatomoApplication;
import org.matomo.sdk.extra.TrackHelper;

// ****************************************************************************************************************
//
// Open the Chat as WebView
//
// ****************************************************************************************************************

@SuppressLint({"StaticFieldLeak", "SetJavaScriptEnabled"})
public class ChatPage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    // Log
    private static final String LOG_TAG = ChatPage.class.getSimpleName();

    // Add Webview
    String URL = WebradioConfig.RadioChatURL;
    // Set in onCreate from one of two view ids chosen by the ad flag; onKeyDown reads it for back
    // navigation.
    WebView mWebView;

    // ProgressBar
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;

    // Add Admob Banner
    private AdView mAdView;

    // AWS
    public static PinpointManager pinpointManager;

    // onCreate Event
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before any layout or view lookup below.
        super.onCreate(savedInstanceState);

        // Start Iconify Icons
        Iconify.with(new FontAwesomeModule());

        /* Setting for Analytics as event per view */
        PinpointConfiguration pinpointConfig = new PinpointConfiguration(ChatPage.this, AWSMobileClient.getInstance().getCredentialsProvider(), AWSMobileClient.getInstance().getConfiguration());
        // Static and replaced each time a ChatPage is created, so onResume and onPause always use
        // the manager from the most recent onCreate.
        pinpointManager = new PinpointManager(pinpointConfig);

        /* Matomo Analytics */
        Tracker tracker = ((MatomoApplication) getApplication()).getTracker();
        // Records a screen view for path "Chat", titled with this class's simple name.
        TrackHelper.track().screen("Chat").title(LOG_TAG).with(tracker);
        // Sends a download event through the same Matomo tracker.
        TrackHelper.track().download().with(tracker);

        // Admob - ADS Activated for Banner
        if (WebradioConfig.RadioAdmobActivate.equals("YES")) {

            // The ad layout holds the RelativeLayoutAdmob container and the content_webview_admob
            // WebView; both lookups later depend on this layout being the one inflated.
            setContentView(R.layout.activity_webview_chat_admob);

            // Admob - Initialize the Mobile Ads SDK
            MobileAds.initialize(this.getApplicationContext(), WebradioConfig.RadioAdmobUnitId);

            // Admob - Generate banner
            mAdView = new AdView(this);
            // The banner is created in code, not in XML, so its size and unit id are set here
            // before it is attached and loaded.
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(WebradioConfig.RadioAdmobUnitId);
            // This container exists only in the ad layout, which is why the lookup sits inside the
            // ad branch.
            RelativeLayout adMobView = findViewById(R.id.RelativeLayoutAdmob);

            // The banner must be attached to the view tree before loadAd, or the loaded ad has
            // nowhere to show.
            adMobView.addView(mAdView);

            AdRequest request = new AdRequest.Builder()
                    .build();

            // The request is built with no targeting options and starts loading the banner
            // asynchronously.
            mAdView.loadAd(request);

        } else {

            // Main layout for fragment
            setContentView(R.layout.activity_webview_chat);

        }

        // Add Toolbar for Drawer layout
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before the drawer toggle is built with it.
        setSupportActionBar(toolbar);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to drawer slides so its icon follows the drawer's open and closed
        // state.
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current state once the activity
        // starts.
        toggle.syncState();
        // The drawer's menu is read below to rename, hide and decorate each entry.
        NavigationView navigationView = findViewById(R.id.nav_view);

        // Add Menu and hide depending on if
        // value inside config file is set to YES or is set to No
        final Menu nav_Menu = navigationView.getMenu();

        // Home has only a rename flag and no show flag, so it is never hidden here.
        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            if (WebradioConfig.RadioHomeRenameItem.equals("YES") & nav_menuItem.getItemId() == R.id.nav_home) {
                nav_menuItem.setTitle(WebradioConfig.RadioHomeItemName);
            }
        }

        // Each loop below scans every menu item but acts only on one id. A rename needs both its
        // Show and Rename flags equal to "YES". Hiding needs Show equal to exactly "NO".
        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            // Example: if ShowItem is "YES" and RenameItem is "NO", news stays visible with its
            // XML title. If ShowItem is "no", neither check matches because equals is
            // case-sensitive, so the item stays visible.
            if (nav_menuItem.getItemId() == R.id.nav_news & WebradioConfig.RadioNewsShowItem.equals("YES") & WebradioConfig.RadioNewsRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioNewsItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_news & WebradioConfig.RadioNewsShowItem.equals("NO")) {
                // A hidden item stays in the menu, so it still gets an icon below and still has a
                // branch in onNavigationItemSelected.
                nav_menuItem.setVisible(false);
            }
        }

        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            // The "over us" entry leads to DescriptionPage and uses the Description flags.
            if (nav_menuItem.getItemId() == R.id.nav_over_us & WebradioConfig.RadioDescriptionShowItem.equals("YES") & WebradioConfig.RadioDescriptionRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioDescriptionItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_over_us & WebradioConfig.RadioDescriptionShowItem.equals("NO")) {
                nav_menuItem.setVisible(false);
            }
        }

        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            // Same rule for the moderators entry: rename only if both flags are "YES", hide only
            // if Show is "NO".
            if (nav_menuItem.getItemId() == R.id.nav_moderators & WebradioConfig.RadioModeratorShowItem.equals("YES") & WebradioConfig.RadioModeratorRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioModeratorItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_moderators & WebradioConfig.RadioModeratorShowItem.equals("NO")) {
                nav_menuItem.setVisible(false);
            }
        }

        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            // Same rule applies to the music plan entry, using the Musicplan flags.
            if (nav_menuItem.getItemId() == R.id.nav_musicplan & WebradioConfig.RadioMusicplanShowItem.equals("YES") & WebradioConfig.RadioMusicplanRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioMusicplanItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_musicplan & WebradioConfig.RadioMusicplanShowItem.equals("NO")) {
                nav_menuItem.setVisible(false);
            }
        }

        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            // Same rule applies to the music box entry, using the Musicbox flags.
            if (nav_menuItem.getItemId() == R.id.nav_musicbox & WebradioConfig.RadioMusicboxShowItem.equals("YES") & WebradioConfig.RadioMusicboxRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioMusicboxItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_musicbox & WebradioConfig.RadioMusicboxShowItem.equals("NO")) {
                nav_menuItem.setVisible(false);
            }
        }

        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            // The condition order differs from the loops above, but every operand is evaluated, so
            // the result is the same.
            if (WebradioConfig.RadioChatShowItem.equals("YES") & nav_menuItem.getItemId() == R.id.nav_chat & WebradioConfig.RadioChatRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioChatItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_chat & WebradioConfig.RadioChatShowItem.equals("NO")) {
                nav_menuItem.setVisible(false);
            }
        }

        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            // The social entries follow the same rename and hide rule, each with its own flag
            // trio.
            if (WebradioConfig.RadioFacebookShowItem.equals("YES") & nav_menuItem.getItemId() == R.id.nav_facebook & WebradioConfig.RadioFacebookRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioFacebookItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_facebook & WebradioConfig.RadioFacebookShowItem.equals("NO")) {
                nav_menuItem.setVisible(false);
            }
        }

        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            if (WebradioConfig.RadioGooglePlusShowItem.equals("YES") & nav_menuItem.getItemId() == R.id.nav_googleplus & WebradioConfig.RadioGooglePlusRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioGooglePlusItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_googleplus & WebradioConfig.RadioGooglePlusShowItem.equals("NO")) {
                nav_menuItem.setVisible(false);
            }
        }

        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            if (WebradioConfig.RadioTwitterShowItem.equals("YES") & nav_menuItem.getItemId() == R.id.nav_twitter & WebradioConfig.RadioTwitterRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioTwitterItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_twitter & WebradioConfig.RadioTwitterShowItem.equals("NO")) {
                nav_menuItem.setVisible(false);
            }
        }

        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            // Same rule applies to the website entry, using the Website flags.
            if (WebradioConfig.RadioWebsiteShowItem.equals("YES") & nav_menuItem.getItemId() == R.id.nav_website & WebradioConfig.RadioWebsiteRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioWebsiteItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_website & WebradioConfig.RadioWebsiteShowItem.equals("NO")) {
                nav_menuItem.setVisible(false);
            }
        }

        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            // The owner entry opens ImpressumPage and is driven by the Impressum flags.
            if (nav_menuItem.getItemId() == R.id.nav_owner & WebradioConfig.RadioImpressumShowItem.equals("YES") & WebradioConfig.RadioImpressumRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioImpressumItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_owner & WebradioConfig.RadioImpressumShowItem.equals("NO")) {
                nav_menuItem.setVisible(false);
            }
        }

        // Settings uses the same rule. Privacy has no loop, so it always keeps its XML title and
        // visibility.
        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem nav_menuItem = nav_Menu.getItem(i);
            if (nav_menuItem.getItemId() == R.id.nav_settings & WebradioConfig.RadioSettingsShowItem.equals("YES") & WebradioConfig.RadioSettingsRenameItem.equals("YES")) {
                nav_menuItem.setTitle(WebradioConfig.RadioSettingsItemName);
            }
            if (nav_menuItem.getItemId() == R.id.nav_settings & WebradioConfig.RadioSettingsShowItem.equals("NO")) {
                nav_menuItem.setVisible(false);
            }
        }

        // Drawer Item selection
        navigationView.setNavigationItemSelectedListener(this);

        /* Set Text for Header */
        TextView drawerTitle = navigationView.getHeaderView(0).findViewById(R.id.drawer_chat_title);
        // Header view index 0 is the first header attached to the navigation view; both text views
        // are looked up inside it.
        drawerTitle.setText(WebradioConfig.RadioChatTitle);
        TextView drawerDescription = navigationView.getHeaderView(0).findViewById(R.id.drawer_chat_desc);
        drawerDescription.setText(WebradioConfig.RadioChatDesc);

        // Iconify Icons in navigation view
        nav_Menu.findItem(R.id.nav_home).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_home)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        // Each icon is a Font Awesome glyph tinted with colorPrimary and sized for the action bar.
        // This needs the Iconify module registered at the top of onCreate.
        nav_Menu.findItem(R.id.nav_news).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_newspaper_o)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        nav_Menu.findItem(R.id.nav_over_us).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_file_text)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        nav_Menu.findItem(R.id.nav_moderators).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        nav_Menu.findItem(R.id.nav_musicplan).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_list_alt)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        nav_Menu.findItem(R.id.nav_musicbox).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_music)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        nav_Menu.findItem(R.id.nav_chat).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_comments)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        nav_Menu.findItem(R.id.nav_facebook).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_facebook_square)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        nav_Menu.findItem(R.id.nav_googleplus).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_google_plus_square)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        nav_Menu.findItem(R.id.nav_twitter).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_twitter_square)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        nav_Menu.findItem(R.id.nav_website).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_globe)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        nav_Menu.findItem(R.id.nav_owner).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_info_circle)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        // Privacy gets an icon too, but settings does not, so settings shows whatever icon its XML
        // gives.
        nav_Menu.findItem(R.id.nav_privacy).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user_secret)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        // The id must match the layout inflated above; each layout holds its own WebView id, so a
        // mismatched lookup would return null.
        if (WebradioConfig.RadioAdmobActivate.equals("YES")) {
            mWebView = findViewById(R.id.content_webview_admob);
        } else {
            mWebView = findViewById(R.id.content_webview);
        }
        // JavaScript is enabled for the chat page, and scripts may open windows without a user
        // gesture.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The scrollbars draw over the content at the view's edge instead of taking layout space.
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Passing true also clears disk-cached files, so each new ChatPage fetches the chat page
        // again.
        mWebView.clearCache(true);
        mWebView.loadUrl(URL);
        // The custom client keeps followed links in this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new MyWebViewClient());

        // ProgressBar values
        loadingProgressBar = findViewById(R.id.progressbar_Horizontal);
        // The chrome client reports load progress from 0 to 100 for each page. It drives the
        // horizontal bar below.
        mWebView.setWebChromeClient(new WebChromeClient() {

            // Use this for the percentage
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loadingProgressBar.setProgress(newProgress);
                // The bar hides only at exactly 100 and reappears at any lower value, so each new
                // navigation shows it again.
                if (newProgress == 100) {
                    loadingProgressBar.setVisibility(View.GONE);
                } else {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Lock screen to portrait if configured
        if (getResources().getBoolean(R.bool.portrait_only)) {
            // The portrait_only boolean resource decides whether the orientation is locked.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    // onResume Event
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(LOG_TAG, "Start a session with Pinpoint");
        // A session starts on every resume and stops on every pause, so each visible period is one
        // session.
        pinpointManager.getSessionClient().startSession();
        // submitEvents uploads events queued so far, both after the session starts here and after
        // it stops in onPause.
        pinpointManager.getAnalyticsClient().submitEvents();
        // Facebook Analytics
        AppEventsLogger.activateApp(this);
    }

    // onPause Event
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(LOG_TAG, "Stop the session with Pinpoint");
        pinpointManager.getSessionClient().stopSession();
        pinpointManager.getAnalyticsClient().submitEvents();
        // Facebook Analytics
        AppEventsLogger.deactivateApp(this);
    }

    // onKeyDown Event
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only key-down events are handled here; all other actions go to the default handler.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back walks the WebView's own history first; when no earlier page exists, the
                    // activity finishes.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                    // Returning true marks the back key as consumed.
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    // Back button on Drawer implementation --> close drawer
    @Override
    public void onBackPressed() {
        // If the drawer is open, back closes it instead of leaving the activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();

        }
    }

    // Create Option Menu in action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        // Returning true makes the inflated menu_chat items show in the action bar.
        return true;
    }

    // Handle action bar item clicks here.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_home) {
            // Starts MainActivity on top of this activity without finishing it.
            Intent intent_home = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent_home);
            return true;
        }

        if (id == R.id.action_sharing) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The share text and chooser title both come from WebradioConfig; the chooser lets the
            // user pick the target app.
            sendIntent.putExtra(Intent.EXTRA_TEXT, WebradioConfig.RadioSharingTextChatPage);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, WebradioConfig.RadioShareWithTitle));

            return true;
        }

        if (id == R.id.action_exiting) {
            // finish closes this screen; the MAIN/HOME intent then brings the launcher to the
            // front, so the app goes to the background.
            finish();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // The NEW_TASK flag lets the launcher open in its own task, not on top of this app's
            // back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Menu item clicks
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer id maps to one page class, started as a new activity on the stack. Choosing
        // chat starts another ChatPage on top of this one.
        if (id == R.id.nav_home) {
            Intent intent_home = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent_home);
        } else if (id == R.id.nav_news) {
            Intent intent_news = new Intent(getApplicationContext(), NewsPage.class);
            startActivity(intent_news);
        } else if (id == R.id.nav_over_us) {
            Intent intent_description = new Intent(getApplicationContext(), DescriptionPage.class);
            startActivity(intent_description);
        } else if (id == R.id.nav_moderators) {
            Intent intent_moderators = new Intent(getApplicationContext(), ModeratorPage.class);
            startActivity(intent_moderators);
        } else if (id == R.id.nav_musicplan) {
            Intent intent_musicplan = new Intent(getApplicationContext(), MusicplanPage.class);
            startActivity(intent_musicplan);
        } else if (id == R.id.nav_musicbox) {
            Intent intent_musicbox = new Intent(getApplicationContext(), MusicboxPage.class);
            startActivity(intent_musicbox);
        } else if (id == R.id.nav_chat) {
            Intent intent_chat = new Intent(getApplicationContext(), ChatPage.class);
            startActivity(intent_chat);
        } else if (id == R.id.nav_facebook) {
            Intent intent_facebook = new Intent(getApplicationContext(), FacebookPage.class);
            startActivity(intent_facebook);
        } else if (id == R.id.nav_googleplus) {
            Intent intent_googleplus = new Intent(getApplicationContext(), GooglePlusPage.class);
            startActivity(intent_googleplus);
        } else if (id == R.id.nav_twitter) {
            Intent intent_twitter = new Intent(getApplicationContext(), TwitterPage.class);
            startActivity(intent_twitter);
        } else if (id == R.id.nav_website) {
            Intent intent_website = new Intent(getApplicationContext(), WebsitePage.class);
            startActivity(intent_website);
        } else if (id == R.id.nav_owner) {
            Intent intent_impressum = new Intent(getApplicationContext(), ImpressumPage.class);
            startActivity(intent_impressum);
        } else if (id == R.id.nav_privacy) {
            Intent intent_privacy = new Intent(getApplicationContext(), PrivacyPage.class);
            startActivity(intent_privacy);
        } else if (id == R.id.nav_settings) {
            Intent intent_settings = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(intent_settings);
        }

        // The drawer closes after any selection, even an id with no branch above.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as the selected one in the drawer.
        return true;
    }

    // Keep link navigation inside the WebView
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL, including one on another host, loads in this same WebView; returning true
            // tells the WebView the load was handled here.
            view.loadUrl(url);
            return true;
        }
    }

}
