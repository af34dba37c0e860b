package com.telrenia.store;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Holds the app's C2D_MESSAGE permission name, prefixed with the application ID.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.telrenia.store.permission.C2D_MESSAGE";
  }
}
