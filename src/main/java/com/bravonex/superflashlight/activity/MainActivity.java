/*
 * Main screen of the flashlight app, with a navigation drawer and an ad banner. Click handlers
 * drive the torch and SOS by sending intents with a "modeflash" extra to FlashLightService, and
 * open the other light screens. Every toggle, and also onResume and onDestroy, reads the static
 * FlashManager.isRunning flag to choose the next action and the button image. Saved preferences
 * decide whether the light turns on when the screen resumes, turns off when it is destroyed, plays
 * a click sound, and whether the service is kept running with mode 2 or stopped. On API 23 and
 * above each light action first checks the CAMERA permission and otherwise requests it with code
 * 10, and a granted answer calls turnOnOffFlash().
 */
package com.bravonex.superflashlight.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.bravonex.superflashlight.R;
import com.bravonex.superflashlight.compass.CompassActivity;
import com.bravonex.superflashlight.flashlight.FlashManager;
import com.bravonex.superflashlight.service.FlashLightService;
import com.bravonex.superflashlight.ultis.AppUtils;
import com.bravonex.superflashlight.ultis.SharePreferenceUtils;

import java.util.ArrayList;

import ixvorio.com.ads.funtion.IxvoRio;
import ixvorio.com.ads.funtion.Utils;

/***
 * Activity màn hình chính của app , khởi tạo và thực hiện các chức năng cơ bản
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The on/off button; it shows light_turn_off_second while the light counts as on and
     * light_turn_off after a switch-off.
     */
    ImageView imgEnable;
    private DrawerLayout mDrawerLayout;
    /**
     * Rebuilt on every checkPermission() call with only the permissions still missing.
     */
    private ArrayList<String> arrPermission;
    FlashManager flashManager;
    IxvoRio ixvoRio;
    /**
     * Set only when a code-10 answer is not granted; from then on onResume stops requesting the
     * permission.
     */
    private boolean cameraDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLanguageAds(this);
        // The SDK is initialised here, before initAd() loads the banner further down.
        MobileAds.initialize(this, getString(R.string.ads_app_id));
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // intView() must run before intEvent() and the light methods, because they all use
        // imgEnable.
        intView();
        intData();
        intEvent();
        // On API 23 and above this only requests the permission when it is missing; below 23 it
        // switches the light on straight away.
        checkPermission();
        initAd();
        // Created before any drawer item or Back press can use it; onBackPressed() and the "more"
        // item rely on ixvoRio being non-null.
        ixvoRio = new IxvoRio(this);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Find our drawer view
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Find our drawer view
        NavigationView nvDrawer = findViewById(R.id.nav_view);
        // Setup drawer view
        nvDrawer.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // The chosen item is highlighted; every branch then closes the drawer and
                        // returns true to mark the event handled.
                        menuItem.setChecked(true);
                        switch (menuItem.getItemId()) {
                            case R.id.nav_send: {
                                Utils.fSendFeedBack(MainActivity.this, "feedback@mail.example", "NZ FlashLight FeedBack");
                                break;
                            }
                            case R.id.nav_rating: {
                                Utils.fRateApp(MainActivity.this);
                                break;
                            }
                            case R.id.nav_share: {
                                Utils.shareApp(MainActivity.this);
                                break;
                            }
                            case R.id.nav_policy: {
                                AppUtils.openURL(MainActivity.this, getString(R.string.link_policy));
                                break;
                            }
                            case R.id.nav_more: {
                                ixvoRio.showMoreApp();
                                break;
                            }
                        }
                        mDrawerLayout.closeDrawers();
                        return true;
                    }
                }
        );
    }

    /***
     * phương thức Bật Tắt đèn flash
     */
    public void turnOnOffFlash() {
        // When the light counts as on, the service is stopped if the notification preference is
        // off. Otherwise it is kept and sent modeflash 2. When the light is off, modeflash 0 is
        // sent instead. Either way the image is swapped and the sound plays if that preference is
        // set.
        if (FlashManager.isRunning == true) {
            if (SharePreferenceUtils.getInstance(this).getNotification() == false) {
                stopService(new Intent(this, FlashLightService.class));
            } else {
                Intent intent = new Intent(this, FlashLightService.class);
                intent.putExtra("modeflash", 2);
                startService(intent);
            }
            imgEnable.setImageResource(R.drawable.light_turn_off);
            if (SharePreferenceUtils.getInstance(this).getSound()) {
                MediaPlayer.create(this, R.raw.sound_flash).start();
            }
        } else {
            Intent intent = new Intent(this, FlashLightService.class);
            intent.putExtra("modeflash", 0);
            startService(intent);
            imgEnable.setImageResource(R.drawable.light_turn_off_second);
            if (SharePreferenceUtils.getInstance(this).getSound()) {
                MediaPlayer.create(this, R.raw.sound_flash).start();
            }
        }
    }

    /***
     * phương thức tắt bật chế độ đèn SOS
     */
    public void turnOnOffFlashSOS() {
        // If the light is on and getRepeat() returns 0, this press switches to mode 1 instead of
        // turning the light off. It stops that instance, sends modeflash 1 and returns early, so
        // the image stays as it is.
        if (FlashManager.isRunning == true) {
            FlashManager flashManager = FlashManager.getInstance(this);
            if (flashManager.getRepeat() == 0) {
                FlashManager.getInstance(this, 1).stop();
                Intent intent = new Intent(this, FlashLightService.class);
                intent.putExtra("modeflash", 1);
                startService(intent);
                if (SharePreferenceUtils.getInstance(this).getSound()) {
                    MediaPlayer.create(this, R.raw.sound_flash).start();
                }
                return;
            }
            // Reached only when the running mode's repeat value is not 0; from here the press
            // turns the light off exactly as turnOnOffFlash() does.
            if (SharePreferenceUtils.getInstance(this).getNotification() == false) {
                stopService(new Intent(this, FlashLightService.class));
            } else {
                Intent intent = new Intent(this, FlashLightService.class);
                intent.putExtra("modeflash", 2);
                startService(intent);
            }
            imgEnable.setImageResource(R.drawable.light_turn_off);
            if (SharePreferenceUtils.getInstance(this).getSound()) {
                MediaPlayer.create(this, R.raw.sound_flash).start();
            }
        } else {
            // With the light off, the press starts it directly in mode 1.
            Intent intent = new Intent(this, FlashLightService.class);
            intent.putExtra("modeflash", 1);
            startService(intent);
            imgEnable.setImageResource(R.drawable.light_turn_off_second);
            if (SharePreferenceUtils.getInstance(this).getSound()) {
                MediaPlayer.create(this, R.raw.sound_flash).start();
            }
        }
    }

    // xử lý sự kiên click view
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgEnable: {
                // From API 23 the camera permission is granted at run time and may be missing, so
                // it is checked before every toggle; below 23 it is granted at install.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (AppUtils.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA)) {
                        turnOnOffFlash();
                    } else {
                        checkPermission();
                    }
                } else {
                    turnOnOffFlash();
                }
                break;
            }
            case R.id.imgSOS: {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (AppUtils.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA)) {
                        turnOnOffFlashSOS();
                    } else {
                        checkPermission();
                    }
                } else {
                    turnOnOffFlashSOS();
                }
                break;
            }
            // These items only open other screens, so they need no permission check.
            case R.id.imgPolice:
                startActivity(new Intent(MainActivity.this, PoliActivity.class));
                break;
            case R.id.imgWarning:
                startActivity(new Intent(MainActivity.this, WarningActivity.class));
                break;
            case R.id.imgCompass:
                startActivity(new Intent(MainActivity.this, CompassActivity.class));
                break;
            case R.id.imgDisco:
                startActivity(new Intent(MainActivity.this, DiscoActivity.class));
                break;
            case R.id.imgScreen:
                startActivity(new Intent(MainActivity.this, ScreenActivity.class));
                break;
        }
    }

    // ánh xạ view
    public void intView() {
        imgEnable = findViewById(R.id.imgEnable);
    }

    public void intData() {
        // The service is started only when the notification preference is on and the service is
        // not already running.
        if (SharePreferenceUtils.getInstance(this).getNotification() == true) {
            if (Utils.isMyServiceRunning(FlashLightService.class, this) == false) {
                startService(new Intent(this, FlashLightService.class));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the turn-on preference is set, a stopped light is switched on; a running one only
        // gets its image updated to match.
        if (SharePreferenceUtils.getInstance(this).getTurnOn()) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (AppUtils.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA)) {
                    if (FlashManager.isRunning == false) {
                        turnOnOffFlash();
                    } else {
                        imgEnable.setImageResource(R.drawable.light_turn_off_second);
                    }
                } else if (!cameraDenied) {
                    checkPermission();
                }
            } else {
                if (FlashManager.isRunning == false) {
                    turnOnOffFlash();
                } else {
                    imgEnable.setImageResource(R.drawable.light_turn_off_second);
                }
            }
        } else {
            // With the preference off, the light is never started here; the image is only synced
            // when the light is already running.
            if (FlashManager.isRunning == true) {
                imgEnable.setImageResource(R.drawable.light_turn_off_second);
            }
        }
    }

    /**
     * The banner is shown when an ad loads and hidden when loading fails. Any exception during
     * setup is swallowed, so the ad cannot stop onCreate.
     */
    private void initAd() {
        try {
            AdView adView = findViewById(R.id.adsView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    findViewById(R.id.adsView).setVisibility(View.GONE);
                    Log.e("Quangcao", String.valueOf(false));
                }

                @Override
                public void onAdLoaded() {
                    findViewById(R.id.adsView).setVisibility(View.VISIBLE);
                    Log.e("Quangcao", String.valueOf(true));
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        // Back is handed to ixvoRio.showExit() instead of the default finish.
        ixvoRio.showExit();
    }

    @Override
    protected void onDestroy() {
        // When the turn-off preference is set and the light is running, one toggle switches it off
        // as the screen closes. That stops the service, or sends it mode 2 when notifications are
        // on.
        if (SharePreferenceUtils.getInstance(this).getTurnOff()) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (AppUtils.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA)) {
                    if (FlashManager.isRunning == true) {
                        turnOnOffFlash();
                    }
                }
            } else {
                if (FlashManager.isRunning == true) {
                    turnOnOffFlash();
                }
            }
        }
        super.onDestroy();
    }

    // gán sư kiện click view
    public void intEvent() {
        // All seven views send their clicks to onClick(), which tells them apart by id.
        imgEnable.setOnClickListener(this);
        findViewById(R.id.imgWarning).setOnClickListener(this);
        findViewById(R.id.imgDisco).setOnClickListener(this);
        findViewById(R.id.imgScreen).setOnClickListener(this);
        findViewById(R.id.imgPolice).setOnClickListener(this);
        findViewById(R.id.imgCompass).setOnClickListener(this);
        findViewById(R.id.imgSOS).setOnClickListener(this);
    }

    // kiểm tra quyền của app
    private void checkPermission() {
        arrPermission = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            if (!AppUtils.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA)) {
                arrPermission.add(Manifest.permission.CAMERA);
            }
            // Nothing is requested when the permission is already held, so on API 23 and above a
            // granted start does not turn the light on from here.
            if (!arrPermission.isEmpty()) {
                String[] permission = new String[arrPermission.size()];

                permission = arrPermission.toArray(permission);
                // Request code 10 is the only code that onRequestPermissionsResult handles.
                requestPermissions(permission, 10);
            }
        } else {
            if (SharePreferenceUtils.getInstance(this).getNotification()) {
                startService(new Intent(this, FlashLightService.class));
            }
            imgEnable.setImageResource(R.drawable.light_turn_off_second);
            new Thread(FlashManager.getInstance(this, 0)).start();
            if (SharePreferenceUtils.getInstance(this).getSound()) {
                MediaPlayer.create(this, R.raw.sound_flash).start();
            }
        }
    }

    // sư kiện lấy quyền từ người dùng
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A cancelled request can return an empty grantResults, so reading index 0 would throw;
        // the catch swallows that, and the light stays unchanged.
        try {
            switch (requestCode) {
                case 10:
                    // A granted answer starts the notification service when that preference is
                    // set, then toggles the light. Since the light was off at this point, the
                    // toggle turns it on.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (SharePreferenceUtils.getInstance(this).getNotification()) {
                            startService(new Intent(this, FlashLightService.class));
                        }
                        turnOnOffFlash();
                    } else {
                        // Resuming after a refusal asks no more; a press on the light still does.
                        cameraDenied = true;
                    }
                    break;
            }

        } catch (Exception e) {
        }
    }
}
