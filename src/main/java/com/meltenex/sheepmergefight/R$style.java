package com.meltenex.sheepmergefight;

/**
 * Style IDs. An underscore here stands for a dot in the XML style name, so Theme_BaseDialog refers
 * to Theme.BaseDialog.
 */
public final class R$style {
  public static final int FullScreenDrawDialog = 0x7f1300c7;

  public static final int Theme_BaseDialog = 0x7f130134;

  public static final int Theme_SheepMergeFight = 0x7f130138;

  /**
   * Private so this constants-only holder is never instantiated.
   */
  private R$style() {}
}
