/*
 * Holds three int order counts, waitPayNum, waitEvaluate and processingNum, each 0 when not set.
 */
package com.ixnenor.hapjia.models;

public class OrderNumRepsonse {
    private int waitPayNum;
    private int waitEvaluate;
    private int processingNum;
    public int getWaitPayNum() { return waitPayNum; }
    public int getWaitEvaluate() { return waitEvaluate; }
    public int getProcessingNum() { return processingNum; }
}
