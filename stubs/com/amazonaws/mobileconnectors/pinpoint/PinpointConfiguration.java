// Stand-in for the AWS Pinpoint configuration (analytics, not served): the app only passes it on.
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

public class PinpointConfiguration {
    public PinpointConfiguration(Context context, AWSCredentialsProvider credentialsProvider, AWSConfiguration configuration) {
    }
}
