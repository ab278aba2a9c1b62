// Stand-in for the game SDK's entry point (not served by any registry; its sign-in and billing
// services are not rebuilt). Its exit ends the activity, as the SDK's exit does.
package com.quicksdk;

import android.app.Activity;

public class Sdk {

    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void exit(Activity activity) {
        activity.finish();
    }
}
