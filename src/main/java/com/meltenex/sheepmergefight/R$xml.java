package com.meltenex.sheepmergefight;

/**
 * IDs of XML configuration resources. These rules take effect through references by name rather
 * than through these ints.
 */
public final class R$xml {
  public static final int backup_rules = 0x7f150000;

  public static final int data_extraction_rules = 0x7f150001;

  public static final int network_security_config = 0x7f150002;

  /**
   * Private so this constants-only holder is never instantiated.
   */
  private R$xml() {}
}
