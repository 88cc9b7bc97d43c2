// Stand-in for the Play Billing product query (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    private List<String> mSkusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return mSkusList;
    }

    public static class Builder {
        private final SkuDetailsParams mParams = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            mParams.mSkusList = skusList;
            return this;
        }

        // Every product the stand-in lists is a subscription, so the type narrows nothing.
        public Builder setType(String skuType) {
            return this;
        }

        public SkuDetailsParams build() {
            return mParams;
        }
    }
}
