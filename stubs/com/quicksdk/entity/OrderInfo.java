/* Stand-in for the QuickSDK channel SDK's order, filled from the page's order JSON. */
package com.quicksdk.entity;

public class OrderInfo {
    private String cpOrderID;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }
}
