/*
 * Full-screen home screen that, on creation, asks for storage write permission when needed, routes
 * clicks on three buttons to this activity and, unless ads are disabled, shows a banner ad. Each
 * click opens the drawing screen, the gallery, or the drawing screen with a template flag.
 */
package torbenor.logomaker.pro;

import torbenor.logomaker.DrawActivity;
import torbenor.logomaker.Gallery;
import torbenor.logomakerpro.R;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import ads.AdsManager;

public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        AudienceNetworkAds.initialize(this);
        checkStoragePermission();
        registerClickListeners();
        loadBannerAd();
    }


    /**
     * From API 23 on, the permission is checked at run time. When it is missing, the system
     * request is made with code 1 and false returns at once, because the answer arrives later;
     * older versions get true. onCreate ignores the result.
     */
    private boolean checkStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        return true;
    }

    private void loadBannerAd() {
        if (!AdsManager.adsDisabled) {
            AdView bannerAd = new AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_90);
            bannerAd.loadAd();
            // activity_main must contain a LinearLayout with id banner_ad_container; otherwise
            // this returns null and addView throws.
            LinearLayout adContainer = findViewById(R.id.banner_ad_container);
            adContainer.addView(bannerAd);
        }
    }

    private void registerClickListeners() {
        findViewById(R.id.start_button).setOnClickListener(this);
        findViewById(R.id.gallery).setOnClickListener(this);
        findViewById(R.id.template_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        Intent intent;

        // Any id other than the three registered above returns without starting anything.
        // template_button opens the same DrawActivity as start_button and differs only by the
        // IS_T_S extra set to true.
        switch (v.getId()) {
            case R.id.start_button:
                intent = new Intent(MainActivity.this, DrawActivity.class);
                break;
            case R.id.gallery:
                intent = new Intent(MainActivity.this, Gallery.class);
                break;
            case R.id.template_button:
                intent = new Intent(MainActivity.this, DrawActivity.class);
                intent.putExtra("IS_T_S", true);
                break;
            default:
                return;
        }

        startActivity(intent);
    }
}
