package com.soldetia.jzmnq.zjb;

/**
 * Event ids of the calls sent to the page.
 */
public class ActionType {
    /** The result of a purchase, the same event as a failed purchase reply. */
    public static final int PaymentResult = 106;
}
