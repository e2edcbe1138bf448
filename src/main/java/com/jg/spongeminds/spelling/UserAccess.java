/*
 * Classifies the current user's access from billing and connectivity flags, worked out afresh on
 * each call.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.spelling.data.DataBilling;
import com.jg.toolbox.InternetConnectionObserver;

public enum UserAccess {
    NOT_CONNECTED,
    CONNECTED,
    ENTITLED;

    public static UserAccess get() {
        // Owning either billing product wins over connectivity.
        if (DataBilling.BILLING_EMERALD_OWNED || DataBilling.BILLING_EMERALD_ETERNAL_OWNED) {
            return ENTITLED;
        } else if (InternetConnectionObserver.CONNECTED) {
            return CONNECTED;
        } else {
            return NOT_CONNECTED;
        }
    }
}
