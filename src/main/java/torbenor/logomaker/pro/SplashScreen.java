/*
 * Splash screen shown full screen with the system bars hidden and a spinning loader. It creates
 * and initializes an AdsManager with itself as listener; a background thread then waits three
 * seconds, opens MainActivity and closes the splash. Connection failures show a long toast, and
 * purchase and warning callbacks do nothing.
 */
package torbenor.logomaker.pro;

import torbenor.logomakerpro.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.victor.loading.rotate.RotateLoading;

import ads.AdsManager;

public class SplashScreen extends Activity implements AdsManager.AdListener {


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.splash_screen);
        AdsManager adsManager = new AdsManager(this);
        adsManager.initialize();
        adsManager.setListener(this);

        RotateLoading mRotating = findViewById(R.id.book_loading);
        mRotating.start();


        // The three-second wait runs off the UI thread, so the loader keeps spinning;
        // startActivity and finish are then called from this background thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    // A splash closed with back before then opens nothing.
                    if (isFinishing())
                        return;
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    public void onPurchaseCompleted(int status, String message) {

    }

    @Override
    public void onConnectionFailed(int errorCode) {

        // For errorCode 7, the long toast ends with "Error Code = 7".
        Toast.makeText(getApplicationContext(), "Connection to server failed some " +
                "functions may not work properly Error Code = " + errorCode, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWarning(int warningCode) {

    }
}
