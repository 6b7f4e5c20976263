// Replacement for the AAC decoder library's player (not served). It does the stream work for
// real: connects with Icy-MetaData: 1, reports the icy-* headers and each new StreamTitle of the
// in-stream metadata, and the buffer filled from the bytes read at the stream's bitrate. It plays
// no sound: the decoder and the audio device are not rebuilt.
package com.spoledge.aacdecoder;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultiPlayer {
    private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';");

    private final PlayerCallback callback;
    private final int audioBufferCapacityMs;
    private volatile boolean stopped;
    private volatile DataInputStream in;

    public MultiPlayer(PlayerCallback callback, int audioBufferCapacityMs, int decodeBufferCapacityMs) {
        this.callback = callback;
        this.audioBufferCapacityMs = audioBufferCapacityMs;
    }

    public void playAsync(final String url) {
        new Thread(new Runnable() {
            public void run() {
                play(url);
            }
        }, "MultiPlayer").start();
    }

    public void stop() {
        stopped = true;
        try {
            if (in != null) in.close();
        } catch (IOException ignored) {
        }
    }

    private void play(String url) {
        URLConnection connection;
        try {
            connection = new URL(url).openConnection();
            connection.setRequestProperty("Icy-MetaData", "1");
            in = new DataInputStream(connection.getInputStream());
        } catch (IOException e) {
            callback.playerException(e);
            return;
        }
        callback.playerStarted();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null && header.getKey().toLowerCase().startsWith("icy-"))
                callback.playerMetadata(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        int metaInt = connection.getHeaderFieldInt("icy-metaint", 0);
        // kbit/s, so bytes per ms is the bitrate over 8
        int bitrate = connection.getHeaderFieldInt("icy-br", 128);
        try {
            readStream(metaInt, bitrate);
        } catch (IOException ignored) {
            // a closed stream: stop() or the server ended it
        }
        callback.playerStopped(0);
    }

    private void readStream(int metaInt, int bitrate) throws IOException {
        byte[] buffer = new byte[4096];
        long audioBytes = 0;
        int untilMeta = metaInt;
        String title = null;
        boolean playing = false;
        while (!stopped) {
            int want = metaInt > 0 ? Math.min(buffer.length, untilMeta) : buffer.length;
            int n = in.read(buffer, 0, want);
            if (n < 0) return;
            audioBytes += n;
            int bufferedMs = (int) Math.min(audioBytes * 8 / bitrate, audioBufferCapacityMs);
            playing |= bufferedMs == audioBufferCapacityMs;
            callback.playerPCMFeedBuffer(playing, bufferedMs, audioBufferCapacityMs);

            untilMeta -= n;
            if (metaInt > 0 && untilMeta == 0) {
                byte[] meta = new byte[in.readUnsignedByte() * 16];
                in.readFully(meta);
                Matcher m = STREAM_TITLE.matcher(new String(meta, "UTF-8"));
                if (m.find() && !m.group(1).equals(title)) {
                    title = m.group(1);
                    callback.playerMetadata("StreamTitle", title);
                }
                untilMeta = metaInt;
            }
        }
    }
}
