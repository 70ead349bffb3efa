/*
 * Shows four on/off settings (notification, sound, turn on, turn off) as a label and a switch
 * each, and keeps them in step with flags stored through SharePreferenceUtils. onCreate binds the
 * views, then loads the stored flags into them, then wires the click handlers. Each click reads
 * the stored flag, flips it, and writes the new label text, switch state and flag together. Only
 * the notification toggle does more than store a value: enabling it starts FlashLightService and
 * disabling it stops that service.
 */
package com.bravonex.superflashlight;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.bravonex.superflashlight.service.FlashLightService;
import com.bravonex.superflashlight.ultis.SharePreferenceUtils;

/**
 * Acts as the single click listener for all four btn views and tells them apart by view id in
 * onClick.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvNotification, tvSound, tvTurnOn, tvTurnOff;
    /**
     * No listener is set on these switches here, so their checked state changes only through
     * intData and onClick.
     */
    SwitchCompat swNotification, swSound, swTurnOn, swTurnOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // intView has to run first, since intData reads the fields it assigns and would hit null
        // otherwise.
        intView();
        intData();
        intEvent();
    }

    public void intView() {
        tvNotification = findViewById(R.id.tvNotification);
        tvSound = findViewById(R.id.tvSound);
        tvTurnOn = findViewById(R.id.tvTurnOn);
        tvTurnOff = findViewById(R.id.tvTurnOff);

        swNotification = findViewById(R.id.swNotification);
        swSound = findViewById(R.id.swSound);
        swTurnOn = findViewById(R.id.swTurnOn);
        swTurnOff = findViewById(R.id.swTurnOff);


    }

    public void intEvent() {
        findViewById(R.id.btnNotification).setOnClickListener(this);
        findViewById(R.id.btnSound).setOnClickListener(this);
        findViewById(R.id.btnTurnOff).setOnClickListener(this);
        findViewById(R.id.btnTurnOn).setOnClickListener(this);
    }

    /**
     * Copies the stored flags into the views and writes nothing back, so running it again simply
     * resyncs the screen with storage.
     */
    public void intData() {
        if (SharePreferenceUtils.getInstance(this).getNotification()) {
            tvNotification.setText(getString(R.string.enabled));
            swNotification.setChecked(true);
        } else {
            tvNotification.setText(getString(R.string.disabled));
            swNotification.setChecked(false);
        }

        if (SharePreferenceUtils.getInstance(this).getSound()) {
            tvSound.setText(getString(R.string.enabled));
            swSound.setChecked(true);
        } else {
            tvSound.setText(getString(R.string.disabled));
            swSound.setChecked(false);
        }

        if (SharePreferenceUtils.getInstance(this).getTurnOn()) {
            tvTurnOn.setText(getString(R.string.enabled));
            swTurnOn.setChecked(true);
        } else {
            tvTurnOn.setText(getString(R.string.disabled));
            swTurnOn.setChecked(false);
        }

        if (SharePreferenceUtils.getInstance(this).getTurnOff()) {
            tvTurnOff.setText(getString(R.string.enabled));
            swTurnOff.setChecked(true);
        } else {
            tvTurnOff.setText(getString(R.string.disabled));
            swTurnOff.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        // The stored flag, not the switch, decides the direction. With notification stored as
        // true, a click sets the label to disabled, unchecks the switch, stores false and stops
        // the service. A second click reverses each of those steps.
        switch (view.getId()) {
            case R.id.btnNotification:
                if (SharePreferenceUtils.getInstance(this).getNotification()) {
                    tvNotification.setText(getString(R.string.disabled));
                    swNotification.setChecked(false);
                    SharePreferenceUtils.getInstance(this).setNotification(false);
                    // The service is started or stopped to match the flag just stored, so it
                    // follows the preference as toggled from this screen.
                    stopService(new Intent(this, FlashLightService.class));
                } else {
                    tvNotification.setText(getString(R.string.enabled));
                    swNotification.setChecked(true);
                    SharePreferenceUtils.getInstance(this).setNotification(true);
                    startService(new Intent(this, FlashLightService.class));
                }
                break;
            case R.id.btnSound:
                if (SharePreferenceUtils.getInstance(this).getSound()) {
                    tvSound.setText(getString(R.string.disabled));
                    swSound.setChecked(false);
                    SharePreferenceUtils.getInstance(this).setSound(false);
                } else {
                    tvSound.setText(getString(R.string.enabled));
                    swSound.setChecked(true);
                    SharePreferenceUtils.getInstance(this).setSound(true);
                }
                break;
            // The turn-on and turn-off toggles, like sound, only update the views and storage;
            // nothing else is triggered here.
            case R.id.btnTurnOn:
                if (SharePreferenceUtils.getInstance(this).getTurnOn()) {
                    tvTurnOn.setText(getString(R.string.disabled));
                    swTurnOn.setChecked(false);
                    SharePreferenceUtils.getInstance(this).setTurnOn(false);
                } else {
                    tvTurnOn.setText(getString(R.string.enabled));
                    swTurnOn.setChecked(true);
                    SharePreferenceUtils.getInstance(this).setTurnOn(true);
                }
                break;
            case R.id.btnTurnOff:
                if (SharePreferenceUtils.getInstance(this).getTurnOff()) {
                    tvTurnOff.setText(getString(R.string.disabled));
                    swTurnOff.setChecked(false);
                    SharePreferenceUtils.getInstance(this).setTurnOff(false);
                } else {
                    tvTurnOff.setText(getString(R.string.enabled));
                    swTurnOff.setChecked(true);
                    SharePreferenceUtils.getInstance(this).setTurnOff(true);
                }
                break;
            default:
                break;
        }
    }
}
