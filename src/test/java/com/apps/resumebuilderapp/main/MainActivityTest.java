/*
 * Checks the main screen under Robolectric: that the manifest launches it, that starting it starts
 * NotificaitonService, that each button opens its screen, and that the banners on it and on two
 * settings screens follow the subscription flag in SessionManager.
 */
package com.apps.resumebuilderapp.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.Service.NotificaitonService;
import com.apps.resumebuilderapp.Subscription.SubscriptionActivity;
import com.apps.resumebuilderapp.setting.ImportBackupActivity;
import com.apps.resumebuilderapp.setting.NoticiationActivity;
import com.apps.resumebuilderapp.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStartsTheServiceAndEachButtonOpensItsScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity below is thus built from the manifest's own launch intent.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals(NotificaitonService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The two arrays are parallel: clicking buttons[i] must start screens[i].
        int[] buttons = {R.id.reminder_button, R.id.subscription_button, R.id.import_button, R.id.layouts_button};
        Class<?>[] screens = {NoticiationActivity.class, SubscriptionActivity.class, ImportBackupActivity.class,
                LayoutChooserActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bannersShowOnlyWithoutSubscription() {
        for (boolean subscribed : new boolean[]{false, true}) {
            // The flag is stored before the screens are built, since each reads it as it is
            // created; the second pass overwrites the first.
            new SessionManager(app).setSubscription(subscribed);
            int banner = subscribed ? View.GONE : View.VISIBLE;
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(banner, main.findViewById(R.id.top).getVisibility());
            assertEquals(banner, main.findViewById(R.id.bottom).getVisibility());
            assertEquals(banner, Robolectric.buildActivity(NoticiationActivity.class).setup().get()
                    .findViewById(R.id.adView).getVisibility());
            assertEquals(banner, Robolectric.buildActivity(ImportBackupActivity.class).setup().get()
                    .findViewById(R.id.top).getVisibility());
        }
    }
}
