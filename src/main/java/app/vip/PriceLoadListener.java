/*
 * Once SKU details arrive, refreshes the VIP fragment's price text and closes the loading dialog
 * that was shown while billing connected.
 */
package app.vip;

import android.app.ProgressDialog;

import com.android.billingclient.api.BillingResult;

import app.billing.SkuDetailsListener;

import java.util.List;

public final class PriceLoadListener implements SkuDetailsListener {
	public final VipFragment fragment;
	public final ProgressDialog dialog;

	/**
	 * The billing result and list are ignored, so the dialog closes whatever the outcome and the
	 * price is read from VipManager's cache.
	 */
	@Override
	public final void onSkuDetailsResponse(BillingResult result, List list) {
		VipFragment fragment = this.fragment;
		ProgressDialog dialog = this.dialog;
		fragment.updatePrice();
		dialog.dismiss();
	}

	public PriceLoadListener(VipFragment fragment, ProgressDialog progressDialog) {
		super();
		this.fragment = fragment;
		this.dialog = progressDialog;
	}
}
