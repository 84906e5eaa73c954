/*
 * A phrasebook category made of three strings. Only getters are provided, so the values are fixed
 * once the full constructor sets them; the no-argument constructor leaves all three null.
 */
package com.norrinia.conversation.data.model;

/**
 * A phrasebook category. orderId "-1" is the search entry and "0" the pinned phrases.
 */
public class PhrasebookCategory {

    private String categoryId;
    private String categoryName;
    private String orderId;

    public PhrasebookCategory() {
    }

    public PhrasebookCategory(String categoryId, String categoryName, String orderId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.orderId = orderId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getOrderId() {
        return orderId;
    }
}
