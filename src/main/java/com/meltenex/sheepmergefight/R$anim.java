package com.meltenex.sheepmergefight;

/**
 * Animation resource IDs. These are compile-time constants that get copied into calling code, so
 * refer to them by name and never save the numbers.
 */
public final class R$anim {
  public static final int animator_full_screen_in = 0x7f01000c;

  public static final int animator_full_screen_out = 0x7f01000d;

  /**
   * Private so this constants-only holder is never instantiated.
   */
  private R$anim() {}
}
