// Stand-in for the DoTools toolbox SDK's MarketControl: no market service here answers, so the SDK stays on.
package com.brarano.cttfct;

import android.content.Context;

public class MarketControl {
    /** Asks the market whether it turned the SDK off; no market answers here, so nothing changes. */
    public static void checkMarketDelay(Context context) {
    }

    /** No market has turned the SDK off. */
    public static boolean isSDKCloseByMarket(Context context) {
        return false;
    }
}
