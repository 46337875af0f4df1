/*
 * Builds two lookup arrays once, at class initialization, each indexed by an enum constant's
 * ordinal and holding a branch number from 1 to 3.
 */
package ads.privacy;

import ads.config.IdentifierMode;

// Ordinal-to-branch tables used by switches over AdIdPolicy and IdentifierMode.
public abstract class AdIdPolicyMapping {
  public static final int[] $EnumSwitchMapping$0;
  public static final int[] $EnumSwitchMapping$1;

  static {
    int[] policyMapping = new int[AdIdPolicy.values().length];
    // For example, DISABLE_ID has ordinal 1, so policyMapping[1] becomes 1; all three AdIdPolicy
    // constants receive a nonzero entry.
    policyMapping[AdIdPolicy.DISABLE_ID.ordinal()] = 1;
    policyMapping[AdIdPolicy.FALLBACK.ordinal()] = 2;
    policyMapping[AdIdPolicy.ALLOW_ID.ordinal()] = 3;
    $EnumSwitchMapping$0 = policyMapping;
    // Sized from IdentifierMode.values(), so any constant not assigned below would keep the
    // default 0.
    int[] modeMapping = new int[IdentifierMode.values().length];
    modeMapping[IdentifierMode.DISABLE_ID.ordinal()] = 1;
    modeMapping[IdentifierMode.ALLOW_ID.ordinal()] = 2;
    modeMapping[IdentifierMode.LEGACY.ordinal()] = 3;
    $EnumSwitchMapping$1 = modeMapping;
  }
}
