package com.bravonex.superflashlight.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.bravonex.superflashlight.R;

/**
 * Screen light: the whole window white, kept on at full brightness.
 */
public class ScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        // The screen stays on; full brightness is applied only to this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1.0f;
        getWindow().setAttributes(layoutParams);
    }
}
