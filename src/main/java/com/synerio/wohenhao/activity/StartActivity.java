/*
 * Shows a full-screen, untitled splash layout, then after 3 seconds opens MainActivity and
 * finishes itself. A delayed Handler message posted in onCreate drives the switch. onDestroy drops
 * pending messages, so leaving early does not open the main screen later.
 */
package com.synerio.wohenhao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;

public class StartActivity extends AppCompatActivity {

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            StartActivity.this.navigateToMain();
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //全屏、无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start);
        // The message's what value is ignored; any message that arrives, after 3000 ms, triggers
        // navigateToMain.
        handler.sendEmptyMessageDelayed(0, 3000);
        super.onCreate(savedInstanceState);
    }

    public void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, including the delayed one
        // above.
        handler.removeCallbacksAndMessages(null);
    }
}
