package app.player.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.adapter.CallbackDispatcher;
import app.fragments.ActivationFragment;
import app.preferences.DataRepository;
import smarters.max.tv.R;
import stubs.StandIns;

/** J20: the activation screen starts the subscription's billing flow; the backend refuses the purchase and the device stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {

    @Test
    public void billingFlowLeavesTheDeviceUnpaid() throws Exception {
        StandIns.start(0);
        Context app = RuntimeEnvironment.getApplication();
        // a Play Store billing service to connect to; it never answers, so nothing is bought here
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.android.vending";
        service.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(billing, service);
        // Stored app info marks the device unpaid before the dialog reads it.
        new DataRepository(app).saveString("app_info", "{\"is_paid\":false,\"mac_address\":\"01:23:45:67:89:ab\",\"device_key\":\"482913\"}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivationFragment activation = new ActivationFragment();
        activation.show(activity.getSupportFragmentManager(), "fragment_activation");
        // Idling runs the pending fragment transactions, so the child fragment with tag
        // "subscription" exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        SubscriptionFragment subscription = (SubscriptionFragment) activation.getChildFragmentManager().findFragmentByTag("subscription");
        // A non-empty set of bound connections shows that the billing client tried to connect.
        assertFalse(shadowOf(activity.getApplication()).getBoundServiceConnections().isEmpty());
        assertFalse(subscription.billingClient.isReady());

        // A purchase whose acknowledgement the test reports done goes to the backend, which refuses it.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.0001\",\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"acknowledged\":false}", "");
        // Calls the acknowledgement callback directly with response code 0, skipping the billing
        // service.
        new CallbackDispatcher(17, subscription, purchase).onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(0).build());
        // The verification answer arrives asynchronously, so the loop idles the main looper every
        // 50 ms until a toast appears or 15 seconds pass.
        for (long end = System.currentTimeMillis() + 15000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Purchase could not be verified", ShadowToast.getTextOfLatestToast());
        // A fresh DataRepository rereads the stored app info, proving the refusal left is_paid
        // false.
        assertFalse(new DataRepository(app).getAppInfo().getIsPaid());
        assertTrue(activation.isAdded());
        // The description still shows the activation text, so the screen did not switch to a paid
        // state.
        assertEquals(app.getString(R.string.activation_description), ((TextView) activation.requireView().findViewById(R.id.txt_description)).getText().toString());
    }
}
