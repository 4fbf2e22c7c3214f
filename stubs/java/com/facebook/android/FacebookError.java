package com.facebook.android;

/**
 * Stand-in for the Facebook SDK's service error; the stand-in Facebook never raises it.
 */
public class FacebookError extends RuntimeException {
}
