// Stand-in for AppLovin MAX (not served): an ad; the stand-ins never load one.
package com.applovin.mediation;

public interface MaxAd {
}
