/*
 * Serializable, with four public String fields about a payment: integral, shopName, integralLeft
 * and payTime.
 */
package com.ixnenor.hapjia.models;

import java.io.Serializable;

public class PushPayResultModel implements Serializable {
    public String integral;
    public String shopName;
    public String integralLeft;
    public String payTime;
}
