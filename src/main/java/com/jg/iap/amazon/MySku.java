/*
 * Maps the single entitlement SKU string to its enum constant; fromSku returns UPGRADE on an exact
 * match and null for anything else, including null.
 */
package com.jg.iap.amazon;

/**
 * MySku
 * <p/>
 * Entitlement sku codes for in-app purchase.
 */
public enum MySku {
    UPGRADE("com.jg.spongeminds.preschooldemo.upgrade");

    private final String sku;

    MySku(final String sku) {
        this.sku = sku;
    }

    public static MySku fromSku(final String sku) {
        if (UPGRADE.getSku().equals(sku)) {
            return UPGRADE;
        }
        return null;
    }

    public String getSku() {
        return sku;
    }
}
