package com.meltenex.sheepmergefight;

/**
 * IDs of raw audio resources. A player or sound pool must open them through the resources; the
 * ints carry no audio data.
 */
public final class R$raw {
  public static final int bgm = 0x7f110003;

  public static final int click = 0x7f110004;

  public static final int merge = 0x7f110005;

  public static final int reward = 0x7f110007;

  /**
   * Private so this constants-only holder is never instantiated.
   */
  private R$raw() {}
}
