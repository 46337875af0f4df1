/*
 * Single shared, stateless LogoItem instance, reached through DEFAULT.
 */
package app.compat2;

public final class DefaultSource implements LogoItem {
   
   public static final DefaultSource DEFAULT;
   
   static {
      DEFAULT = new DefaultSource();
   }
}
