// Stand-in for the ad service's AdView: a bare type, since the app only declares one.
package com.google.android.gms.ads;

public class AdView {
}
