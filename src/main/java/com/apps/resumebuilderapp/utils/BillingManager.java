/*
 * Wraps one billing client per screen. The constructor starts the connection, and only a
 * successful setup calls onBillingClientSetupFinished; after that the screen can ask for
 * subscription details, current purchases, or a purchase flow. Every answer goes back through
 * BillingUpdatesListener. The two queries forward nothing on an error response, so the listener
 * just hears nothing. Results of a launched flow arrive in onPurchasesUpdated, because this object
 * registers itself as the client's listener.
 */
package com.apps.resumebuilderapp.utils;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.List;

/**
 * Connects to the billing client for a screen and hands its answers to the screen's listener.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";

    // The subscriptions SubscriptionActivity lists: monthly, then yearly.
    private static final List<String> SUBSCRIPTION_SKUS = Arrays.asList(
            "remove.advertisement.monthly.subscription", "remove.advertisement.yearly.subscription");

    /**
     * Implemented by the owning screen. Setup, details and purchase updates arrive from billing
     * client callbacks, while onQueryCurrentPurchases runs synchronously inside queryPurchases.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onQueryCurrentPurchases(List<Purchase> purchases);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onSkuDetailsResponse(List<SkuDetails> skuDetailsList);
    }

    private final Activity mActivity;
    private final BillingUpdatesListener mListener;
    private final BillingClient mBillingClient;

    public BillingManager(Activity activity, BillingUpdatesListener listener) {
        mActivity = activity;
        mListener = listener;
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).build();
        // Setup completes asynchronously, so callers wait for onBillingClientSetupFinished before
        // querying. A disconnect is only logged; nothing here reconnects.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingResponse.OK) {
                    mListener.onBillingClientSetupFinished();
                } else {
                    Log.w(TAG, "Billing setup failed: " + responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "Billing service disconnected");
            }
        });
    }

    /**
     * Asks for both subscription SKUs. The listener gets the list only when the response is OK and
     * the list is not null.
     */
    public void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(SUBSCRIPTION_SKUS).setType(BillingClient.SkuType.SUBS).build();
        mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                if (responseCode == BillingResponse.OK && skuDetailsList != null) {
                    mListener.onSkuDetailsResponse(skuDetailsList);
                }
            }
        });
    }

    /**
     * Synchronous: it hands the subscription purchases to the listener on the caller's thread, and
     * reports nothing for any response code other than OK.
     */
    public void queryPurchases() {
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (result.getResponseCode() == BillingResponse.OK) {
            mListener.onQueryCurrentPurchases(result.getPurchasesList());
        }
    }

    /**
     * True only when the client answers OK for the subscriptions feature.
     */
    public boolean areSubscriptionsSupported() {
        return mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS) == BillingResponse.OK;
    }

    // oldSku, when not null, is the subscription the new one replaces.
    public void initiatePurchaseFlow(SkuDetails skuDetails, String oldSku) {
        // Opens the billing screen over mActivity; the outcome arrives later in
        // onPurchasesUpdated, not as a return value.
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).setOldSku(oldSku).build();
        mBillingClient.launchBillingFlow(mActivity, params);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A cancel, an error or a null list is only logged, so the listener sees successful
        // updates only.
        if (responseCode == BillingResponse.OK && purchases != null) {
            mListener.onPurchasesUpdated(purchases);
        } else {
            Log.d(TAG, "Purchase flow ended: " + responseCode);
        }
    }
}
