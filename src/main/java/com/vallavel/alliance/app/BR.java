/*
 * Assigns each data-binding property name a fixed integer id from 0 to 13; the mapper's
 * InnerBrLookup table turns these same ids back into the same names.
 */
package com.vallavel.alliance.app;

public class BR {
  public static final int _all = 0;

  public static final int component = 1;

  public static final int configItem = 2;

  public static final int configViewModel = 3;

  public static final int controller = 4;

  public static final int details = 5;

  public static final int group = 6;

  public static final int isEmpty = 7;

  public static final int isLoading = 8;

  public static final int item = 9;

  public static final int logoUrl = 10;

  public static final int rightAligned = 11;

  public static final int viewModel = 12;

  public static final int vm = 13;
}
