/*
 * Plays channel one against a local ICY server that the test paces with a latch. The server sends
 * one audio block with a title, then holds until the latch opens, so the test can see the
 * buffering state before playback starts. It then checks status texts, drawer and notification
 * texts, the foreground service, stopping, a refused connection and a ringing phone.
 */
package com.calteto.streampanel;

import static com.calteto.streampanel.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteto.streampanel.config.WebradioConfig;
import com.calteto.streampanel.task.Foreground.FService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * A test opens this to let the server send the rest of the stream, and stopStation opens it
     * after every test so no connection thread is left waiting.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private LocalServer icy;
    private MainActivity main;

    @Before
    public void startStation() throws Exception {
        // 128 kbit/s is 16 bytes a ms: one 16000-byte block is 1000 ms, three fill the 2500 ms buffer.
        icy = new LocalServer((request, out, socket) -> {
            // icy-metaint 16000 puts a metadata block after every 16000 audio bytes; icy-br gives
            // the rate used in the buffer arithmetic above.
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/aacp\r\nicy-br: 128\r\nicy-metaint: 16000\r\n\r\n").getBytes());
            byte[] meta = "StreamTitle='Artist - Title';".getBytes();
            out.write(new byte[16000]);
            // The length byte counts 16-byte units, so 2 means 32 bytes of metadata and the title
            // is zero-padded to exactly 32.
            out.write(2);
            out.write(meta);
            out.write(new byte[32 - meta.length]);
            out.flush();
            // So far 16000 bytes, 1000 ms of audio, have gone out against a 2500 ms buffer, so the
            // player shows the title but stays buffering.
            release.await();
            out.write(new byte[16000]);
            // A zero length byte is an empty metadata block, so the title stays unchanged while
            // the third audio block goes out.
            out.write(0);
            out.write(new byte[16000]);
            out.flush();
            socket.getInputStream().read(); // until the player hangs up
        });
        // Set before the activity is built, since channel one plays this address.
        WebradioConfig.RadioStreamserverUrl = icy.url("/live");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopStation() throws Exception {
        release.countDown();
        icy.close();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void playChannelOne() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_play_webradio);
        // The title arrives with the first metadata block, before the latch opens, so this wait
        // does not need release.
        waitFor(() -> text(R.id.view_main_text_meta_title).equals("Title"));
    }

    @Test
    public void channelOnePlaysTheStreamShowsItsTitleAndStops() throws Exception {
        playChannelOne();
        assertEquals(main.getString(R.string.RadioAppString_Buffer), text(R.id.view_main_text_status));
        assertTrue(icy.requests.get(0).contains("Icy-MetaData: 1"));
        release.countDown();
        waitFor(() -> text(R.id.view_main_text_status).equals(WebradioConfig.RadioIsPlaying));

        assertEquals("Artist", text(R.id.view_main_text_meta_genre));
        assertEquals("Title", text(R.id.view_main_text_meta_title_drawer));
        assertEquals("Artist", text(R.id.view_main_text_meta_genre_drawer));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 41083, with the artist as its title and the track
        // as its text.
        Notification shown = shadowOf(notifications).getNotification(41083);
        assertEquals("Artist", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Title", shown.extras.getString(Notification.EXTRA_TEXT));

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent service = app.getNextStartedService();
        assertEquals(FService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the start request, so the service is built and started by hand
        // to check that it goes to the foreground with a notification.
        FService running = Robolectric.buildService(FService.class, service).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(running).getLastForegroundNotification());

        shadowOf(main).clickMenuItem(R.id.action_play_stop);
        waitFor(() -> text(R.id.view_main_text_status).equals(main.getString(R.string.RadioAppString_Stopped)));
        assertEquals(FService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // Stopping clears the logo's bitmap, removes the notification and puts RadioWasStopped in
        // the drawer's title view.
        assertNull(((BitmapDrawable) ((ImageView) main.findViewById(R.id.logo)).getDrawable()).getBitmap());
        assertNull(shadowOf(notifications).getNotification(41083));
        assertEquals(WebradioConfig.RadioWasStopped, text(R.id.view_main_text_meta_title_drawer));
    }

    @Test
    public void aRefusingStreamShowsTheErrorDialog() throws Exception {
        // Binding and then closing a socket leaves a local port with nothing listening, so the
        // connection is refused at once.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        WebradioConfig.RadioStreamserverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/live";
        shadowOf(main).clickMenuItem(R.id.action_play_webradio);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main.getString(R.string.RadioAppString_Stopped_Exception), text(R.id.view_main_text_status));
    }

    @Test
    public void aRingingPhoneStopsPlayback() throws Exception {
        playChannelOne();
        // A ringing call state reaches the activity's phone-state handling, which stops playback
        // and the foreground service.
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        waitFor(() -> text(R.id.view_main_text_status).equals(main.getString(R.string.RadioAppString_Stopped)));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(FService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }
}
