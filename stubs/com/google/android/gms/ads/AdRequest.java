// Stand-in for the ad network's AdRequest (stubs/): no ad service is reached from this project.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
