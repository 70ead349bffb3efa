package com.bravonex.superflashlight.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bravonex.superflashlight.R;

/**
 * Full-screen flashing light that alternates the policeLight background between two colours.
 */
public class PoliActivity extends Activity {
    ImageView police;
    ObjectAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poli);
        this.police = findViewById(R.id.policeLight);
        startLight();
        // The screen stays on; full brightness is applied only to this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1.0f;
        getWindow().setAttributes(layoutParams);
    }

    public void startLight() {
        // Two ARGB ints blended by ArgbEvaluator; with 120 ms per sweep and REVERSE, one full
        // back-and-forth cycle takes 240 ms.
        animator = ObjectAnimator.ofInt(this.police, "BackgroundColor", new int[]{Color.RED, Color.BLUE});
        animator.setDuration(120);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // It runs until the activity goes away.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected void onDestroy() {
        // The animation repeats forever, so it is stopped with the screen.
        animator.cancel();
        super.onDestroy();
    }
}
