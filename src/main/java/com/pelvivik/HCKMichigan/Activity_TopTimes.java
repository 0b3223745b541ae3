/*
 * Shows the top-times page through Activity_Extra's header and WebView.
 */
package com.pelvivik.HCKMichigan;

public class Activity_TopTimes extends Activity_Extra {
}
