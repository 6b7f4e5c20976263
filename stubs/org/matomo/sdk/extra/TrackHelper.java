// Stand-in for Matomo's TrackHelper (not served): builds a screen or download hit and hands it to
// the tracker.
package org.matomo.sdk.extra;

import org.matomo.sdk.Tracker;

public class TrackHelper {
    private String hit;

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public TrackHelper screen(String path) {
        hit = "screen " + path;
        return this;
    }

    public TrackHelper title(String title) {
        hit += " " + title;
        return this;
    }

    public TrackHelper download() {
        hit = "download";
        return this;
    }

    public void with(Tracker tracker) {
        tracker.track(hit);
    }
}
