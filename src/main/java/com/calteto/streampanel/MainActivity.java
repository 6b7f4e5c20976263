/*
 * Drives the main screen of a web-radio player: a menu item stops any current stream, waits, and
 * starts one of twenty configured stream URLs in a new MultiPlayer, and this activity receives
 * that player's callbacks. The callbacks post their view updates through uiHandler and split each
 * metadata value into the shared artist and track fields, which feed both the notification and a
 * delayed Last.fm cover lookup. Notifications take two paths: below API 26 one builder is kept and
 * updated in place, while on 26 and up a channel is created and each update posts a fresh
 * notification, both under NOTIFY_ME_ID. onCreate also shapes the navigation drawer from
 * WebradioConfig flags, ties a seek bar to the music stream volume, stops playback on ringing or
 * active calls, and starts analytics and optional ads.
 */
package com.calteto.streampanel;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.auth.core.IdentityHandler;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.AWSStartupHandler;
import com.amazonaws.mobile.client.AWSStartupResult;
import com.amazonaws.mobile.config.AWSConfiguration;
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
import com.calteto.streampanel.settings.SettingsActivity;
import com.calteto.streampanel.task.Foreground.FService;
import com.calteto.streampanel.webview.ChatPage;
import com.calteto.streampanel.webview.DescriptionPage;
import com.calteto.streampanel.webview.FacebookPage;
import com.calteto.streampanel.webview.GooglePlusPage;
import com.calteto.streampanel.webview.ImpressumPage;
import com.calteto.streampanel.webview.ModeratorPage;
import com.calteto.streampanel.webview.MusicboxPage;
import com.calteto.streampanel.webview.MusicplanPage;
import com.calteto.streampanel.webview.NewsPage;
import com.calteto.streampanel.webview.PrivacyPage;
import com.calteto.streampanel.webview.TwitterPage;
import com.calteto.streampanel.webview.WebsitePage;
import com.spoledge.aacdecoder.IcyURLStreamHandler;
import com.spoledge.aacdecoder.MultiPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

import org.matomo.sdk.Tracker;
import org.matomo.sdk.extra.MatomoApplication;
import org.matomo.sdk.extra.TrackHelper;

import static com.calteto.streampanel.config.WebradioConfig.*;

public class MainActivity extends AppCompatActivity implements PlayerCallback,
        NavigationView.OnNavigationItemSelectedListener
{

    /**
     * LOG tags the stream-handler messages, while LOG_TAG tags the AWS and Pinpoint messages and
     * is also sent as the screen title to the Matomo tracker.
     */
    private static final String LOG = "streampanel";
    private static final String LOG_TAG = "MainActivity";


    /**
     * Milliseconds of audio to buffer and to decode ahead, passed unchanged as the two capacity
     * arguments to every MultiPlayer built by the start methods.
     */
    private static final int AAC_BUFFER_CAPACITY_MS = 2500;
    private static final int AAC_DECODER_CAPACITY_MS = 700;


    /**
     * Set by the first back press and cleared again 6000 ms later; a second press while it is
     * still true finishes the activity.
     */
    private Boolean exit = false;
    /**
     * Non-null only between a start method and stop or stopOncall, which both stop the player and
     * drop the reference; every start method replaces it with a new instance.
     */
    private MultiPlayer multiPlayer;

    private ProgressBar progress;

    /**
     * Created in onCreate on the main thread; every PlayerCallback method that touches views posts
     * its work through it.
     */
    private Handler uiHandler;

    /**
     * Set true by playerStarted and by the phone listener, cleared by playerStopped;
     * playerException reads it to decide whether to also run playerStopped.
     */
    private boolean playerStarted;

    /**
     * Written by playerMetadata and read by updateAlbum when its delayed call runs, so a cover
     * lookup uses the latest parsed values rather than those of the update that scheduled it.
     */
    private String artist = "";
    private String track = "";
    /**
     * The cover currently shown in the logo view; the cover task sets it and stop resets it to
     * null, which also clears the image.
     */
    private Bitmap albumCover = null;

    /**
     * One id for every notification this class posts, so each notify replaces the shown one and a
     * single cancel removes it whichever path posted it.
     */
    private static final int NOTIFY_ME_ID = 41083;
    /**
     * Built only by showNotification, which runs below API 26, and reused by later updates;
     * exitNotification nulls both this and the manager.
     */
    NotificationCompat.Builder mNotificationBuilder;
    private NotificationManager mNotificationManager = null;

    private TelephonyManager telephonyManager;
    private boolean wasPlayingBeforePhoneCall = false;

    private AdView mAdView;
    /**
     * Its range is set in onCreate to the music stream's maximum, so its position is the stream
     * volume in the stream's own steps.
     */
    private SeekBar volControl;
    private AudioManager mAudioManager;
    /**
     * Registered in onCreate and unregistered in onDestroy; the same instance has to reach both
     * calls for the unregistration to match.
     */
    private ContentObserver mVolumeObserver;

    /**
     * Read from WebradioConfig and passed to LastFMCover on every cover lookup.
     */
    private static String lastfm_api_key = LastFm;

    ImageView imageView;

    /**
     * Static, so it holds the manager made by the most recently created instance; onResume and
     * onPause use it to start and stop analytics sessions.
     */
    public static PinpointManager pinpointManager;

    private AWSCredentialsProvider credentialsProvider;
    private AWSConfiguration configuration;

    /**
     * Registered in onCreate for call-state changes and removed in onDestroy. Ringing and off-hook
     * both stop the stream through stopOncall, which leaves the notification and status views as
     * they are; the flags are set whether or not a stream was playing.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener()
    {
        @Override
        public void onCallStateChanged(int state, String incomingNumber)
        {
            // Off-hook covers both an answered incoming call and an outgoing call, so either one
            // stops the stream.
            if(state == TelephonyManager.CALL_STATE_OFFHOOK)
            {
                // Phone is busy
                playerStarted = true;
                wasPlayingBeforePhoneCall = true;
                stopOncall(); //stops if offhook
            }
            else if(state == TelephonyManager.CALL_STATE_IDLE)
            {
                // No Phone call
                if(wasPlayingBeforePhoneCall)
                {
                }
            }
            else if(state == TelephonyManager.CALL_STATE_RINGING)
            {
                // incoming is ringing
                playerStarted = true;
                // Ringing is handled like off-hook, so the stream already stops before the call is
                // answered.
                wasPlayingBeforePhoneCall = true;
                stopOncall(); //stops while ringing
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Player user interface
     */
    @Override
    public void playerStarted()
    {
        // Shows the buffering text and an empty, visible progress bar; the flag is set inside the
        // posted runnable, so it only turns true once the main thread runs it.
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                final TextView textStatus = findViewById(R.id.view_main_text_status);
                textStatus.setText(getResources().getString(R.string.RadioAppString_Buffer));
                progress.setProgress(0);
                progress.setVisibility(View.VISIBLE);

                playerStarted = true;
            }

        });
    }


    @Override
    public void playerPCMFeedBuffer(final boolean isPlaying, final int audioBufferSizeMs, final int audioBufferCapacityMs)
    {
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Scales buffered milliseconds to the bar's range with integer division: with a
                // max of 100, 1250 of 2500 ms gives 50, and anything below 25 ms gives 0.
                progress.setProgress((audioBufferSizeMs * progress.getMax()) / audioBufferCapacityMs);

                final TextView status = findViewById(R.id.view_main_text_status);
                // Only the playing state changes the status text; while still buffering the view
                // keeps the buffering text that playerStarted set.
                if (isPlaying)
                    status.setText(RadioIsPlaying);
            }

        });
    }


    @Override
    public void playerStopped(int perf)
    {

        // Resets the status, artist and title views to their idle texts and hides the progress
        // bar; the perf argument is not read.
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Both are null after exitNotification and stay null on API 26+, where
                // mNotificationBuilder is never built, so the update only runs for the pre-O
                // notification.
                if (mNotificationBuilder != null && mNotificationManager != null)
                {
                    mNotificationBuilder.setContentText("stopped").setWhen(0);
                    mNotificationManager.notify(NOTIFY_ME_ID, mNotificationBuilder.build());
                }

                TextView textStatus = findViewById(R.id.view_main_text_status);
                textStatus.setText(getResources().getString(R.string.RadioAppString_Stopped));
                ((TextView) findViewById(R.id.view_main_text_meta_genre)).setText(getResources().getString(R.string.RadioAppString_PressPlayToStart));
                ((TextView) findViewById(R.id.view_main_text_meta_title)).setText(getResources().getString(R.string.empty_with_one_space));
                progress.setVisibility(View.INVISIBLE);
                // Cleared here so that a later playerException skips its extra call to this
                // method.
                playerStarted = false;
            }

        });
    }


    @Override
    public void playerException(final Throwable t)
    {
        // Shows a dialog whose only button dismisses it, then resets the status, artist and title
        // views much as playerStopped does, but with the exception status text.
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getResources().getString(R.string.RadioAppString_Exception))
                        .setMessage(getResources().getString(R.string.RadioAppString_Offline))
                        .setNeutralButton(getResources().getString(R.string.RadioAppString_Close),
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        dialog.cancel();
                                    }
                                })
                        .show();

                final TextView textStatus = findViewById(R.id.view_main_text_status);
                textStatus.setText(getResources().getString(R.string.RadioAppString_Stopped_Exception));
                ((TextView) findViewById(R.id.view_main_text_meta_genre)).setText(getResources().getString(R.string.RadioAppString_PressPlayToStart));
                ((TextView) findViewById(R.id.view_main_text_meta_title)).setText(getResources().getString(R.string.empty_with_one_space));
                progress.setVisibility(View.INVISIBLE);

                // playerStopped posts a second runnable, which runs after this one, updates the
                // pre-O notification to the stopped text and clears playerStarted.
                if (playerStarted)
                    playerStopped(0);
            }

        });
    }


    @Override
    public void playerMetadata(final String key, final String value)
    {
        // Only these four keys are handled, and each is parsed the same way, so a station name,
        // description or genre value is split into artist and track just like a song title. For
        // "Band - Song" the artist becomes "Band" and the track "Song".
        if ("StreamTitle".equals(key) || "icy-name".equals(key) || "icy-description".equals(key) || "icy-genre".equals(key))
        {
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {

                    // Each accepted update schedules one cover lookup 3000 ms later. The Handler
                    // is created inside the runnable that uiHandler runs, so it posts to that same
                    // main thread; several updates within 3 s schedule several lookups, each
                    // reading the fields as they are when it runs.
                    final Runnable r = new Runnable()
                    {
                        public void run()
                        {
                            updateAlbum();
                        }
                    };

                    Handler handler = new Handler();
                    handler.postDelayed(r, 3000);

                    // Stored in fields for the delayed updateAlbum and for the notification; the
                    // views below parse value again instead of reading these fields, with the same
                    // result.
                    artist = getArtistFromAAC(value);
                    track = getTrackFromAAC(value);

                    // applying metadata for UI
                    ((TextView) findViewById(R.id.view_main_text_meta_title)).setText(getTrackFromAAC(value));
                    TextView drawerTitle = findViewById(R.id.view_main_text_meta_title_drawer);
                    drawerTitle.setText(getTrackFromAAC(value));
                    // A marquee set on a TextView only scrolls while the view is selected, so
                    // selecting it lets a long title scroll in the drawer.
                    drawerTitle.setSelected(true);

                    ((TextView) findViewById(R.id.view_main_text_meta_genre)).setText(getArtistFromAAC(value));
                    TextView drawerArtist = findViewById(R.id.view_main_text_meta_genre_drawer);
                    drawerArtist.setText(getArtistFromAAC(value));
                    drawerArtist.setSelected(true);

                    // On API 26+ the notification is rebuilt and posted on each update through
                    // notifyThis; below that the builder from showNotification is changed in
                    // place, and only if stop has not cleared it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    {
                        // in Android O
                        notifyThis(artist, track);
                    }
                    else
                    {
                        // pre Android O
                        if (mNotificationBuilder != null && mNotificationManager != null)
                        {
                            mNotificationBuilder.setContentTitle(artist).setWhen(0);
                            mNotificationBuilder.setContentText(track).setWhen(0);
                            // The builder is turned into a new Notification and posted under the
                            // same id, which replaces the one in the tray instead of adding a
                            // second.
                            mNotificationManager.notify(NOTIFY_ME_ID, mNotificationBuilder.build());
                        }
                    }
                }
            });

        }
    }


    /**
     * Utils
     */

    // Get the Artist
    private String getArtistFromAAC(String aac)
    {
        // Cuts at the first "-" or, if there is none, at the first ":" and trims the result. Both
        // checks require an index above 0, so a separator in the first position is ignored:
        // "-Intro" with no colon returns "-Intro" whole. Without any separator the whole string is
        // the artist, so a plain "Intro" yields "Intro" for both artist and track.
        String artist = "artist";
        int posDash = aac.indexOf("-");

        if (posDash > 0)
            artist = aac.substring(0, posDash);
        else
        {
            int posColon = aac.indexOf(":");
            if (posColon > 0)
                artist = aac.substring(0, posColon);
            else
                artist = aac;
        }
        artist = artist.trim();
        return artist;
    }

    // Get the Title
    private String getTrackFromAAC(String aac)
    {
        // Starts the title one character past the first "-", or past the first ":" when there is
        // no dash, and keeps the rest. Unlike getArtistFromAAC these checks accept index 0, so
        // "-Intro" gives start 1 and the title "Intro" while the artist stays "-Intro".
        String title = aac;
        int start = 0;
        int posDash = aac.indexOf("-");
        if (posDash >= 0)
        {
            title = aac;
            start = posDash;
            start++;
        }
        else
        {
            int posColon = aac.indexOf(":");
            if (posColon >= 0)
            {
                title = aac;
                start = posColon;
                start++;
            }
            else
                title = aac;
        }

        // start stays 0 only when neither separator was found, and the full string is then kept as
        // the title.
        if (start > 0)
            title = aac.substring(start);

        // Both cuts index into aac, not into the already shortened title, and the earlier of "("
        // and "[" after the separator ends the title. Example: "A - B (x) [y]" gives start 3, "("
        // at 6 and "[" at 10, so the result is "B".
        int i = aac.indexOf("(");
        // An index above 0 is required, so a "(" in the first position never cuts; a "(" lying
        // before the separator is skipped too, because start must be below it.
        if (i > 0)
        {
            if (start < i)
                title = aac.substring(start, i);
        }
        int j = aac.indexOf("[");
        if (j > 0)
        {
            // A "[" replaces the "(" cut only when it lies after the separator and either no "("
            // follows the separator or the "[" comes first. For "A - B [y] (x)" start is 3, "[" is
            // at 6 and "(" at 10, so the title becomes " B " and is trimmed to "B".
            if (start < j && (i <= start || j < i))
                title = aac.substring(start, j);
        }
        title = title.trim();
        return title;
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registers the FontAwesome font so the IconDrawable menu icons built further down can be
        // drawn.
        Iconify.with(new FontAwesomeModule());
        // Starts AWS client initialization; onComplete runs later, stores the credentials provider
        // and configuration and logs the identity id. The Pinpoint setup below does not wait for
        // it and reads the client's provider and configuration directly.
        AWSMobileClient.getInstance().initialize(this, new AWSStartupHandler() {

            @Override
            public void onComplete(AWSStartupResult awsStartupResult) {
                credentialsProvider = AWSMobileClient.getInstance().getCredentialsProvider();
                configuration = AWSMobileClient.getInstance().getConfiguration();
                IdentityManager.getDefaultIdentityManager().getUserID(new IdentityHandler() {
                    @Override
                    public void onIdentityId(String identityId) {
                        Log.d(LOG_TAG, "Identity ID = " + identityId);
                        final String cachedIdentityId =
                                IdentityManager.getDefaultIdentityManager().getCachedUserID();
                    }

                    @Override
                    public void handleError(Exception exception) {
                        Log.d(LOG_TAG, "Error in retrieving the identity" + exception);
                    }
                });
            }

        }).execute();

        PinpointConfiguration pinpointConfig = new PinpointConfiguration(
                MainActivity.this,
                AWSMobileClient.getInstance().getCredentialsProvider(),
                AWSMobileClient.getInstance().getConfiguration());

        // Stored in the static field before onResume runs, which uses it to open the first
        // session.
        pinpointManager = new PinpointManager(pinpointConfig);

        // Only the exact string "YES" selects the ad layout and adds a banner to its
        // RelativeLayoutAdmob container; any other value uses the plain layout. Every findViewById
        // below runs against whichever layout is set here, so both layouts need the views looked
        // up later.
        if (RadioAdmobActivate.equals("YES"))
        {
            setContentView(R.layout.activity_main_admob);

            MobileAds.initialize(getApplicationContext(), RadioAdmobUnitId);

            // Create an AdView.
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(RadioAdmobUnitId);

            RelativeLayout layout = findViewById(R.id.RelativeLayoutAdmob);
            layout.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // The request is built with no targeting options and loads into the banner added
            // above.
            mAdView.loadAd(adRequest);
        }
        else
            setContentView(R.layout.activity_main);

        // The cast requires the application class to extend MatomoApplication; this records a
        // screen view named HomePage and a download event with that tracker.
        Tracker tracker = ((MatomoApplication) getApplication()).getTracker();
        TrackHelper.track().screen("HomePage").title(LOG_TAG).with(tracker);
        TrackHelper.track().download().with(tracker);

        // change the Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Making the toolbar the action bar is what lets onCreateOptionsMenu fill it with the
        // play, stop, share and exit items.
        setSupportActionBar(toolbar);

        // the drawerlayout
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The toggle links the toolbar's navigation button to the drawer, and syncState draws the
        // icon that matches the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);
        toggle.syncState();

        //change the navigation view
        NavigationView navigationView = findViewById(R.id.nav_view);

        // Each loop below scans every menu item for one id. An item is renamed only when its Show
        // and Rename flags are both exactly "YES", and hidden only when Show is exactly "NO"; any
        // other Show value leaves it visible under its layout title. Home can only be renamed, and
        // nav_privacy has no such loop.
        final Menu HomeMenu = navigationView.getMenu();
        // This HOME/START PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            // The single & evaluates both sides on every iteration, so the config string is
            // compared for each item; the outcome matches that of &&.
            if (mi.getItemId() == R.id.nav_home & RadioHomeRenameItem.equals("YES"))
                mi.setTitle(RadioHomeItemName);
        }

        // This News PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_news & RadioNewsShowItem.equals("YES") & RadioNewsRenameItem.equals("YES"))
                mi.setTitle(RadioNewsItemName);
            if (mi.getItemId() == R.id.nav_news & RadioNewsShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // This Description PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_over_us & RadioDescriptionShowItem.equals("YES") & RadioDescriptionRenameItem.equals("YES"))
                mi.setTitle(RadioDescriptionItemName);
            if (mi.getItemId() == R.id.nav_over_us & RadioDescriptionShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // This Moderator PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_moderators & RadioModeratorShowItem.equals("YES") & RadioModeratorRenameItem.equals("YES"))
                mi.setTitle(RadioModeratorItemName);
            if (mi.getItemId() == R.id.nav_moderators & RadioModeratorShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // This Musicplan PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_musicplan & RadioMusicplanShowItem.equals("YES") & RadioMusicplanRenameItem.equals("YES"))
                mi.setTitle(RadioMusicplanItemName);
            if (mi.getItemId() == R.id.nav_musicplan & RadioMusicplanShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // This Musicbox PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_musicbox & RadioMusicboxShowItem.equals("YES") & RadioMusicboxRenameItem.equals("YES"))
                mi.setTitle(RadioMusicboxItemName);
            if (mi.getItemId() == R.id.nav_musicbox & RadioMusicboxShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // This Chat PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_chat & RadioChatShowItem.equals("YES") & RadioChatRenameItem.equals("YES"))
                mi.setTitle(RadioChatItemName);
            if (mi.getItemId() == R.id.nav_chat & RadioChatShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // This Facebook PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_facebook & RadioFacebookShowItem.equals("YES") & RadioFacebookRenameItem.equals("YES"))
                mi.setTitle(RadioFacebookItemName);
            if (mi.getItemId() == R.id.nav_facebook & RadioFacebookShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // This Google+ PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_googleplus & RadioGooglePlusShowItem.equals("YES") & RadioGooglePlusRenameItem.equals("YES"))
                mi.setTitle(RadioGooglePlusItemName);
            if (mi.getItemId() == R.id.nav_googleplus & RadioGooglePlusShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // This Twitter PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_twitter & RadioTwitterShowItem.equals("YES") & RadioTwitterRenameItem.equals("YES"))
                mi.setTitle(RadioTwitterItemName);
            if (mi.getItemId() == R.id.nav_twitter & RadioTwitterShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // This Website PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_website & RadioWebsiteShowItem.equals("YES") & RadioWebsiteRenameItem.equals("YES"))
                mi.setTitle(RadioWebsiteItemName);
            if (mi.getItemId() == R.id.nav_website & RadioWebsiteShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // This Impressum PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_owner & RadioImpressumShowItem.equals("YES") & RadioImpressumRenameItem.equals("YES"))
                mi.setTitle(RadioImpressumItemName);
            if (mi.getItemId() == R.id.nav_owner & RadioImpressumShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // This Settings PAGE
        for (int i = 0; i < HomeMenu.size(); i++)
        {
            MenuItem mi = HomeMenu.getItem(i);
            if (mi.getItemId() == R.id.nav_settings & RadioSettingsShowItem.equals("YES") & RadioSettingsRenameItem.equals("YES"))
                mi.setTitle(RadioSettingsItemName);
            if (mi.getItemId() == R.id.nav_settings & RadioSettingsShowItem.equals("NO"))
                mi.setVisible(false);
        }

        // Item clicks go to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        // stop playback on phone calls
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService returns null where no telephony service exists; then no call listener
        // is registered and onDestroy skips removing it.
        if (telephonyManager != null)
        {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The bar's range matches the music stream's own steps, so one unit of progress is one
        // volume step; with a stream maximum of 15 the bar runs from 0 to 15.
        int maxVol = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volControl = findViewById(R.id.seekbar);
        volControl.setMax(maxVol);
        volControl.setProgress(currentVol);
        volControl.setOnSeekBarChangeListener
                (new SeekBar.OnSeekBarChangeListener()
                {
                    @Override
                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar arg0) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar arg0, int progress,
                                                  boolean arg2) {
                        // Runs on every progress change, including those made by onKeyDown and by
                        // the volume observer, since the fromUser flag is ignored; flags 0 changes
                        // the volume without showing the system volume panel.
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }
                });

        // The observer's Handler is created here on the main thread, so onChange runs there and
        // may touch the seek bar.
        mVolumeObserver = new ContentObserver(new android.os.Handler())
        {
            @Override
            public void onChange(boolean selfChange)
            {
                super.onChange(selfChange);

                if (volControl != null && mAudioManager != null)
                {
                    int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Setting the progress fires onProgressChanged, which writes the same volume
                    // back to the stream.
                    volControl.setProgress(streamVolume);
                }
            }
        };
        // A volume change outside the app is written to the system settings, which notifies this.
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mVolumeObserver);


        // Add the RadioAppName
        View navViewHeader = navigationView.getHeaderView(0);

        // The drawer header text is replaced with the app name from resources.
        TextView name = navViewHeader.findViewById(R.id.drawer_ic_launcher);

        name.setText(getResources().getString(R.string.app_name));


        // IconicFont for the drawer layout
        final MenuItem nav_home = HomeMenu.findItem(R.id.nav_home);
        // Each drawer item gets a FontAwesome icon tinted with the primary colour at action-bar
        // size, including items the loops above hid.
        nav_home.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_home)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_news = HomeMenu.findItem(R.id.nav_news);
        nav_news.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_newspaper_o)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_over_us = HomeMenu.findItem(R.id.nav_over_us);
        nav_over_us.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_file_text)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_moderators = HomeMenu.findItem(R.id.nav_moderators);
        nav_moderators.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_musicplan = HomeMenu.findItem(R.id.nav_musicplan);
        nav_musicplan.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_list_alt)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_musicbox = HomeMenu.findItem(R.id.nav_musicbox);
        nav_musicbox.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_music)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_chat = HomeMenu.findItem(R.id.nav_chat);
        nav_chat.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_comments)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_facebook = HomeMenu.findItem(R.id.nav_facebook);
        nav_facebook.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_facebook_square)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_googleplus = HomeMenu.findItem(R.id.nav_googleplus);
        nav_googleplus.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_google_plus_square)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_twitter = HomeMenu.findItem(R.id.nav_twitter);
        nav_twitter.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_twitter_square)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_website = HomeMenu.findItem(R.id.nav_website);
        nav_website.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_globe)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_owner = HomeMenu.findItem(R.id.nav_owner);
        nav_owner.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_info_circle)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_privacy = HomeMenu.findItem(R.id.nav_privacy);
        nav_privacy.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user_secret)
                .colorRes(R.color.colorPrimary).actionBarSize());

        final MenuItem nav_settings = HomeMenu.findItem(R.id.nav_settings);
        nav_settings.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_cog)
                .colorRes(R.color.colorPrimary).actionBarSize());


        // Progress bar
        progress = findViewById(R.id.view_main_progress);

        // The player is only started from the options menu, which works after onCreate returns, so
        // this handler exists before any player callback posts to it.
        uiHandler = new Handler();

        // Player
        try
        {
            // Java accepts a URL stream handler factory only once per process and throws an Error
            // on a second call, so a re-created activity ends up in the catch below. For "icy" the
            // ICY handler is returned; null for any other protocol makes URL use its default
            // handlers.
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory()
            {
                public URLStreamHandler createURLStreamHandler(String protocol)
                {
                    Log.d(LOG, "Asking for stream handler for protocol: '" + protocol + "'");
                    if ("icy".equals(protocol))
                        return new IcyURLStreamHandler();
                    return null;
                }
            });
        }
        catch (Throwable t)
        {
            Log.w(LOG, "Cannot set the ICY URLStreamHandler - maybe already set ? - " + t);
        }

        // A boolean resource locks the activity to portrait when it is true.
        if (getResources().getBoolean(R.bool.portrait_only))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(LOG_TAG, "Start a session with Pinpoint");
        // Each resume opens a Pinpoint session and submits queued events, and onPause closes the
        // session and submits again, so sessions follow the activity's visible time.
        pinpointManager.getSessionClient().startSession();
        pinpointManager.getAnalyticsClient().submitEvents();
        // Facebook app events are activated here and deactivated in onPause.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(LOG_TAG, "Stop the session with Pinpoint");
        pinpointManager.getSessionClient().stopSession();
        pinpointManager.getAnalyticsClient().submitEvents();

        AppEventsLogger.deactivateApp(this);
    }
    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The seek bar is looked up again on each key press. Moving it one step fires
        // onProgressChanged, which sets the stream volume; setProgress clamps to the bar's range,
        // so a press at 0 or at the maximum changes nothing. Returning true consumes the key, so
        // the system's own volume handling does not also run.
        volControl = findViewById(R.id.seekbar);

        switch (keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
                volControl.setProgress(volControl.getProgress() + 1);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                volControl.setProgress(volControl.getProgress() - 1);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // exit player
        stop();

        getContentResolver().unregisterContentObserver(mVolumeObserver);

        // exit phone call stop listener
        if (telephonyManager != null)
        {
            // LISTEN_NONE removes the call-state listener registered in onCreate.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }


    /**
     * Player controller
     */

    public void startFService()
    {
        // String inputArtist and String inputTitle
        String inputArtist = this.getString(R.string.notification_artist);
        // The artist and title come from string resources, not from the current metadata, so the
        // service receives the same fixed texts on every start.
        String inputTitle = this.getString(R.string.notification_title);

        //fservice for foreground notification
        Intent ServiceIntent = new Intent(this, FService.class);
        // Passed as the extras "inputArtist" and "inputTitle"; FService must read them under these
        // exact keys.
        ServiceIntent.putExtra("inputArtist", inputArtist);
        ServiceIntent.putExtra("inputTitle", inputTitle);

        // ContextCompat calls startForegroundService on API 26+ and startService below it.
        ContextCompat.startForegroundService(this, ServiceIntent);
    }

    public void stopFService()
    {
        //fservice for foreground notification
        Intent ServiceIntent = new Intent(this, FService.class);

        // The intent names the same service class as startFService; stop and stopOncall both end
        // with this call.
        stopService(ServiceIntent);
    }


    private void start()
    {
        // On API 26+ only the channel is created here, and nothing is posted until the first
        // metadata arrives through notifyThis. mNotificationBuilder stays null there, so the "stopped" update
        // in playerStopped is skipped on those versions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        // A new player is created on every start; onOptionsItemSelected calls stop before each
        // start method, so the previous player is stopped and released first. This activity is
        // passed as the callback, so buffering, metadata and errors come back through the
        // PlayerCallback methods above.
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl);

        // The service is started after playback is requested, once per start.
        startFService();
    }


    private void start_wlan()
    {
        // Same steps as start, with the second configured URL. The methods follow one pattern:
        // startN plays URL 2N-1 and start_wlanN plays URL 2N, so start_wlan plays URL 2 and
        // start_wlan10 plays URL 20.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl2);

        startFService();
    }


    private void start2()
    {
        // Plays the third configured URL; bound to action_play_webradio3.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl3);

        startFService();
    }


    private void start_wlan2()
    {
        // Plays the fourth configured URL; bound to action_play_webradio4.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl4);

        startFService();
    }


    private void start3()
    {
        // Plays the fifth configured URL; bound to action_play_webradio5.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl5);

        startFService();
    }


    private void start_wlan3()
    {
        // Plays the sixth configured URL; bound to action_play_webradio6.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl6);

        startFService();
    }


    private void start4()
    {
        // Plays the seventh configured URL; bound to action_play_webradio7.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl7);

        startFService();
    }


    private void start_wlan4()
    {
        // Plays the eighth configured URL; bound to action_play_webradio8.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl8);

        startFService();
    }


    private void start5()
    {
        // Plays the ninth configured URL; bound to action_play_webradio9.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl9);

        startFService();
    }


    private void start_wlan5()
    {
        // Plays the tenth configured URL; bound to action_play_webradio10.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl10);

        startFService();
    }


    private void start6()
    {
        // Plays the eleventh configured URL; bound to action_play_webradio11.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl11);

        startFService();
    }


    private void start_wlan6()
    {
        // Plays the twelfth configured URL; bound to action_play_webradio12.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl12);

        startFService();
    }


    private void start7()
    {
        // Plays the thirteenth configured URL; bound to action_play_webradio13.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl13);

        startFService();
    }


    private void start_wlan7()
    {
        // Plays the fourteenth configured URL; bound to action_play_webradio14.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl14);

        startFService();
    }


    private void start8()
    {
        // Plays the fifteenth configured URL; bound to action_play_webradio15.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl15);

        startFService();
    }


    private void start_wlan8()
    {
        // Plays the sixteenth configured URL; bound to action_play_webradio16.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl16);

        startFService();
    }


    private void start9()
    {
        // Plays the seventeenth configured URL; bound to action_play_webradio17.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl17);

        startFService();
    }


    private void start_wlan9()
    {
        // Plays the eighteenth configured URL; bound to action_play_webradio18.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl18);

        startFService();
    }


    private void start10()
    {
        // Plays the nineteenth configured URL; bound to action_play_webradio19.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl19);

        startFService();
    }


    private void start_wlan10()
    {
        // Plays the twentieth configured URL; bound to action_play_webradio20.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // in Android O
            createNotificationChannel();
        }
        else
        {
            // pre Android O
            showNotification();
        }

        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(RadioStreamserverUrl20);

        startFService();
    }


    public void stop()
    {
        // The cover and notification are cleared before the player is touched, so the views and
        // tray are reset even when no player exists. multiPlayer may already be null, for example
        // after stopOncall, and then only the view, notification and service steps run.
        albumCover = null;

        final ImageView logo = findViewById(R.id.logo);
        logo.setImageBitmap(albumCover);

        ((TextView) findViewById(R.id.view_main_text_meta_title_drawer)).setText(RadioWasStopped);

        exitNotification();

        if (multiPlayer != null)
        {
            multiPlayer.stop();
            multiPlayer = null;
        }

        // The foreground service is stopped last, after the player reference is dropped.
        stopFService();
    }


    public void stopOncall()
    {
        // Stops only the player and the foreground service; the cover, notification and status
        // views keep their current content.
        if (multiPlayer != null)
        {
            multiPlayer.stop();
            multiPlayer = null;
        }

        stopFService();
    }


    /**
     * Notification
     */

    // pre Android O = use exist class
    public void showNotification()
    {
        // Builds an ongoing, silent notification that opens MainActivity when tapped and posts it
        // under NOTIFY_ME_ID. The builder and manager are kept in fields so playerMetadata and
        // playerStopped can update this same notification. The channel id is ignored below API 26,
        // the only versions that reach this method from the start methods.
        mNotificationBuilder = new NotificationCompat.Builder(MainActivity.this, "41083")
                .setGroup("sp_group_notifications")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("")
                .setContentText("")
                .setOngoing(true)
                .setSound(null, 0)
                .setAutoCancel(false);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // With request code 0 and flags 0, an existing matching PendingIntent is returned instead
        // of a new one, so repeated calls share the same tap action.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        mNotificationBuilder.setContentIntent(pendingIntent);

        // The system NotificationManager is stored so exitNotification and the metadata and stop
        // callbacks can reach it.
        mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFY_ME_ID, mNotificationBuilder.build());
    }


    // Android O needs notification channel
    private void createNotificationChannel()
    {
        // Each start calls this; creating a channel whose id already exists does not add a second
        // channel. The channel has default importance and no sound, and notifyThis posts to it
        // through the same id string.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) // OREO
        {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.empty_with_one_space);
            String CHANNEL_ID = "41083";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannelAO = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannelAO.setDescription(description);
            mChannelAO.setSound(null, null);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannelAO);
        }
    }


    /**
     * Only acts on API 26+. Each call posts a new notification under NOTIFY_ME_ID, which replaces
     * the previous one, and stores the manager in mNotificationManager so clearNotification can
     * cancel it later.
     */
    public void notifyThis(String origin, String text)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The id must match the one passed to createNotificationChannel; on API 26+ a
            // notification posted to a channel that was never created is not shown.
            String CHANNEL_ID = "41083";

            //Define notification
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setGroup("sp_group_notifications")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(origin)
                    .setContentText(text)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setSound(null, 0)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            mBuilder.setContentIntent(pendingIntent);

            mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            // A new builder is made on each call, so title, text and tap intent are all set again
            // for every metadata update.
            mNotificationManager.notify(NOTIFY_ME_ID, mBuilder.build());
        }
    }


    /**
     * After this, pre-O updates in playerMetadata and playerStopped are skipped until
     * showNotification runs again, because both check mNotificationBuilder and mNotificationManager
     * for null.
     */
    public void exitNotification()
    {
        clearNotification();

        mNotificationBuilder = null;
        mNotificationManager = null;
    }

    // Clears notification tray messages
    public void clearNotification()
    {
        // On API 26+ the manager is only set once notifyThis has run, so before the first metadata
        // there is nothing to cancel and this does nothing.
        if (mNotificationManager != null)
        {
            mNotificationManager.cancel(NOTIFY_ME_ID);
        }
    }

    // Loads the album cover for the current artist and track
    public void updateAlbum()
    {
        try
        {

            // Runs 3000 ms after a metadata update and copies artist and track as they are at that
            // moment. If either is empty no lookup starts and the current cover stays; otherwise a
            // background task fetches the cover.
            String[] lastFM = new String[2];

            lastFM[0] = artist;
            lastFM[1] = track;
            if ((lastFM[0].equals("") || lastFM[1].equals("")))
            {
                // Do nothing.
            }
            else
            {
                // Every call starts its own task; when several overlap, the one that finishes last
                // decides which image is shown.
                new LastFMCoverAsyncTask().execute(lastFM);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Album cover from Last.fm
     */
    private class LastFMCoverAsyncTask extends AsyncTask<String, Integer, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(String... args)
        {
            Bitmap lastFMCoverImage = null;
            try
            {
                // args[0] is the artist and args[1] the track, in the order updateAlbum packs
                // them; any exception from the lookup is printed and treated as no cover.
                lastFMCoverImage = LastFMCover.getCoverImageFromTrack(lastfm_api_key, args[0], args[1]);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return lastFMCoverImage;
        }


        @Override
        protected void onPostExecute(Bitmap result)
        {
            // Runs on the main thread. A null result clears the logo view as well, so a track
            // without a cover removes the previous track's image.
            if (result != null)
            {
                albumCover = result;
                final ImageView logo = findViewById(R.id.logo);
                logo.setImageBitmap(albumCover);
            }
            else
            {
                albumCover = null;
                final ImageView dummyLogo = findViewById(R.id.logo);
                dummyLogo.setImageBitmap(albumCover);
            }
        }

    }

    @Override
    public void onBackPressed()
    {
        Log.d("CDA", "OnBackPressed Called");

        // The first press shows a toast and arms exit for 6000 ms; a second press within that time
        // finishes the activity.
        if (exit)
        {
            finish(); // finish activity
        }
        else
        {
            Toast.makeText(MainActivity.this, R.string.onBackPressed_notification, Toast.LENGTH_SHORT).show();
            exit = true;
            Handler handler = new Handler();
            // This Handler is created on the main thread, where back presses arrive, so the reset
            // runs on the same thread that reads the flag.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    exit = false;
                }
            }, 6000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The bitwise | evaluates every flag; if any of channels 2 to 10 is exactly "YES", the
        // dual-mode first-channel menu is inflated, otherwise the single one.
        if (RadioStreamserverChannel2.equals("YES") | RadioStreamserverChannel3.equals("YES") |
                RadioStreamserverChannel4.equals("YES") | RadioStreamserverChannel5.equals("YES") |
                RadioStreamserverChannel6.equals("YES") | RadioStreamserverChannel7.equals("YES") |
                RadioStreamserverChannel8.equals("YES") | RadioStreamserverChannel9.equals("YES") |
                RadioStreamserverChannel10.equals("YES"))
            getMenuInflater().inflate(R.menu.menu_radionumber_1_dualmode, menu);
        else
            getMenuInflater().inflate(R.menu.menu_radionumber_1, menu);

        // Each channel whose flag is exactly "YES" adds its own menu file and then names its item
        // from the config; the findItem call relies on that file holding an item with the matching
        // RadioNameNumber id.
        if (RadioStreamserverChannel2.equals("YES"))
        {
            getMenuInflater().inflate(R.menu.menu_radionumber_2, menu);
            menu.findItem(R.id.RadioNameNumber2).setTitle(RadioNameNumber2);
        }
        if (RadioStreamserverChannel3.equals("YES"))
        {
            getMenuInflater().inflate(R.menu.menu_radionumber_3, menu);
            menu.findItem(R.id.RadioNameNumber3).setTitle(RadioNameNumber3);
        }
        if (RadioStreamserverChannel4.equals("YES"))
        {
            getMenuInflater().inflate(R.menu.menu_radionumber_4, menu);
            menu.findItem(R.id.RadioNameNumber4).setTitle(RadioNameNumber4);
        }
        if (RadioStreamserverChannel5.equals("YES"))
        {
            getMenuInflater().inflate(R.menu.menu_radionumber_5, menu);
            menu.findItem(R.id.RadioNameNumber5).setTitle(RadioNameNumber5);
        }
        if (RadioStreamserverChannel6.equals("YES"))
        {
            getMenuInflater().inflate(R.menu.menu_radionumber_6, menu);
            menu.findItem(R.id.RadioNameNumber6).setTitle(RadioNameNumber6);
        }
        if (RadioStreamserverChannel7.equals("YES"))
        {
            getMenuInflater().inflate(R.menu.menu_radionumber_7, menu);
            menu.findItem(R.id.RadioNameNumber7).setTitle(RadioNameNumber7);
        }
        if (RadioStreamserverChannel8.equals("YES"))
        {
            getMenuInflater().inflate(R.menu.menu_radionumber_8, menu);
            menu.findItem(R.id.RadioNameNumber8).setTitle(RadioNameNumber8);
        }
        if (RadioStreamserverChannel9.equals("YES"))
        {
            getMenuInflater().inflate(R.menu.menu_radionumber_9, menu);
            menu.findItem(R.id.RadioNameNumber9).setTitle(RadioNameNumber9);
        }
        if (RadioStreamserverChannel10.equals("YES"))
        {
            getMenuInflater().inflate(R.menu.menu_radionumber_10, menu);
            menu.findItem(R.id.RadioNameNumber10).setTitle(RadioNameNumber10);
        }

        // Returning true makes the inflated menu show.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Every play item follows the same order: stop the current stream, block the main thread
        // for 2500 ms, then start the chosen URL, where action_play_webradioN plays URL N. If the
        // sleep is interrupted, the exception is printed and the start call is skipped, so
        // playback stays stopped.
        if (id == R.id.action_play_webradio)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            return true;
        }
        if (id == R.id.action_play_webradio2)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start_wlan();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio3)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start2();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            return true;
        }
        if (id == R.id.action_play_webradio4)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start_wlan2();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio5)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start3();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio6)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start_wlan3();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio7)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start4();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio8)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start_wlan4();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio9)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start5();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio10)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start_wlan5();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio11)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start6();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio12)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start_wlan6();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio13)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start7();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio14)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start_wlan7();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio15)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start8();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio16)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start_wlan8();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio17)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start9();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio18)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start_wlan9();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio19)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start10();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_play_webradio20)
        {
            stop();
            try
            {
                Thread.sleep(2500);
                start_wlan10();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        // Stops playback without starting anything else.
        if (id == R.id.action_play_stop)
        {
            stop();
            return true;
        }
        if (id == R.id.action_sharing)
        {
            // Sends the configured share text as plain text through the system chooser, whose
            // title also comes from the config.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, RadioSharingTextMainActivity);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, RadioShareWithTitle));
            return true;
        }
        if (id == R.id.action_exiting)
        {
            // The activity is finished and the home screen is brought up in a new task; onDestroy
            // then runs stop, which ends the stream.
            finish();

            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each item starts its page activity through the application context, and nav_home starts
        // MainActivity again with a plain intent. An id matching no branch starts nothing; the
        // drawer is closed in every case and returning true shows the item as selected.
        if (id == R.id.nav_home)
        {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_news)
        {
            Intent intent = new Intent(getApplicationContext(), NewsPage.class);
            startActivity(intent);

        } else if (id == R.id.nav_over_us)
        {
            Intent intent = new Intent(getApplicationContext(), DescriptionPage.class);
            startActivity(intent);

        } else if (id == R.id.nav_moderators)
        {
            Intent intent = new Intent(getApplicationContext(), ModeratorPage.class);
            startActivity(intent);

        } else if (id == R.id.nav_musicplan)
        {
            Intent intent = new Intent(getApplicationContext(), MusicplanPage.class);
            startActivity(intent);

        } else if (id == R.id.nav_musicbox)
        {
            Intent intent = new Intent(getApplicationContext(), MusicboxPage.class);
            startActivity(intent);

        } else if (id == R.id.nav_chat)
        {
            Intent intent = new Intent(getApplicationContext(), ChatPage.class);
            startActivity(intent);

        } else if (id == R.id.nav_facebook)
        {
            Intent intent = new Intent(getApplicationContext(), FacebookPage.class);
            startActivity(intent);

        } else if (id == R.id.nav_googleplus)
        {
            Intent intent = new Intent(getApplicationContext(), GooglePlusPage.class);
            startActivity(intent);

        } else if (id == R.id.nav_twitter)
        {
            Intent intent = new Intent(getApplicationContext(), TwitterPage.class);
            startActivity(intent);

        } else if (id == R.id.nav_website)
        {
            Intent intent = new Intent(getApplicationContext(), WebsitePage.class);
            startActivity(intent);

        } else if (id == R.id.nav_owner)
        {
            Intent intent = new Intent(getApplicationContext(), ImpressumPage.class);
            startActivity(intent);

        } else if (id == R.id.nav_privacy)
        {
            Intent intent = new Intent(getApplicationContext(), PrivacyPage.class);
            startActivity(intent);

        } else if (id == R.id.nav_settings)
        {
            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(intent);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Required by PlayerCallback; the created AudioTrack is not used here.
     */
    @Override
    public void playerAudioTrackCreated(AudioTrack audioTrack)
    {

    }
}
