/*
 * Checks the subscription screen against the billing stub, whose static lists play the store: a
 * test lists products and held purchases first, then opens the screen, which queries them as it
 * starts. The stub answers through the main looper, so each step that talks to billing is followed
 * by idling that looper before views are read. Results come from the screen's views, from the
 * subscription flag SessionManager stores, and from the purchase flows the stub records.
 */
package com.apps.resumebuilderapp.Subscription;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.main.MainActivity;
import com.apps.resumebuilderapp.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    /**
     * Product ids the screen is expected to query; the stub returns a listing only if its id is
     * among those queried.
     */
    private static final String MONTHLY = "remove.advertisement.monthly.subscription";
    private static final String YEARLY = "remove.advertisement.yearly.subscription";

    private SubscriptionActivity activity;

    /**
     * The stub's lists are static and outlive each test, so without clearing them the listings,
     * purchases and recorded flows of one test would show up in the next.
     */
    @Before
    public void emptyStore() {
        BillingClient.storeProducts.clear();
        BillingClient.heldPurchases.clear();
        BillingClient.launchedFlows.clear();
    }

    private void list(String sku, String price, String period) {
        // The screen is expected to show only the part of this title before the parenthesis,
        // trailing space included.
        BillingClient.storeProducts.add(new SkuDetails(sku, "No ads (Weight Loss Coach)", "Removes ads", price, "USD", period));
    }

    private void open() {
        activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void listsBothSubscriptionsAndAPurchaseBuysNothingByItself() {
        list(MONTHLY, "$2.99", "P1M");
        list(YEARLY, "$23.99", "P1Y");
        open();
        assertEquals(View.INVISIBLE, visibility(R.id.internet_check));
        assertEquals(View.VISIBLE, visibility(R.id.monthly_cardview));
        assertEquals("No ads ", text(R.id.monthly_title_tv));
        assertEquals("Billing Period : Monthly", text(R.id.monthly_period_tv));
        assertEquals("$2.99", text(R.id.monthly_price_tv));
        assertEquals(View.VISIBLE, visibility(R.id.yearly_cardview));
        assertEquals("Billing Period : Yearly", text(R.id.yearly_period_tv));
        // The per-month figure is the yearly price over twelve: 23.99 / 12 is about 1.999, shown
        // rounded as 2.00.
        assertEquals("$23.99 ( USD 2.00 / Month ) ", text(R.id.yearly_price_tv));
        assertEquals(View.VISIBLE, visibility(R.id.adView));
        assertFalse(new SessionManager(activity).getSubscription());

        activity.findViewById(R.id.monthly_subscription_btn).performClick();
        // The stub records the flow and then posts a cancelled result, so after idling nothing is
        // bought and the button stays.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MONTHLY, BillingClient.launchedFlows.get(0).getSku());
        assertFalse(new SessionManager(activity).getSubscription());
        assertEquals(View.VISIBLE, visibility(R.id.monthly_subscription_btn));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aHeldYearlySubscriptionShowsItsStatusAndHidesTheBanners() {
        list(MONTHLY, "$2.99", "P1M");
        list(YEARLY, "$23.99", "P1Y");
        BillingClient.heldPurchases.add(new Purchase(YEARLY));
        open();
        assertEquals(View.GONE, visibility(R.id.yearly_subscription_btn));
        assertEquals(View.VISIBLE, visibility(R.id.yearly_purchase_status));
        assertEquals(View.GONE, visibility(R.id.adView));
        assertTrue(new SessionManager(activity).getSubscription());

        activity.findViewById(R.id.yearly_subscription_deeplink_btn).performClick();
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals(YEARLY, manage.getData().getQueryParameter("sku"));

        // Changing to the monthly one names the yearly one as the one it replaces.
        activity.findViewById(R.id.monthly_subscription_btn).performClick();
        // Index 0 is this click's flow, since the lists were cleared before the test.
        assertEquals(YEARLY, BillingClient.launchedFlows.get(0).getOldSku());

        // The flag saved while the subscription screen loaded is read by the main screen too,
        // which then hides its top banner.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.top).getVisibility());
    }

    @Test
    public void withNothingListedTheInternetMessageStays() {
        // No listings are added, so the stub's query finds nothing.
        open();
        assertEquals(View.VISIBLE, visibility(R.id.internet_check));
        assertEquals(View.GONE, visibility(R.id.monthly_cardview));
    }

    @Test
    public void otherPeriodsAreNamedAndAnUnreadablePriceIsShownAsItIs() {
        list(MONTHLY, "$0.99", "P1W");
        // A price with no number in it is shown unchanged, with no per-month part; P1W and P6M
        // check how other period codes are named.
        list(YEARLY, "Free", "P6M");
        open();
        assertEquals("Billing Period : Weekly", text(R.id.monthly_period_tv));
        assertEquals("Billing Period : 6 Months", text(R.id.yearly_period_tv));
        assertEquals("Free", text(R.id.yearly_price_tv));
    }
}
