/*
 * Tracks whether the one-time product unlockSku has been bought, using a Play Billing client kept
 * in the static billingClient. That field must be set before connect or refreshVipStatus is
 * called, and both throw IllegalArgumentException otherwise. connect drives the client's setup
 * itself. It registers the purchases-updated receiver and binds the Play Store billing service, or
 * passes a result straight to its setup listener. When that listener sees code 0, it marks
 * billingReady, refreshes vipPurchased and asks for SKU details for the caller's listener.
 * isFeatureSupported maps feature names onto the client's flags, and openVipPage and
 * findSkuDetails serve the VIP screen.
 */
package app.scoreboard.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.galbelor.iscoreboard.FragmentActivity;
import com.galbelor.iscoreboard.R;

import app.billing.SkuDetailsListener;
import app.billing.e_2;
import app.billing.k;
import app.billing.m;
import app.billing.q;
import app.billing.r;
import app.billing.t;
import app.billing.u;
import app.billing.v;
import app.billing.w;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

//管理VIP相关
public class VipManager {
    public static Activity hostActivity;
    public static Activity foregroundActivity;

    /**
     * Every method casts it to BillingClientImpl, so it must be that implementation.
     */
    public static BillingClient billingClient;
    /**
     * Set true only by connect's setup listener when setup returns code 0, and cleared when
     * connect restarts a ready connection.
     */
    public static boolean billingReady = false;

    /**
     * Only ever set to true in this class. refreshVipStatus never clears it, so one successful
     * check lasts for the process.
     */
    public static boolean vipPurchased = false;
    /**
     * Searched by findSkuDetails.
     */
    public static List<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Product id compared against each purchase's productId and queried for details in connect.
     */
    public static String unlockSku = "unlock_all_features";

    //连接结算服务，成功后刷新VIP状态并查询SKU详情
    public static void connect(final SkuDetailsListener listener)
    {
        BillingClient client = billingClient;
        if (client == null)
            throw new IllegalArgumentException("Please call init(); first!");

        // An existing ready connection is ended before reconnecting, and the flag stays false
        // until setup reports success again.
        if (billingReady)
        {
            client.endConnection();
            billingReady = false;
        }

        BillingClient currentClient = billingClient;
        e_2 setupListener = new e_2() {
            @Override
            public void a(BillingResult setupResult)
            {
                // Everything below runs only when setupResult.a is 0. Any other result leaves
                // billingReady false and never calls the caller's listener.
                if (setupResult.a == 0)
                {
                    VipManager.billingReady = true;
                    // Called synchronously inside the setup callback, so this step can wait up to
                    // 5 s for the purchase query.
                    VipManager.refreshVipStatus();

                    //事先得到所需要的SkuDetailsList
                    SkuDetailsListener skuListener = listener;
                    String[] skus = {VipManager.unlockSku};
                    // Checked again before querying, since the static fields can change between
                    // setup and this point.
                    if (VipManager.billingClient != null && VipManager.billingReady)
                    {
                        List<String> skuList = Arrays.asList(skus);
                        ArrayList<String> skuListCopy = new ArrayList<>(skuList);
                        BillingClientImpl impl = (BillingClientImpl) VipManager.billingClient;
                        BillingResult queryResult;
                        // If the client is not ready, the listener gets r.l with a null details
                        // list.
                        if (!impl.isReady()) {
                            queryResult = r.l;
                        } else if (TextUtils.isEmpty("inapp")) {
                            d.c.a.b.f.e.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                            queryResult = r.f;
                        } else {
                            ArrayList<t> skuItems = new ArrayList<>();
                            for (String sku : skuListCopy) {
                                if (TextUtils.isEmpty(sku)) {
                                    // An empty SKU throws out of the setup callback instead of
                                    // reaching the listener.
                                    throw new IllegalArgumentException("SKU must be set.");
                                }
                                skuItems.add(new t(sku));
                            }
                            //查询已提交，结果由监听器回调
                            if (impl.g(new m(impl, "inapp", skuItems, skuListener), 30000L, new w(skuListener)) != null) {
                                return;
                            }
                            queryResult = impl.d();
                        }
                        // Every failure path reports to the listener with a null details list.
                        skuListener.onSkuDetailsResponse(queryResult, null);
                    }
                }
            }
        };

        BillingClientImpl impl = (BillingClientImpl) currentClient;
        BillingResult connectResult;
        // An already-ready client passes r.k straight to the setup listener at the end of this
        // method.
        if (impl.isReady())
        {
            d.c.a.b.f.e.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            connectResult = r.k;
        }
        else
        {
            int state = impl.a_4;
            // States 1 and 3 are the cases the log lines call connecting and closed. Each passes
            // its result to the setup listener without touching the connection.
            if (state == 1) {
                d.c.a.b.f.e.a.b("BillingClient", "Client is already in the process of connecting to billing service.");
                connectResult = r.d;
            } else if (state == 3) {
                d.c.a.b.f.e.a.b("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                connectResult = r.l;
            } else {
                // Marks the client as connecting before binding. If the bind fails, the state is
                // put back to 0 below.
                impl.a_4 = 1;
                v broadcastManager = impl.d_4;
                u receiverHolder = broadcastManager.b;
                Context appContext = broadcastManager.a_4;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // receiverHolder.b records that the receiver is registered, so repeated connects
                // register it only once.
                if (!receiverHolder.b) {
                    appContext.registerReceiver(receiverHolder.c.b, filter);
                    receiverHolder.b = true;
                }
                d.c.a.b.f.e.a.a("BillingClient", "Starting in-app billing setup.");
                // This object is the connection handed to bindService below, and it wraps the
                // setup listener.
                impl.g = new q(impl, setupListener);

                //绑定Play商店的结算服务
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first service resolved in the Play Store package is tried.
                List<ResolveInfo> services = impl.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            // The library version goes along with the bind request.
                            bindIntent.putExtra("playBillingLibraryVersion", impl.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns
                            // without calling the setup listener here.
                            if (impl.e.bindService(bindIntent, impl.g, 1)) {
                                d.c.a.b.f.e.a.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        d.c.a.b.f.e.a.b("BillingClient", message);
                    }
                }
                // Every bind failure falls through to this point: the state is reset to 0 so a
                // later connect can retry, and r.c goes to the setup listener.
                impl.a_4 = 0;
                d.c.a.b.f.e.a.a("BillingClient", "Billing service unavailable on device.");
                connectResult = r.c;
            }
        }
        setupListener.a(connectResult);
    }

    //查询已购买的商品并刷新VIP状态
    public static boolean refreshVipStatus()
    {
        // Throws when no client was set. With a client it always returns the flag, even if the
        // query fails.
        BillingClient client = billingClient;
        if (client != null)
        {
            BillingClientImpl impl = (BillingClientImpl) client;
            boolean connected = impl.isReady();
            List<Purchase> purchases = null;
            Purchase.a response;
            if (!connected) {
                // When not connected, the response carries no purchases, so the flag is left as it
                // was.
                response = new Purchase.a(r.l, null);
            } else if (TextUtils.isEmpty("inapp")) {
                d.c.a.b.f.e.a.b("BillingClient", "Please provide a valid SKU type.");
                response = new Purchase.a(r.f, null);
            } else {
                // Submits the purchase query with a 5000 ms limit, then blocks the calling thread
                // for up to 5000 ms more on the result.
                Future future = impl.g(new k(impl, "inapp"), 5000L, null);
                try {
                    response = (Purchase.a) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException ex) {
                    // A timeout or cancellation gives r.m. Any other exception, including a null
                    // future, gives r.j. Either way purchases stay null.
                    response = new Purchase.a(r.m, null);
                } catch (Exception ex) {
                    response = new Purchase.a(r.j, null);
                }
            }
            // Purchases are read only when response.b.a is 0.
            if (response.b.a == 0)
                purchases = response.a;
            if (purchases != null)
                for (int i = 0; i < purchases.size(); ++i)
                {
                    Purchase purchase = purchases.get(i);
                    // Any purchase whose productId equals unlockSku sets the flag. No match leaves
                    // the earlier value.
                    if (purchase.c
                            .optString("productId")
                            .equals(VipManager.unlockSku))
                        vipPurchased = true;
                }
        }
        else
            throw new IllegalArgumentException("acknowledgePurchase(); error . Please call init(); first!");

        return vipPurchased;
    }

    //是否支持某些API功能
    public static boolean isFeatureSupported(final String feature)
    {
        boolean isFeatureSupported = false;

        // Returns false without querying unless a client exists and billingReady is set.
        if (billingClient != null && billingReady)
        {
            BillingClientImpl impl = (BillingClientImpl) billingClient;
            BillingResult billingResult;
            if (!impl.isReady()) {
                billingResult = r.l;
            } else {
                int featureIndex;
                // The feature name is first mapped to an index, and the index then selects which
                // client flag or check answers. Unknown names map to -1.
                switch (feature) {
                    case "subscriptionsUpdate":
                        featureIndex = 1;
                        break;
                    case "aaa":
                        featureIndex = 6;
                        break;
                    case "bbb":
                        featureIndex = 5;
                        break;
                    case "ccc":
                        featureIndex = 8;
                        break;
                    case "ddd":
                        featureIndex = 7;
                        break;
                    case "eee":
                        featureIndex = 9;
                        break;
                    case "priceChangeConfirmation":
                        featureIndex = 4;
                        break;
                    case "inAppItemsOnVr":
                        featureIndex = 2;
                        break;
                    case "subscriptionsOnVr":
                        featureIndex = 3;
                        break;
                    case "subscriptions":
                        featureIndex = 0;
                        break;
                    default:
                        featureIndex = -1;
                        break;
                }
                String skuType;
                switch (featureIndex) {
                    case 0:
                        billingResult = impl.h ? r.k : r.h;
                        break;
                    case 1:
                        billingResult = impl.i ? r.k : r.h;
                        break;
                    case 2:
                        skuType = "inapp";
                        // Indices 2 and 3 delegate to impl.c, with "inapp" and "subs"
                        // respectively.
                        billingResult = impl.c(skuType);
                        break;
                    case 3:
                        skuType = "subs";
                        billingResult = impl.c(skuType);
                        break;
                    case 4:
                        billingResult = impl.l ? r.k : r.h;
                        break;
                    case 5:
                        billingResult = impl.o ? r.k : r.h;
                        break;
                    case 6:
                        billingResult = impl.q ? r.k : r.h;
                        break;
                    case 7:
                        billingResult = impl.p ? r.k : r.h;
                        break;
                    case 8:
                    // Indices 8 and 9 share the same flag.
                    case 9:
                        billingResult = impl.r_2 ? r.k : r.h;
                        break;
                    default:
                        d.c.a.b.f.e.a.b("BillingClient", "Unsupported feature: ".concat(feature));
                        // An unknown feature is logged and answered with r.q.
                        billingResult = r.q;
                        break;
                }
            }
            // True only when billingResult.a is 0. Otherwise billingResult.b is logged under tag
            // "VIP".
            if (billingResult.a == 0)
                isFeatureSupported = true;
            else
                Log.e("VIP", new StringBuilder("isFeatureSupported: isFeatureSupported = false , errorMsg : ")
                        .append(billingResult.b)
                        .toString());
        }

        return isFeatureSupported;
    }

    //打开VIP页面
    public static void openVipPage(Activity activity, Context context)
    {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // The layout id passed as LoadingPage is what FragmentActivity receives.
        bundle.putInt("LoadingPage", R.layout.fragment_vip);

        intent.putExtras(bundle);
        intent.setClass(context, FragmentActivity.class);
        //利用startActivityForResult方式进行 Intent回调
        activity.startActivityForResult(intent, 4);
    }

    /**
     * Linear search that returns the first entry whose getSku equals sub. Returns null when the
     * list is null or nothing matches.
     */
    public static SkuDetails findSkuDetails(String sub)
    {
        if (skuDetailsList != null)
            for (int i = 0; i < skuDetailsList.size(); ++i)
            {
                SkuDetails temp = skuDetailsList.get(i);
                if (temp.getSku().equals(sub))
                    return temp;
            }

        return null;
    }

}
