/*
 * Declares three policy values for advertising-identifier handling, consumed by switch mapping
 * tables.
 */
package ads.privacy;

public enum AdIdPolicy {
  ALLOW_ID,
  DISABLE_ID,
  FALLBACK,
}
