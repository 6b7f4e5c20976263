// Stand-in for the AWS SDK's credentials provider (not served): the app only passes it on.
package com.amazonaws.auth;

public interface AWSCredentialsProvider {
}
