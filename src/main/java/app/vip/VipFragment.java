/*
 * Screen that shows the price of the VIP unlock SKU and wires the purchase button. When billing is
 * not yet ready, it shows a spinner and connects through VipManager, and PriceLoadListener fills
 * the price and closes the spinner. context and activity are set in onCreate, before onCreateView,
 * for use by the click listener and onStart.
 */
package app.vip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.SkuDetails;
import com.galbelor.iscoreboard.HistoryActivity;
import com.galbelor.iscoreboard.R;

import app.scoreboard.util.VipManager;

public class VipFragment extends Fragment {
	public View view;

	public LinearLayoutCompat linearLayout;
	public TextView priceText;
	public Button purchaseButton;

	public Context context;
	public Activity activity;

	/**
	 * Shows "N/A" when the unlock SKU has no cached details; otherwise price and currency code
	 * joined by a space, e.g. "4.99" and "EUR" give "4.99 EUR".
	 */
	public void updatePrice() {
		String price = "N/A";
		SkuDetails skuDetails = VipManager.findSkuDetails(VipManager.unlockSku);
		if (skuDetails != null) {
			price = skuDetails.b.optString("price");
			price = price + " " + skuDetails.b.optString("price_currency_code");
		}
		priceText.setText(price);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.view = inflater.inflate(R.layout.fragment_vip, container, false);

		this.linearLayout = view.findViewById(R.id.linearLayout);
		this.priceText = this.view.findViewById(R.id.tv_vip_price);
		this.purchaseButton = this.view.findViewById(R.id.bt_purchase);

		// On unsupported devices the price is still filled from whatever details are cached,
		// usually "N/A", and no connection is started.
		if (!VipManager.isFeatureSupported("priceChangeConfirmation")) {
			Context context = this.getContext();
			Toast.makeText(context, context.getString(R.string.toast_vip_device_not_support), Toast.LENGTH_LONG).show();
			this.updatePrice();
		} else {
			if (VipManager.billingClient.isReady()) {
				this.updatePrice();
			} else {
				// The dialog is passed to PriceLoadListener, which dismisses it once the details
				// response arrives.
				ProgressDialog pDialog = new ProgressDialog(this.getContext());
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.setMessage("Loading....");
				pDialog.show();

				PriceLoadListener skuDetailsListener = new PriceLoadListener(this, pDialog);
				VipManager.connect(skuDetailsListener);
			}
		}

		this.purchaseButton.setOnClickListener(new PurchaseClickListener(this));

		return this.view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Padding is kept only when hosted by HistoryActivity, compared by simple class name;
		// activity is set in onCreate.
		if (!(this.activity.getClass().getSimpleName().equals(HistoryActivity.class.getSimpleName()))) {
			this.linearLayout.setPadding(0, 0, 0, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both fields take the host activity; PurchaseClickListener and onStart read them, so they
		// must be set before the view is created.
		this.context = getActivity();
		this.activity = getActivity();
	}
}
