/*
 * Defines three opt-in consent states, each carrying a fixed lowercase string returned by
 * getValue.
 */
package ads.privacy;

import org.jetbrains.annotations.NotNull;

public enum OptInState {
  UNKNOWN("unknown"),
  OPT_IN("opted_in"),
  OPT_OUT("opted_out");

  @NotNull
  private final String value;

  OptInState(String value) {
    this.value = value;
  }

  @NotNull
  public final String getValue() {
    return value;
  }
}
