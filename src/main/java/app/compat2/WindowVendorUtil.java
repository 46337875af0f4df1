/*
 * Reads the vendor API level of the window extensions and returns 0 when the extensions classes
 * are missing or the call is unsupported.
 */
package app.compat2;

import androidx.window.extensions.WindowExtensions;
import androidx.window.extensions.WindowExtensionsProvider;

import kotlin.jvm.internal.Reflection;

public abstract class WindowVendorUtil {
   
   static {
      // The static block only computes the simple class name and discards it.
      Reflection.getOrCreateKotlinClass(WindowVendorUtil.class).getSimpleName();
   }
   
   /** Returns the vendor API level of the window extensions, or 0 when they are unavailable. */
   public static int vendorApiLevel() {
      int vendorApiLevel;
      try {
         WindowExtensions windowExtensions = WindowExtensionsProvider.getWindowExtensions();
         vendorApiLevel = windowExtensions.getVendorApiLevel();
      }
      catch (final NoClassDefFoundError | UnsupportedOperationException noClassDefFoundError) {
         vendorApiLevel = 0;
      }
      return vendorApiLevel;
   }
}
