/*
 * STAND-IN for the iFlytek speech SDK, which no package registry serves: it records the parameters
 * the app gives it. Speech itself goes through Android's TextToSpeech. See stubs/README.md.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    public final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }
}
