package com.jg.iap.amazon;

/**
 * UserIapData
 * <p/>
 * The Amazon user id and marketplace that in-app purchases are made under.
 */
public class UserIapData {
    private final String amazonUserId;
    private final String amazonMarketplace;

    public UserIapData(final String amazonUserId, final String amazonMarketplace) {
        this.amazonUserId = amazonUserId;
        this.amazonMarketplace = amazonMarketplace;
    }

    public String getAmazonUserId() {
        return amazonUserId;
    }
}
