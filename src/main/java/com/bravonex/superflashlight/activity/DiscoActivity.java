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
 * Full-screen colour show that cycles the background of the discoLight view through a fixed colour
 * list.
 */
public class DiscoActivity extends Activity {
    ImageView disco;
    ObjectAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disco);
        this.disco = (ImageView) findViewById(R.id.discoLight);
        startLight();
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the screen stays on while the
        // animation runs.
        getWindow().addFlags(128);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1.0f;
        getWindow().setAttributes(layoutParams);
    }

    @SuppressLint({"WrongConstant"})
    public void startLight() {
        // Animates setBackgroundColor through these ARGB ints; without ArgbEvaluator the raw ints
        // would be interpolated and give unrelated colours.
        animator = ObjectAnimator.ofInt(this.disco, "BackgroundColor", new int[]{-16776961, -65536, -12303292, -16711681, -16711936, -65281, -1, -256});
        animator.setDuration(7000);
        animator.setEvaluator(new ArgbEvaluator());
        // Mode 2 is REVERSE and count -1 is INFINITE: 7000 ms through the list, then back,
        // forever.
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
