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
 * Full-screen flashing light that alternates the policeLight background between two colours.
 */
public class PoliActivity extends Activity {
    ImageView police;
    ObjectAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poli);
        this.police = (ImageView) findViewById(R.id.policeLight);
        startLight();
        // 128 is FLAG_KEEP_SCREEN_ON; full brightness is applied only to this window.
        getWindow().addFlags(128);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1.0f;
        getWindow().setAttributes(layoutParams);
    }

    @SuppressLint({"WrongConstant"})
    public void startLight() {
        // Two ARGB ints blended by ArgbEvaluator; with 120 ms per sweep and REVERSE, one full
        // back-and-forth cycle takes 240 ms.
        animator = ObjectAnimator.ofInt(this.police, "BackgroundColor", new int[]{-65536, -16776961});
        animator.setDuration(120);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatMode(2);
        // -1 is INFINITE: it runs until the activity goes away.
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
