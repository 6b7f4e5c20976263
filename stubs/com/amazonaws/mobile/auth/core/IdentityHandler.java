// Stand-in for the AWS identity callback (a sign-in service, not rebuilt).
package com.amazonaws.mobile.auth.core;

public interface IdentityHandler {
    void onIdentityId(String identityId);

    void handleError(Exception exception);
}
