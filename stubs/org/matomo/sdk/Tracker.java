// Stand-in for Matomo's tracker (not served): hits are kept in memory, nothing is sent.
package org.matomo.sdk;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    final List<String> hits = new ArrayList<>();

    public void track(String hit) {
        hits.add(hit);
    }
}
