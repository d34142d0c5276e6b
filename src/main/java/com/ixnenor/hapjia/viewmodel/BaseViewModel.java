/*
 * Empty class that declares no fields or methods.
 */
package com.ixnenor.hapjia.viewmodel;

public class BaseViewModel {
}
