package com.calteto.streampanel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import static com.calteto.streampanel.config.WebradioConfig.LastFmApiUrl;

/**
 * Album cover from Last.fm: asks track.getInfo for the track's album and decodes its largest image.
 */
public class LastFMCover
{

    // Returns null when Last.fm knows no album image for the track.
    public static Bitmap getCoverImageFromTrack(String apiKey, String artist, String track) throws IOException
    {
        String query = LastFmApiUrl + "?method=track.getInfo&format=json"
                + "&api_key=" + URLEncoder.encode(apiKey, "UTF-8")
                + "&artist=" + URLEncoder.encode(artist, "UTF-8")
                + "&track=" + URLEncoder.encode(track, "UTF-8");

        JSONObject album;
        try
        {
            album = new JSONObject(new String(read(query), "UTF-8")).getJSONObject("track").getJSONObject("album");
        }
        catch (org.json.JSONException e)
        {
            return null;
        }

        // The images are listed from small to extralarge, so the last one with an address is the largest.
        JSONArray images = album.optJSONArray("image");
        String imageUrl = "";
        for (int i = 0; images != null && i < images.length(); i++)
        {
            String url = images.optJSONObject(i).optString("#text");
            if (!url.isEmpty())
                imageUrl = url;
        }
        if (imageUrl.isEmpty())
            return null;

        byte[] image = read(imageUrl);
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    private static byte[] read(String url) throws IOException
    {
        try (InputStream in = new URL(url).openStream())
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
