// Stand-in for the AWS mobile client's start-up result (a sign-in service, not rebuilt).
package com.amazonaws.mobile.client;

public class AWSStartupResult {
}
