/*
 * Exposes one permission name as a string constant inside the nested permission class.
 */
package com.ixnenor.hapjia;

public final class Manifest {
  public static final class permission {
    public static final String hapjia = "getui.permission.GetuiService.com.ixnenor.hapjia";
  }
}
