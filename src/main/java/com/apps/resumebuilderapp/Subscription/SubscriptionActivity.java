/*
 * Shows the monthly and yearly ad-removal subscriptions, starts purchases and records whether the
 * user is subscribed. onResume rebuilds the two-entry SKU list and creates a BillingManager with
 * this activity as its listener. Once setup finishes, the manager is asked for SKU details and
 * current purchases, which arrive in onSkuDetailsResponse and onQueryCurrentPurchases. The SKU
 * callback fills each plan's card and wires its buy button. The purchases callback swaps buy
 * buttons for status and manage links, shows an ad when nothing is owned, and saves the result in
 * SessionManager. A completed purchase triggers a fresh purchases query, so the screen and the
 * stored flag follow the latest state.
 */
package com.apps.resumebuilderapp.Subscription;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.utils.BillingManager;
import com.apps.resumebuilderapp.utils.SessionManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionActivity extends AppCompatActivity implements BillingManager.BillingUpdatesListener {

    public static final String TAG = "SubscriptionActivity";

    private TextView mInternetCheckTv, mSubsDescriptionTv;

    private TextView mMonthlyTitleTv, mMonthlyDescriptionTv, mMonthlyPriceTv, mMonthlyPeriodTv, mMonthlyPurchaseStatusTv;
    private CardView mMonthlyCardView;
    private Button mMonthlyBtn, mMonthlySubscriptionDeeplinkBtn;

    private TextView mYearlyTitleTv, mYearlyDescriptionTv, mYearlyPriceTv, mYearlyPeriodTv, mYearlyPurchaseStatusTv;
    private CardView mYearlyCardView;
    private Button mYearlyBtn, mYearlySubscriptionDeeplinkBtn;

    /**
     * Index 0 is the monthly SKU and index 1 the yearly one; both billing callbacks and the buy
     * and manage buttons rely on this order.
     */
    private List<String> skuList;

    private BillingManager mBillingManager;

    private SessionManager mSessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscriptions);

        // The Up arrow is handled by onOptionsItemSelected and onNavigateUp, both of which go
        // back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mSessionManager = new SessionManager(getApplicationContext());

        mMonthlyCardView = findViewById(R.id.monthly_cardview);
        mYearlyCardView = findViewById(R.id.yearly_cardview);

        mMonthlyTitleTv = findViewById(R.id.monthly_title_tv);
        mMonthlyDescriptionTv = findViewById(R.id.monthly_description_tv);
        mMonthlyPeriodTv = findViewById(R.id.monthly_period_tv);
        mMonthlyPriceTv = findViewById(R.id.monthly_price_tv);

        mYearlyTitleTv = findViewById(R.id.yearly_title_tv);
        mYearlyDescriptionTv = findViewById(R.id.yearly_description_tv);
        mYearlyPeriodTv = findViewById(R.id.yearly_period_tv);
        mYearlyPriceTv = findViewById(R.id.yearly_price_tv);

        mInternetCheckTv = findViewById(R.id.internet_check);
        mSubsDescriptionTv = findViewById(R.id.subs_description);

        mMonthlyPurchaseStatusTv = findViewById(R.id.monthly_purchase_status);
        mYearlyPurchaseStatusTv = findViewById(R.id.yearly_purchase_status);

        mMonthlyBtn = findViewById(R.id.monthly_subscription_btn);
        mYearlyBtn = findViewById(R.id.yearly_subscription_btn);

        mMonthlySubscriptionDeeplinkBtn = findViewById(R.id.monthly_subscription_deeplink_btn);
        mYearlySubscriptionDeeplinkBtn = findViewById(R.id.yearly_subscription_deeplink_btn);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SKU list must exist before billing starts, because the billing callbacks index into
        // it. Since this runs on every resume, a new BillingManager is created each time the
        // screen returns to the foreground.
        setSkuList();
        setUpBilling();
    }

    @Override
    public boolean onNavigateUp() {
        onBackPressed();
        return true;
    }

    private void setUpBilling() {
        mBillingManager = new BillingManager(this, this);
    }

    /**
     * Called from onQueryCurrentPurchases only when neither SKU is owned, so subscribers never get
     * the banner loaded here.
     */
    private void setUpAd() {
        AdView adView = findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    private void setSkuList() {
        skuList = new ArrayList<>();
        skuList.add("remove.advertisement.monthly.subscription");
        skuList.add("remove.advertisement.yearly.subscription");
    }

    /**
     * oldSkuCode names the subscription being replaced, or is null for a first purchase; on
     * devices without subscription support the flow is not started and a toast explains why.
     */
    private void initiatePurchaseFlow(final SkuDetails skuDetails, final String oldSkuCode) {
        Log.d(TAG, " SKU Details: " + skuDetails.getTitle());
        if (mBillingManager.areSubscriptionsSupported()) {
            mBillingManager.initiatePurchaseFlow(skuDetails, oldSkuCode);
        } else {
            Toast.makeText(this, "Subscription feature is not supported in this device.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){
            // The toolbar home arrow goes back; the event still falls through to the superclass.
            case android.R.id.home:
                onBackPressed();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBillingClientSetupFinished() {
        // Runs once the billing connection is ready; results come back through
        // onSkuDetailsResponse and onQueryCurrentPurchases.
        mBillingManager.querySkuDetails();
        mBillingManager.queryPurchases();
    }

    @Override
    public void onQueryCurrentPurchases(List<Purchase> purchases) {
        // Stays false if the list is empty or holds no known SKU, which leads to the ad being
        // shown and a false session flag.
        boolean isPurchased = false;
        for (Purchase purchase : purchases) {

            // For an owned monthly plan, hide its buy button and show the owned status plus a
            // button that opens the store's subscription management page for this SKU and package.
            if (purchase.getSku().equals(skuList.get(0))) { // Monthly Subscription ID
                mMonthlyBtn.setVisibility(View.GONE);
                mMonthlyPurchaseStatusTv.setVisibility(View.VISIBLE);
                mMonthlySubscriptionDeeplinkBtn.setVisibility(View.VISIBLE);
                mMonthlySubscriptionDeeplinkBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = "https://play.google.com/store/account/subscriptions"
                                + "?sku=" + skuList.get(0)
                                + "&package=" + getPackageName();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                });

                // Only One subscription is allowed at a time
                // If yearly purchase button is hidden, show it
                if (mYearlyBtn.getVisibility() == View.GONE) {
                    mYearlyBtn.setVisibility(View.VISIBLE);
                    mYearlySubscriptionDeeplinkBtn.setVisibility(View.GONE);
                    mYearlyPurchaseStatusTv.setVisibility(View.GONE);
                }

                isPurchased = true;
            }
            else if (purchase.getSku().equals(skuList.get(1))) { // Yearly Subscription ID
                mYearlyBtn.setVisibility(View.GONE);
                mYearlyPurchaseStatusTv.setVisibility(View.VISIBLE);
                mYearlySubscriptionDeeplinkBtn.setVisibility(View.VISIBLE);
                mYearlySubscriptionDeeplinkBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = "https://play.google.com/store/account/subscriptions"
                                + "?sku=" + skuList.get(1)
                                + "&package=" + getPackageName();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                });

                // Only One subscription is allowed at a time
                // If Monthly purchase button is hidden, show it
                if (mMonthlyBtn.getVisibility() == View.GONE) {
                    mMonthlyBtn.setVisibility(View.VISIBLE);
                    mMonthlySubscriptionDeeplinkBtn.setVisibility(View.GONE);
                    mMonthlyPurchaseStatusTv.setVisibility(View.GONE);
                }

                isPurchased = true;
            }

        }

        if (!isPurchased) {
            setUpAd();
        }

        // Set the subscription status in session manager
        mSessionManager.setSubscription(isPurchased);
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // Ignores the passed list and re-queries instead, so onQueryCurrentPurchases refreshes the
        // UI and the session flag.
        mBillingManager.queryPurchases();
    }

    @Override
    public void onSkuDetailsResponse(List<SkuDetails> skuDetailsList) {

        // ISO 8601 duration codes, as returned by getSubscriptionPeriod, paired by index with
        // their labels; a code outside this list leaves the period text as laid out.
        final String[] periodCodes = {"P1W", "P1M", "P3M", "P6M", "P1Y"};
        final String[] periodTextValue = {"Weekly", "Monthly", "3 Months", "6 Months", "Yearly"};

        // Any returned SKU hides the connectivity notice; an empty list leaves it visible.
        if (skuDetailsList.size() > 0) {
            mInternetCheckTv.setVisibility(View.INVISIBLE);
        }

        for (final SkuDetails skuDetails : skuDetailsList) {

            if (skuDetails.getSku().equals(skuList.get(0))) {
                mMonthlyCardView.setVisibility(View.VISIBLE);
                // Keeps the part of the store title before the first "(Weight"; a title without it
                // is used whole.
                mMonthlyTitleTv.setText(skuDetails.getTitle().split("\\(Weight")[0]);
                mMonthlyDescriptionTv.setText(skuDetails.getDescription());
                mMonthlyDescriptionTv.setVisibility(View.GONE);
                String subscriptionPeriod = skuDetails.getSubscriptionPeriod();
                for (int i=0; i<periodCodes.length; i++) {
                    if (subscriptionPeriod.equals(periodCodes[i])) {
                        mMonthlyPeriodTv.setText("Billing Period : " + periodTextValue[i]);
                        break;
                    }
                }
                mMonthlyPriceTv.setText(skuDetails.getPrice());
                mMonthlyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Check already the user purchased a subscription or not
                        if (mSessionManager.getSubscription()) {
                            initiatePurchaseFlow(skuDetails, skuList.get(1));
                        }
                        else {
                            initiatePurchaseFlow(skuDetails, null);
                        }
                    }
                });
            }
            else if (skuDetails.getSku().equals(skuList.get(1))) {
                mYearlyCardView.setVisibility(View.VISIBLE);
                mYearlyTitleTv.setText(skuDetails.getTitle().split("\\(Weight")[0]);
                mYearlyDescriptionTv.setText(skuDetails.getDescription());
                mYearlyDescriptionTv.setVisibility(View.GONE);
                String subscriptionPeriod = skuDetails.getSubscriptionPeriod();
                for (int i=0; i<periodCodes.length; i++) {
                    if (subscriptionPeriod.equals(periodCodes[i])) {
                        mYearlyPeriodTv.setText("Billing Period : " + periodTextValue[i]);
                        break;
                    }
                }
                String yearlyPriceTVText = skuDetails.getPrice();

                try {
                    // Removes everything except digits and dots, and drops any dot not followed by
                    // a digit, to get a parseable number: "$59.99" becomes 59.99 and "$1,199.99"
                    // becomes 1199.99.
                    String priceValue = yearlyPriceTVText.replaceAll("[^\\d.]+|\\.(?!\\d)", "");
                    // Computes the per-month equivalent: 59.99 / 12 = 4.99916..., which rounds
                    // half up to two places as 5.00 and is shown as "$59.99 ( USD 5.00 / Month )
                    // ".
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf((Double.parseDouble(priceValue)/12)));
                    BigDecimal monthlyPrice = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                    yearlyPriceTVText += " ( " + skuDetails.getPriceCurrencyCode() + " " + monthlyPrice + " / Month ) ";
                    mYearlyPriceTv.setText(yearlyPriceTVText);
                }catch (Exception ex){
                    mYearlyPriceTv.setText(yearlyPriceTVText);
                }

                mYearlyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Check already the user purchased a subscription or not
                        if (mSessionManager.getSubscription()) {

                            // Mirror of the monthly case: a subscribed user buying yearly replaces
                            // the monthly plan.
                            initiatePurchaseFlow(skuDetails, skuList.get(0));
                        }
                        else {
                            initiatePurchaseFlow(skuDetails, null);
                        }
                    }
                });
            }

        }
    }

}
