package com.meltenex.sheepmergefight;

/**
 * These are color resource IDs, not ARGB values. Resolve them with getColor before drawing, or the
 * ID's bits get painted as a color.
 */
public final class R$color {
  public static final int black = 0x7f060041;

  public static final int purple_200 = 0x7f060079;

  public static final int purple_500 = 0x7f06007a;

  public static final int purple_700 = 0x7f06007b;

  public static final int teal_200 = 0x7f060088;

  public static final int teal_700 = 0x7f060089;

  public static final int white = 0x7f0600c4;

  /**
   * Private so this constants-only holder is never instantiated.
   */
  private R$color() {}
}
