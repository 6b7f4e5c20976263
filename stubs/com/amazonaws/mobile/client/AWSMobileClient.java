// Stand-in for the AWS mobile client (a sign-in service, not rebuilt): starts at once, with no
// account, and reports completion to the handler; nothing is sent.
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

public class AWSMobileClient {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();
    private final AWSCredentialsProvider credentialsProvider = new AWSCredentialsProvider() { };
    private final AWSConfiguration configuration = new AWSConfiguration();
    private AWSStartupHandler handler;

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public AWSMobileClient initialize(Context context, AWSStartupHandler handler) {
        this.handler = handler;
        return this;
    }

    public void execute() {
        handler.onComplete(new AWSStartupResult());
    }

    public AWSCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }
}
