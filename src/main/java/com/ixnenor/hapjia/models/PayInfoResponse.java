package com.ixnenor.hapjia.models;

public class PayInfoResponse {
}
