/*
 * Runs the subscription purchase as a chain of asynchronous Play Billing callbacks: onCreate
 * builds the client and connects, onBillingSetupFinished asks for the product's details, and
 * onProductDetailsResponse stores the price and launches the billing flow at once. Creating this
 * fragment is therefore enough to bring up the purchase sheet, with no user step in between.
 * Purchase updates go to the TaskDispatcher given at build time, and onDestroy closes the
 * connection.
 */
package app.player.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

import app.dispatch.TaskDispatcher;

/**
 * The subscription purchase of the activation screen: connects Play Billing, looks up the
 * subscription and starts its billing flow. Purchases are acknowledged (TaskDispatcher), then
 * verified by the app's backend (CallbackDispatcher kind 17, PurchaseCallback); the paid state
 * itself only comes from the device registration.
 */
public class SubscriptionFragment extends Fragment implements BillingClientStateListener, ProductDetailsResponseListener {
    /**
     * The product id looked up in Play Billing, queried as a subscription type.
     */
    public static final String PRODUCT_ID = "subscription";

    public BillingClient billingClient;
    public Context hostActivity;
    /**
     * Stays empty until product details arrive; then it holds the formatted price of the first
     * pricing phase.
     */
    public String price = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = requireActivity();
        // Play Billing requires pending purchases to be enabled on the builder before it builds.
        billingClient = BillingClient.newBuilder(hostActivity).setListener(new TaskDispatcher(this, 0))
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // A failed setup ends the chain quietly; nothing here retries the connection.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_ID).setProductType(BillingClient.ProductType.SUBS).build();
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product)).build(), this);
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
        // No details, or a product with no subscription offers, also ends the chain without a
        // message.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()
                || details.get(0).getSubscriptionOfferDetails() == null) {
            return;
        }
        // Only the first offer and its first pricing phase are used.
        ProductDetails.SubscriptionOfferDetails offer = details.get(0).getSubscriptionOfferDetails().get(0);
        price = offer.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details.get(0)).setOfferToken(offer.getOfferToken()).build();
        billingClient.launchBillingFlow((Activity) hostActivity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params)).build());
    }

    /**
     * A dropped connection is left as it is; only onCreate connects.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onDestroy() {
        // Ends the billing connection before the fragment goes.
        billingClient.endConnection();
        super.onDestroy();
    }
}
