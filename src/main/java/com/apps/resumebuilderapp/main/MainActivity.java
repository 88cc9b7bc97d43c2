/*
 * Sets up the home screen. It shows or hides the top and bottom banners according to the stored
 * subscription flag, starts the reminder service, and wires four buttons, each to open its own
 * screen.
 */
package com.apps.resumebuilderapp.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.apps.resumebuilderapp.BaseActivity;
import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.Service.NotificaitonService;
import com.apps.resumebuilderapp.Subscription.SubscriptionActivity;
import com.apps.resumebuilderapp.setting.ImportBackupActivity;
import com.apps.resumebuilderapp.setting.NoticiationActivity;
import com.apps.resumebuilderapp.utils.SessionManager;

/**
 * The launcher: banners when not subscribed, the reminder service, and a button for each screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SessionManager sessionManager = new SessionManager(getApplicationContext());
        autoSetupTopAds(sessionManager);
        autoSetupBottomAds(sessionManager);

        // Runs on every onCreate. For an already running service, startService sends another start
        // request rather than creating a second instance.
        startService(new Intent(this, NotificaitonService.class));

        openOnClick(R.id.reminder_button, NoticiationActivity.class);
        openOnClick(R.id.subscription_button, SubscriptionActivity.class);
        openOnClick(R.id.import_button, ImportBackupActivity.class);
        openOnClick(R.id.layouts_button, LayoutChooserActivity.class);
    }

    /**
     * The listener captures the target class, so each tap starts that activity on top of this one
     * with an explicit intent.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
