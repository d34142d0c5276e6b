/*
 * Empty class in the app package with no fields or methods.
 */
package com.ixnenor.hapjia;

public class DataBindingInfo {
}
