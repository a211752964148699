package com.meltenex.sheepmergefight;

/**
 * The int is only the ID of the array named special. Resolve it through Resources before reading
 * any items.
 */
public final class R$array {
  public static final int special = 0x7f030002;

  /**
   * Private so this constants-only holder is never instantiated.
   */
  private R$array() {}
}
