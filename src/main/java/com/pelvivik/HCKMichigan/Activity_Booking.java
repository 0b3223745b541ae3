/*
 * Shows the booking page through Activity_Extra's header and WebView.
 */
package com.pelvivik.HCKMichigan;

public class Activity_Booking extends Activity_Extra {
}
