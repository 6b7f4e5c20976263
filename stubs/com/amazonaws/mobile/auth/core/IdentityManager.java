// Stand-in for the AWS identity manager (a sign-in service, not rebuilt): a local identity id,
// made once per process; nothing is asked of a server.
package com.amazonaws.mobile.auth.core;

import java.util.UUID;

public class IdentityManager {
    private static final IdentityManager DEFAULT = new IdentityManager();
    private final String userId = UUID.randomUUID().toString();

    public static IdentityManager getDefaultIdentityManager() {
        return DEFAULT;
    }

    public void getUserID(IdentityHandler handler) {
        handler.onIdentityId(userId);
    }

    public String getCachedUserID() {
        return userId;
    }
}
