package com.meltenex.sheepmergefight;

/**
 * ID of the single font resource. It must be loaded through the resources API; the int is not a
 * typeface.
 */
public final class R$font {
  public static final int font = 0x7f090000;

  /**
   * Private so this constants-only holder is never instantiated.
   */
  private R$font() {}
}
