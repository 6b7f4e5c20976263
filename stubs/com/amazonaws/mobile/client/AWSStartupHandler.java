// Stand-in for the AWS mobile client's start-up callback (a sign-in service, not rebuilt).
package com.amazonaws.mobile.client;

public interface AWSStartupHandler {
    void onComplete(AWSStartupResult awsStartupResult);
}
