/*
 * Holds the permission name string used for C2D messaging.
 */
package com.dranorel.venus;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.dranorel.venus.permission.C2D_MESSAGE";
  }
}
