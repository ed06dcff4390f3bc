// Stand-in for Play Billing's ProxyBillingActivity, the activity a purchase flow is started in.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
