/* Stand-in for iFlytek's speech service, which no registry here serves: nothing is recognised. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    /**
     * Ignores the params and returns a new object on each call; iFlytek's method sets up the
     * service and keeps one instance.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
