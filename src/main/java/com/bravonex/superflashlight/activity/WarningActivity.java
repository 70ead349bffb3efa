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
        this.warning = findViewById(R.id.warningLight);
        startLight();
        // The screen stays on; full brightness is applied only to this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1.0f;
        getWindow().setAttributes(layoutParams);
    }

    public void startLight() {
        // Amber and black blended by ArgbEvaluator; 500 ms per sweep, back and forth, forever.
        animator = ObjectAnimator.ofInt(this.warning, "BackgroundColor", new int[]{0xFFFFBF00, Color.BLACK});
        animator.setDuration(500);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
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
