/** Stand-in for the channel SDK. */
package com.zenrotor.gamesdk.model;

public class PaymentErrorMsg {
    public String msg;
}
