package com.meltenex.sheepmergefight;

/**
 * Launcher icons live in mipmap resources so a launcher can pick a density higher than the
 * device's own.
 */
public final class R$mipmap {
  public static final int ic_launcher = 0x7f0f0001;

  public static final int ic_launcher_foreground = 0x7f0f0002;

  public static final int ic_launcher_round = 0x7f0f0003;

  /**
   * Private so this constants-only holder is never instantiated.
   */
  private R$mipmap() {}
}
