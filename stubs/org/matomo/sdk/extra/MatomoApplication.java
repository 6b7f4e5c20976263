// Stand-in for Matomo's application class (not served): holds the one tracker of the app.
package org.matomo.sdk.extra;

import android.app.Application;

import org.matomo.sdk.Tracker;

public class MatomoApplication extends Application {
    private final Tracker tracker = new Tracker();

    public Tracker getTracker() {
        return tracker;
    }
}
