// Stand-in for the Play Billing purchase request (see BillingClient).
package com.android.billingclient.api;

/**
 * Carries the chosen product and any replaced product id; the Builder fills one instance, and
 * build returns that same instance.
 */
public class BillingFlowParams {
    private SkuDetails mSkuDetails;
    private String mOldSku;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return mSkuDetails.getSku();
    }

    public String getOldSku() {
        return mOldSku;
    }

    public static class Builder {
        private final BillingFlowParams mParams = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mParams.mSkuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku) {
            mParams.mOldSku = oldSku;
            return this;
        }

        public BillingFlowParams build() {
            return mParams;
        }
    }
}
