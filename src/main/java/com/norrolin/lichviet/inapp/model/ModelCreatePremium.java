/*
 * Holds the fields of a premium-creation record: package type, product id, purchase token,
 * transaction form and id, secret key and user id. It has only setters and nothing in it reads the
 * fields back. Fields left unset stay at 0 or null.
 */
package com.norrolin.lichviet.inapp.model;

public class ModelCreatePremium {
    private int premiumType;
    private String productId;
    private String purchaseToken;
    private String transactionForm;
    private String transactionId;
    private String secretKey;
    private int userId;

    public void setPremiumType(int premiumType) {
        this.premiumType = premiumType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setTransactionForm(String transactionForm) {
        this.transactionForm = transactionForm;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
