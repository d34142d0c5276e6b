/*
 * Envelope Gson fills from JSON replies: status code, message and typed payload.
 */
package com.ixnenor.hapjia.http;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {
    public int code;
    public String message;
    public T data;
}
