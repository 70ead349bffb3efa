/*
 * Runs a full-screen colour show: onCreate inflates the layout, finds the image view and starts an
 * endlessly repeating animation of its background colour, then keeps the screen on at full window
 * brightness. The animator field links startLight(), which creates it, to onDestroy(), which
 * cancels it, so startLight() has to run before the activity can be destroyed.
 */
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

public class DiscoActivity extends Activity {
    ImageView disco;
    ObjectAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disco);
        this.disco = findViewById(R.id.discoLight);
        startLight();
        // The screen stays on while the animation runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1.0f;
        getWindow().setAttributes(layoutParams);
    }

    public void startLight() {
        // ofInt drives the view's setBackgroundColor through the property name; the eight colours
        // are keyframes spread evenly, so each of the seven steps takes 7000 / 7 = 1000 ms.
        animator = ObjectAnimator.ofInt(this.disco, "BackgroundColor", new int[]{Color.BLUE, Color.RED, Color.DKGRAY, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.WHITE, Color.YELLOW});
        animator.setDuration(7000);
        // ArgbEvaluator blends each colour channel separately; plain int interpolation of the
        // packed values would pass through unrelated colours.
        animator.setEvaluator(new ArgbEvaluator());
        // 7000 ms through the list, then back, forever.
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
