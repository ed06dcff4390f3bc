/*
 * Handles purchase updates from the billing library for the VIP upgrade. For each purchase in a
 * successful, non-empty result it decides whether the purchase is purchased or pending. A
 * purchased item refreshes VIP state and shows a toast, and an unacknowledged one has its token
 * submitted through VipManager.billingClient. Every item then finishes
 * VipManager.foregroundActivity. It reads static state shared in VipManager (billingClient,
 * billingReady, foregroundActivity) and keeps only the activity it was built with, which the toast
 * uses.
 */
package app.scoreboard.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.galbelor.iscoreboard.R;

import app.billing.a;
import app.billing.ListenerDispatcher;
import app.billing.b_2;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import app.billing.h_2;
import app.billing.r;
import app.billing.z;

import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class PurchaseUpdateListener implements h_2 {

    public final Activity activity;

    public PurchaseUpdateListener(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(BillingResult billingResult, List<Purchase> purchases) {
        Log.d("VIP", "onPurchasesUpdated: ");
        // Runs only when billingResult.a is 0 and the list holds at least one purchase; a null or
        // empty list produces nothing beyond the log line.
        if (billingResult.a == 0 && purchases != null && purchases.size() != 0) {
            for (Purchase purchase : purchases) {
                // purchaseState 4 is treated as pending, anything else as purchased
                boolean purchased = (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1;
                if (purchased) {
                    VipManager.refreshVipStatus();
                    Toast.makeText(activity, activity.getString(R.string.toast_vip_success),
                            Toast.LENGTH_LONG).show();
                }
                b_2 ackListener = new b_2() {
                    @Override
                    public void a(BillingResult ackResult) {
                    }
                };
                if (VipManager.billingClient != null) {
                    if (VipManager.billingReady) {
                        if (purchased) {
                            // A missing acknowledged flag defaults to true, so the token step runs
                            // only when the JSON explicitly says false, the client exists and is
                            // ready, and the item is purchased.
                            if (!purchase.c.optBoolean("acknowledged", true)) {

                                JSONObject purchaseJson = purchase.c;
                                // Falls back to purchaseToken when token is absent; if both are
                                // absent the value is empty, and the TextUtils.isEmpty branch
                                // below catches it.
                                String token =
                                        purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                a params = new a();
                                params.a = token;
                                BillingClientImpl billingClient = (BillingClientImpl) VipManager.billingClient;
                                if (!billingClient.isReady()) {
                                    BillingResult result = r.l;
                                } else if (TextUtils.isEmpty(params.a)) {
                                    d.c.a.b.f.e.a.b("BillingClient", "Please provide a valid purchase token.");
                                    BillingResult result = r.i;
                                } else if (!billingClient.m) {
                                    BillingResult result = r.b;
                                } else {
                                    if ((Future) billingClient.g(new z(billingClient, params, ackListener), 30000L, new ListenerDispatcher(ackListener)) == null) {
                                        billingClient.d();
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs once per purchase in the loop, pending ones included, so finish is called
                // for each item.
                Activity foregroundActivity = VipManager.foregroundActivity;
                if (foregroundActivity != null)
                    foregroundActivity.finish();
            }
        }
    }
}
