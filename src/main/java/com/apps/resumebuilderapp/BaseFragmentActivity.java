/*
 * Gives FragmentActivity screens a single top-banner helper: when the session has no subscription,
 * it shows the view with id top and loads a default ad request.
 */
package com.apps.resumebuilderapp;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.apps.resumebuilderapp.utils.SessionManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * ==============================================================================================
     * ADS METHODS
     * ==============================================================================================
     */

    // AUTO SETUP AD BANNER (TOP POSITION)
    @SuppressWarnings({"unchecked", "SameParameterValue"})
    protected void autoSetupAds(SessionManager sessionManager){

        // findViewById returns null when the layout has no top view; the resulting exception is
        // caught and only logged, so the screen still opens.
        try{
            if(!sessionManager.getSubscription()){
                AdView topAds = findViewById(R.id.top);
                topAds.setVisibility(View.VISIBLE);
                AdRequest adRequest=new AdRequest.Builder().build();
                topAds.loadAd(adRequest);
            }
        } catch(Exception ex){
            Log.e("Ads Error","Current activity cannot implement ads view ! => " + ex.getMessage());
        }

    }

}
