/*
 * Integer ids for data binding variable names, with _all fixed at zero.
 */
package com.ixnenor.hapjia;

public class BR {
  public static final int _all = 0;

  public static final int menu = 5;

  public static final int showAddCard = 1;

  public static final int showDistributor = 3;

  public static final int title = 4;

  public static final int viewmodel = 2;
}
