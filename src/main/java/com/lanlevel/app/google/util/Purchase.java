/*
 * Parses the purchase JSON once, in the constructor, and keeps the raw text and its signature next
 * to the fields it reads, so getOriginalJson returns the text unchanged.
 */
package com.lanlevel.app.google.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it: its JSON data and the signature of that data.
 */
public class Purchase {

    private final String originalJson;
    private final String signature;
    private final String sku;
    private final String developerPayload;
    private final String token;

    public Purchase(String json, String signature) throws JSONException {
        // Malformed JSON throws JSONException here, before any field is set.
        JSONObject o = new JSONObject(json);
        this.originalJson = json;
        this.signature = signature;
        this.sku = o.optString("productId");
        this.developerPayload = o.optString("developerPayload");
        // optString yields "" for a missing key, so the token is purchaseToken, else token, else
        // "". The sku and payload likewise default to "".
        this.token = o.optString("purchaseToken", o.optString("token"));
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase: " + originalJson;
    }
}
