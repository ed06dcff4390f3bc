/*
 * Handles a tap on the VIP purchase button by starting the purchase flow for VipManager.unlockSku.
 * onClick first checks feature support, billing readiness and the cached SKU list. It then builds
 * a BillingFlowParams for that single SKU and runs the launch steps inline: capability checks on
 * the BillingClientImpl, building the request bundle, choosing a task and waiting on its future.
 * Failure paths report a BillingResult and return. Success starts ProxyBillingActivity with the
 * returned buy intent.
 */
package app.vip;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.galbelor.iscoreboard.R;

import app.scoreboard.util.PurchaseUpdateListener;
import app.scoreboard.util.VipManager;

import app.billing.PurchaseIntentTask;
import app.billing.SubsSkuDetailsTask;
import app.billing.BillingTask;
import app.billing.r;
import d.c.a.b.f.e.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseClickListener implements View.OnClickListener {
	/**
	 * Read on every click for its context, used by the toast, and its activity, stored as
	 * VipManager.foregroundActivity; it must have passed onCreate before a click, since both are
	 * set there.
	 */
	public final VipFragment fragment;

	@Override
	public final void onClick(View v) {
		VipFragment fragment = this.fragment;
		Objects.requireNonNull(fragment);
		// Same feature check as in VipFragment.onCreateView; the button stays clickable on
		// unsupported devices, so it is repeated here.
		if (!VipManager.isFeatureSupported("priceChangeConfirmation")) {
			Toast.makeText(fragment.context, fragment.context.getString(R.string.toast_vip_device_not_support), Toast.LENGTH_LONG).show();
			return;
		}
		// Unlike the unsupported-feature case, a client that is not ready, or a null or empty SKU
		// list, ends the click silently with no toast.
		if (!VipManager.billingReady) {
			return;
		}
		if (VipManager.skuDetailsList == null) {
			return;
		}
		if (VipManager.skuDetailsList.size() == 0) {
			return;
		}
		// If the unlock SKU is not among the cached details, the lookup gives null and
		// requireNonNull throws NullPointerException instead of skipping the purchase.
		SkuDetails skuDetails = VipManager.findSkuDetails(VipManager.unlockSku);
		Objects.requireNonNull(skuDetails);
		VipManager.foregroundActivity = fragment.activity;
		if ((VipManager.billingClient) != null) {
			if ((VipManager.billingReady)) {
				// The flow is built for a one-element list, but the checks below keep the rules
				// for any list: no null entries, and with several entries the same type and c()
				// value, with play_pass_subs entries exempt.
				ArrayList<SkuDetails> skuList = new ArrayList<>();
				skuList.add(skuDetails);
				if (skuList.isEmpty()) {
					throw new IllegalArgumentException("SkuDetails must be provided.");
				}
				int count = skuList.size();
				int index;
				for (index = 0; index < count; ++index) {
					if (((SkuDetails) skuList.get(index)) == null) {
						throw new IllegalArgumentException("SKU cannot be null.");
					}
				}
				if (skuList.size() > 1) {
					SkuDetails firstDetails = skuList.get(0);
					String firstType = firstDetails.getType();
					count = skuList.size();
					for (index = 0; index < count; ++index) {
						SkuDetails details = skuList.get(index);
						if ((firstType.equals("play_pass_subs")) || (details.getType().equals("play_pass_subs"))) {
							continue;
						}
						if (!firstType.equals(details.getType())) {
							throw new IllegalArgumentException("SKUs should have the same type.");
						}
					}
					String firstPackageName = firstDetails.c();
					count = skuList.size();
					for (index = 0; index < count; ++index) {
						SkuDetails details = skuList.get(index);
						if ((firstType.equals("play_pass_subs")) || (details.getType().equals("play_pass_subs"))) {
							continue;
						}
						if (!firstPackageName.equals(details.c())) {
							throw new IllegalArgumentException("All SKUs must have the same package name.");
						}
					}
				}
				// Only a and g depend on the SKU here: a is true when the first SKU's c() is
				// nonempty and g holds the list. The other fields are cleared, so the later checks
				// on b, c, d, e, f and h do not trigger on this path.
				BillingFlowParams params = new BillingFlowParams();
				params.a = (!skuList.get(0).c().isEmpty());
				params.b = null;
				params.e = null;
				params.c = null;
				params.d = null;
				params.f = 0;
				params.g = skuList;
				params.h = false;
				BillingClient client = VipManager.billingClient;
				Activity activity = VipManager.hostActivity;
				BillingClientImpl clientImpl = (BillingClientImpl) client;
				// A client that is not ready passes r.l to the PurchaseUpdateListener held at
				// clientImpl.d_4.b.a_4 and ends the click; most later failure exits follow this
				// pattern with a different r value.
				if (!clientImpl.isReady()) {
					BillingResult result = r.l;
					PurchaseUpdateListener listener = (PurchaseUpdateListener) clientImpl.d_4.b.a_4;
					listener.a(result, null);
					return;
				}
				ArrayList<SkuDetails> purchaseSkus = new ArrayList<>();
				purchaseSkus.addAll(params.g);
				SkuDetails firstSku = purchaseSkus.get(0);
				String skuType = firstSku.getType();
				// Each capability check pairs a request feature with a client flag, logs the
				// reason and stops. For example, a SKU of type subs needs clientImpl.h to be true.
				if ((skuType.equals("subs")) && (!clientImpl.h)) {
					a.b("BillingClient", "Current client doesn\'t support subscriptions.");
					BillingResult result = r.n;
					PurchaseUpdateListener listener = (PurchaseUpdateListener) clientImpl.d_4.b.a_4;
					listener.a(result, null);
					return;
				}
				String oldSku = params.c;
				if ((oldSku != null) && (!clientImpl.i)) {
					a.b("BillingClient", "Current client doesn\'t support subscriptions update.");
					BillingResult result = r.o;
					PurchaseUpdateListener listener = (PurchaseUpdateListener) clientImpl.d_4.b.a_4;
					listener.a(result, null);
					return;
				}
				// With the params above only params.a can be true. If the first SKU's c() returns
				// "", hasExtraParams is false and the clientImpl.k check is skipped; otherwise k
				// must be true.
				boolean hasExtraParams = ((params.h) || ((params.b) != null) || ((params.e) != null) || ((params.f) != 0) || ((params.a))) ? true : false;
				if ((hasExtraParams) && (!clientImpl.k)) {
					a.b("BillingClient", "Current client doesn\'t support extra params for buy intent.");
					BillingResult result = r.g;
					PurchaseUpdateListener listener = (PurchaseUpdateListener) clientImpl.d_4.b.a_4;
					listener.a(result, null);
					return;
				}
				if ((purchaseSkus.size() > 1) && (!clientImpl.r_2)) {
					a.b("BillingClient", "Current client doesn\'t support multi-item purchases.");
					BillingResult result = r.p;
					PurchaseUpdateListener listener = (PurchaseUpdateListener) clientImpl.d_4.b.a_4;
					listener.a(result, null);
					return;
				}
				// Joins the SKUs' string forms with ", ", e.g. two SKUs A and B give "A, B"; the
				// text goes into the log line below and into the timeout and exception messages.
				String skuNames = "";
				for (int skuIndex = 0; skuIndex < purchaseSkus.size(); ++skuIndex) {
					skuNames = String.valueOf(skuNames);
					String skuText = String.valueOf(purchaseSkus.get(skuIndex));
					skuNames = new StringBuilder(skuNames.length() + 0 + skuText.length()).append(skuNames).append(skuText).toString();
					if (skuIndex < (purchaseSkus.size() - 1)) {
						skuNames = String.valueOf(skuNames).concat(", ");
					}
				}
				String skuNamesText = String.valueOf(skuNames);
				a.a("BillingClient", new StringBuilder(skuNamesText.length() + 41 + skuType.length()).append("Constructing buy intent for ").append(skuNamesText).append(", item type: ").append(skuType).toString());
				Callable callable = null;
				// Without clientImpl.k no bundle is built. Since params.c was set to null above,
				// oldSku is null and this path always creates a BillingTask.
				if (!clientImpl.k) {
					if ((oldSku != null)) {
						callable = new SubsSkuDetailsTask(clientImpl, params, firstSku);
					} else {
						callable = new BillingTask(clientImpl, firstSku, skuType);
					}

				} else {
					// The bundle always carries the version string from clientImpl.b; each
					// optional key is added only when its value is set. With these params only
					// enablePendingPurchases, when both m and s are true, can be added before the
					// per-SKU loop.
					boolean pendingEnabled = clientImpl.m;
					boolean pendingSupported = clientImpl.s;
					String libraryVersion = clientImpl.b;
					Bundle bundle = new Bundle();
					String versionKey = "playBillingLibraryVersion";
					bundle.putString(versionKey, libraryVersion);
					int prorationMode = params.f;
					if (prorationMode != 0) {
						bundle.putInt("prorationMode", prorationMode);
					}
					if (!TextUtils.isEmpty(params.b)) {
						bundle.putString("accountId", params.b);
					}
					if (!TextUtils.isEmpty(params.e)) {
						bundle.putString("obfuscatedProfileId", params.e);
					}
					if (params.h) {
						bundle.putBoolean("vr", true);
					}
					if (!TextUtils.isEmpty(params.c)) {
						bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(params.c)));
					}
					if (!TextUtils.isEmpty(params.d)) {
						bundle.putString("oldSkuPurchaseToken", params.d);
					}
					if (!TextUtils.isEmpty(null)) {
						bundle.putString("oldSkuPurchaseId", null);
					}
					if (!TextUtils.isEmpty(null)) {
						bundle.putString("paymentsPurchaseParams", null);
					}
					if (pendingEnabled) {
						if (pendingSupported) {
							bundle.putBoolean("enablePendingPurchases", true);
						}
					}
					ArrayList<String> skuDetailsTokens = new ArrayList<>();
					ArrayList<String> offerIdTokens = new ArrayList<>();
					ArrayList<String> offerIds = new ArrayList<>();
					ArrayList<Integer> offerTypes = new ArrayList<>();
					int size = purchaseSkus.size();
					int hasOfferType = 0;
					boolean hasOfferIdToken = false;
					boolean hasOfferId = false;

					// One entry is appended per SKU to each offer list even when empty, so the
					// lists stay index-aligned with purchaseSkus; the has flags record whether any
					// entry is nonempty, and a list is sent only then.
					for (int skuIndex = 0; skuIndex < size; ++skuIndex) {
						SkuDetails details = purchaseSkus.get(skuIndex);
						if (!details.b.optString("skuDetailsToken").isEmpty()) {
							skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
						}
						// details.a is parsed as JSON for offer_id_token; text that fails to parse
						// yields "" so one bad entry does not abort the flow.
						String offerIdToken = details.a;
						try {
							offerIdToken = new JSONObject(offerIdToken).optString("offer_id_token");
						} catch (JSONException e) {
							offerIdToken = "";
						}
						String offerId = details.b.optString("offer_id");
						int offerType = details.b.optInt("offer_type");
						offerIdTokens.add(offerIdToken);
						hasOfferIdToken |= TextUtils.isEmpty(offerIdToken) ^ true;
						offerIds.add(offerId);
						hasOfferId |= TextUtils.isEmpty(offerId) ^ true;
						offerTypes.add(offerType);
						hasOfferType |= (offerType != 0) ? 1 : 0;
					}
					if (!skuDetailsTokens.isEmpty()) {
						bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
					}
					// Any nonempty offer id token requires clientImpl.p; without it r.h is
					// reported and no request is sent.
					if (hasOfferIdToken) {
						if (!clientImpl.p) {
							BillingResult result = r.h;
							PurchaseUpdateListener listener = (PurchaseUpdateListener) clientImpl.d_4.b.a_4;
							listener.a(result, null);
							return;
						}
						bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
					}
					if (hasOfferId) {
						bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
					}
					if (((hasOfferType)) != 0) {
						bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
					}
					// Remembered because the apiVersion choice below depends on whether
					// skuPackageName was added.
					int hasSkuPackageName = 0;
					if (!TextUtils.isEmpty(firstSku.c())) {
						hasSkuPackageName = 1;
						bundle.putString("skuPackageName", firstSku.c());
					}
					if (!TextUtils.isEmpty(null)) {
						bundle.putString("accountName", null);
					}
					// Index 0 is skipped because the first SKU is passed to the task on its own;
					// only the rest go into additionalSkus and their types, in the same order.
					if ((purchaseSkus.size()) > 1) {
						ArrayList<String> additionalSkus = new ArrayList<>(purchaseSkus.size() - 1);
						ArrayList<String> additionalSkuTypes = new ArrayList<>(purchaseSkus.size() - 1);
						int skuCount = purchaseSkus.size();
						for (int i = 1; i < skuCount; ++i) {
							additionalSkus.add(purchaseSkus.get(i).getSku());
							additionalSkuTypes.add(purchaseSkus.get(i).getType());
						}
						bundle.putStringArrayList("additionalSkus", additionalSkus);
						bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
					}
					// The PROXY_PACKAGE extra comes from the host activity's launch intent. Its
					// version is looked up through clientImpl.e's package manager, and a package
					// that is not installed is recorded as "package not found".
					if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
						String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
						bundle.putString("proxyPackage", proxyPackage);
						try {
							bundle.putString("proxyPackageVersion", clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
						} catch (PackageManager.NameNotFoundException e) {
							bundle.putString("proxyPackageVersion", "package not found");
						}
					}
					// The first matching rule picks the version: 15 when clientImpl.q and a
					// skuPackageName was added, else 9 when clientImpl.m, else 7 when params.h,
					// else 6. For example, with q false and m true the task gets 9.
					int apiVersion = 6;

					if (clientImpl.q && hasSkuPackageName != 0) {
						apiVersion = 15;
					} else {
						if (clientImpl.m) {
							apiVersion = 9;
						} else if (params.h) {
							apiVersion = 7;
						}
					}
					callable = new PurchaseIntentTask(clientImpl, apiVersion, firstSku, skuType, params, bundle);
				}
				// The task is handed to clientImpl.g with a 5000 ms value, and get waits at most
				// 5000 ms, so the click thread blocks for up to five seconds.
				Future future = clientImpl.g(callable, 5000L, null);
				try {
					Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
					int responseCode = a.d(response, "BillingClient");
					String debugMessage = a.e(response, "BillingClient");
					// A nonzero code from a.d is a failure: it is logged, wrapped with a.e's
					// message into a new BillingResult and passed to clientImpl.f rather than to
					// the listener.
					if (responseCode != 0) {
						StringBuilder message = new StringBuilder(52);
						message.append("Unable to buy item, Error response code: ");
						message.append(responseCode);
						a.b("BillingClient", message.toString());
						BillingResult errorResult = new BillingResult();
						errorResult.a = responseCode;
						errorResult.b = debugMessage;
						clientImpl.f(errorResult);
						return;
					}
					// On code zero the BUY_INTENT pending intent is forwarded to
					// ProxyBillingActivity, started from VipManager.hostActivity rather than the
					// fragment's activity.
					Intent intent = new Intent(activity, ProxyBillingActivity.class);
					intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
					activity.startActivity(intent);
				} catch (TimeoutException | CancellationException e) {
					StringBuilder message = new StringBuilder(68 + String.valueOf(skuNames).length());
					message.append("Time out while launching billing flow: ; for sku: ");
					message.append(skuNames);
					message.append("; try to reconnect");
					a.b("BillingClient", message.toString());
					BillingResult result = r.m;
					PurchaseUpdateListener listener = (PurchaseUpdateListener) clientImpl.d_4.b.a_4;
					listener.a(result, null);
					return;
				} catch (Exception e) {
					StringBuilder message = new StringBuilder(69 + String.valueOf(skuNames).length());
					message.append("Exception while launching billing flow: ; for sku: ");
					message.append(skuNames);
					message.append("; try to reconnect");
					a.b("BillingClient", message.toString());
					BillingResult result = r.l;
					PurchaseUpdateListener listener = (PurchaseUpdateListener) clientImpl.d_4.b.a_4;
					listener.a(result, null);
					return;
				}
				BillingResult okResult = r.k;
			}
		}
	}

	public PurchaseClickListener(VipFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
