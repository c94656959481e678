// Stand-in for Google Mobile Ads, which is not served here: it shows no ad and sends nothing.
package com.google.android.gms.ads.initialization;

/**
 * Has no getAdapterStatusMap(), which the SDK's interface declares.
 */
public interface InitializationStatus {
}
