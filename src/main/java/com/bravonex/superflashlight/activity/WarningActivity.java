package com.bravonex.superflashlight.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bravonex.superflashlight.R;

/**
 * Full-screen flashing warning light that alternates the warningLight background between amber
 * and black.
 */
public class WarningActivity extends Activity {
    ImageView warning;
    ObjectAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);
        this.warning = (ImageView) findViewById(R.id.warningLight);
        startLight();
        // 128 is FLAG_KEEP_SCREEN_ON; full brightness is applied only to this window.
        getWindow().addFlags(128);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1.0f;
        getWindow().setAttributes(layoutParams);
    }

    @SuppressLint({"WrongConstant"})
    public void startLight() {
        // Amber and black ARGB ints blended by ArgbEvaluator; 500 ms per sweep, REVERSE (2),
        // INFINITE (-1).
        animator = ObjectAnimator.ofInt(this.warning, "BackgroundColor", new int[]{-16640, -16777216});
        animator.setDuration(500);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatMode(2);
        animator.setRepeatCount(-1);
        animator.start();
    }

    @Override
    protected void onDestroy() {
        // The animation repeats forever, so it is stopped with the screen.
        animator.cancel();
        super.onDestroy();
    }
}
