// Stand-in for AppLovin MAX (not served): why an ad failed.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
