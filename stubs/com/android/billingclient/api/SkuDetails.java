// Stand-in for a Play Billing product listing (see BillingClient).
package com.android.billingclient.api;

public class SkuDetails {
    private final String mSku, mTitle, mDescription, mPrice, mPriceCurrencyCode, mSubscriptionPeriod;

    /**
     * Takes each field directly; the library's SkuDetails parses them from one JSON string.
     */
    public SkuDetails(String sku, String title, String description, String price, String priceCurrencyCode,
                      String subscriptionPeriod) {
        mSku = sku;
        mTitle = title;
        mDescription = description;
        mPrice = price;
        mPriceCurrencyCode = priceCurrencyCode;
        mSubscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() {
        return mSku;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceCurrencyCode() {
        return mPriceCurrencyCode;
    }

    public String getSubscriptionPeriod() {
        return mSubscriptionPeriod;
    }
}
