// Stand-in for AWS Pinpoint analytics (not served): sessions are started and stopped locally,
// and submitting events sends nothing.
package com.amazonaws.mobileconnectors.pinpoint;

public class PinpointManager {
    private final SessionClient sessionClient = new SessionClient();
    private final AnalyticsClient analyticsClient = new AnalyticsClient();

    public PinpointManager(PinpointConfiguration configuration) {
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public AnalyticsClient getAnalyticsClient() {
        return analyticsClient;
    }

    public static class SessionClient {
        private boolean inSession;

        public void startSession() {
            inSession = true;
        }

        public void stopSession() {
            inSession = false;
        }
    }

    public static class AnalyticsClient {
        public void submitEvents() {
        }
    }
}
