package com.welbera.cicada.service;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * An activity whose window is one pixel in the top left corner, shown while the screen is off so
 * that the system treats the app's process as a foreground one. It hands itself to ServiceManager,
 * which finishes it when the screen comes back on.
 */
public class OnePixelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        ServiceManager.getInstance().setOnePixelActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Forgotten once gone, so ServiceManager does not keep the finished activity alive.
        ServiceManager.getInstance().setOnePixelActivity(null);
        super.onDestroy();
    }
}
