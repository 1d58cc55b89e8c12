package com.brivania.cartoonportrait.handler;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.brivania.cartoonportrait.handler";
  public static final String BUILD_TYPE = "release";
}
