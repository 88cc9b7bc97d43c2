/*
 * Inflates the import screen from its layout, then lets the base class set up the banner with a
 * session manager, so the stored subscription flag decides whether ads show.
 */
package com.apps.resumebuilderapp.setting;

import android.os.Bundle;

import com.apps.resumebuilderapp.BaseFragmentActivity;
import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.utils.SessionManager;

/**
 * Hosts ImportBackupDataFragment under the top banner.
 */
public class ImportBackupActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_backup);
        autoSetupAds(new SessionManager(getApplicationContext()));
    }
}
