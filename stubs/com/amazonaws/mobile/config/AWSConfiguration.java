// Stand-in for the AWS mobile SDK's configuration (not served): the app only passes it on.
package com.amazonaws.mobile.config;

public class AWSConfiguration {
}
