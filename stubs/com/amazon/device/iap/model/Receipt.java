package com.amazon.device.iap.model;

import org.json.JSONObject;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Amazon Appstore SDK, which is not served here. Its PurchasingService answers
 * unpaid: no purchase ever goes through.
 * <p/>
 * The proof of one purchase. PurchasingService hands out none (nothing is ever bought).
 */
public final class Receipt {

    private final String receiptId;
    private final String sku;
    private final String termSku;
    private final ProductType productType;
    private final Date purchaseDate;
    private final boolean canceled;

    public Receipt(String receiptId, String sku, String termSku, ProductType productType, Date purchaseDate, boolean canceled) {
        this.receiptId = receiptId;
        this.sku = sku;
        this.termSku = termSku;
        this.productType = productType;
        this.purchaseDate = purchaseDate;
        this.canceled = canceled;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    public String getTermSku() {
        return termSku;
    }

    public ProductType getProductType() {
        return productType;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public JSONObject toJSON() {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("receiptId", receiptId);
        fields.put("sku", sku);
        fields.put("termSku", termSku);
        fields.put("itemType", String.valueOf(productType));
        fields.put("purchaseDate", purchaseDate.getTime());
        fields.put("canceled", canceled);
        return new JSONObject(fields);
    }
}
