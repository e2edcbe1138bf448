/*
 * Maps the single subscription SKU string to DIAMOND; fromSku does an exact, case-sensitive match
 * and returns null for any other string or for null.
 */
package com.jg.iap.amazon;

/**
 * MySubSku
 * <p/>
 * Subscription sku codes for in-app purchase.
 */
public enum MySubSku {
    DIAMOND("com.jg.spongeminds.preschooldemo.diamond");

    private final String sku;

    MySubSku(final String sku) {
        this.sku = sku;
    }

    public static MySubSku fromSku(final String sku) {
        if (DIAMOND.getSku().equals(sku)) {
            return DIAMOND;
        }
        return null;
    }

    public String getSku() {
        return sku;
    }
}
