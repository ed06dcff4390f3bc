// Stand-in for Play Billing's BillingResult: a response code and a debug message.
package com.android.billingclient.api;

public final class BillingResult {
    public int a;
    public String b;

    public BillingResult() {
    }
}
