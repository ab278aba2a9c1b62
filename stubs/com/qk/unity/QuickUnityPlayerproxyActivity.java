// Stand-in for the game SDK's Unity player activity (the SDK and the engine are not served by any
// registry and are not rebuilt). It only takes the product code and key from the subclass at
// start-up, as the SDK does, and logs them: no loading view, no engine.
package com.qk.unity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class QuickUnityPlayerproxyActivity extends Activity {

    public abstract String getProductCode();

    public abstract String getProductKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("QuickSdk", "init product_code=" + getProductCode() + " product_key=" + getProductKey());
    }
}
