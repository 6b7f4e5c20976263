/*
 * Checks the cover lookup end to end, with one local server acting as both Last.fm and the image
 * host. A metadata change in MainActivity triggers a track.getInfo request. The last non-empty
 * image address in the answer is then fetched and shown in the logo view. A track whose answer
 * lists only empty addresses leaves the logo without a bitmap.
 */
package com.calteto.streampanel;

import static com.calteto.streampanel.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.calteto.streampanel.config.WebradioConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoverTest {

    @Test
    public void theTracksLargestLastFmImageBecomesTheCoverAndATrackWithoutOneClearsIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 7-pixel width is what waitFor checks to tell the fetched cover from whatever the
        // logo held before.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The handler builds addresses from the server's own port, which is known only after
        // construction, so the lambda reads the server through this one-element array.
        LocalServer[] self = new LocalServer[1];
        self[0] = new LocalServer((request, out, socket) -> {
            if (request.startsWith("GET /cover.png")) {
                out.write("HTTP/1.0 200 OK\r\nContent-Type: image/png\r\n\r\n".getBytes());
                out.write(png.toByteArray());
                return;
            }
            // A lookup containing "track=Title" gets real addresses and any other gets two empty
            // ones; small.png comes first and cover.png last, so a fetch of cover.png shows that
            // the last non-empty entry wins.
            boolean known = request.contains("track=Title");
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/json\r\n\r\n"
                    + "{\"track\":{\"album\":{\"image\":[{\"#text\":\"" + (known ? self[0].url("/small.png") : "") + "\",\"size\":\"small\"},"
                    + "{\"#text\":\"" + (known ? self[0].url("/cover.png") : "") + "\",\"size\":\"extralarge\"}]}}}").getBytes());
        });
        WebradioConfig.LastFmApiUrl = self[0].url("/2.0/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView logo = main.findViewById(R.id.logo);

        main.playerMetadata("StreamTitle", "Artist - Title");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap() != null
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 7);
        String lookup = self[0].requests.get(0);
        assertTrue(lookup, lookup.startsWith("GET /2.0/?method=track.getInfo&format=json&api_key=" + WebradioConfig.LastFm + "&artist=Artist&track=Title "));
        assertTrue(self[0].requests.get(1).startsWith("GET /cover.png"));

        main.playerMetadata("StreamTitle", "Artist - Unknown");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> ((BitmapDrawable) logo.getDrawable()).getBitmap() == null);
        // Three requests in all: the lookup and the cover for Title, and only the lookup for
        // Unknown, because an all-empty image list returns before any image is fetched.
        assertEquals(3, self[0].requests.size());
        self[0].close();
    }
}
