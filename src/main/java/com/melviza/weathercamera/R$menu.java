/*
 * Holds the single menu resource ID, which uses type byte 0x0b.
 */
package com.melviza.weathercamera;

public final class R$menu {
    public static final int main=0x7f0b0000;
  }
