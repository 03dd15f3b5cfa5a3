// Stand-in for the ad network's AdListener (stubs/): no ad service is reached from this project.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
