/*
 * Base for permission-managing activities, adding banner-ad helpers for the layout views with ids
 * top and bottom. Each helper checks the session's subscription flag and, only when it is false,
 * shows that banner and loads a default ad request. Call them after the content view is set;
 * otherwise the lookup finds nothing and the failure is only logged.
 */
package com.apps.resumebuilderapp;

import android.util.Log;
import android.view.View;

import com.apps.resumebuilderapp.utils.SessionManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;

public abstract class BaseActivity extends ActivityManagePermission {

    /**
     * ==============================================================================================
     * ADS METHODS
     * ==============================================================================================
     */

    // AUTO SETUP AD BANNER (TOP POSITION)
    @SuppressWarnings({"unchecked", "SameParameterValue"})
    protected void autoSetupTopAds(SessionManager sessionManager){

        try{
            // Subscribers send no ad request, and the banner keeps the visibility its layout gives
            // it.
            if(!sessionManager.getSubscription()){
                AdView topAds = findViewById(R.id.top);
                topAds.setVisibility(View.VISIBLE);
                AdRequest adRequest=new AdRequest.Builder().build();
                topAds.loadAd(adRequest);
            }
        } catch(Exception ex){
            Log.e("Ads Error","Current activity cannot implement top ads view ! => " + ex.getMessage());
        }

    }

    // AUTO SETUP AD BANNER (BOTTOM POSITION)
    @SuppressWarnings({"unchecked", "SameParameterValue"})
    protected void autoSetupBottomAds(SessionManager sessionManager){

        // Caught separately from the top banner, so a screen with only one of the two ids still
        // gets that banner.
        try{
            if(!sessionManager.getSubscription()){
                AdView bottomAds = findViewById(R.id.bottom);
                bottomAds.setVisibility(View.VISIBLE);
                AdRequest adRequest=new AdRequest.Builder().build();
                bottomAds.loadAd(adRequest);
            }
        } catch(Exception ex){
            Log.e("Ads Error","Current activity cannot implement bottom ads view ! => " + ex.getMessage());
        }

    }



}
