/*
 * A screen action that asks to open the design screen with a given style URI, compared and hashed
 * by that URI alone.
 */
package templates

import android.net.Uri

public class OpenDesignWithStyle(val styleUri: Uri) : ScreenAction {
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other !is templates.OpenDesignWithStyle) {
            return false
        }
        val that = other
        if (this.styleUri != that.styleUri) {
            return false
        }
        return true
    }

    /**
     * Only styleUri is hashed, which matches equals, so equal actions hash alike.
     */
    public override fun hashCode(): kotlin.Int {
        return styleUri.hashCode()
    }

    /**
     * The printed label is OpenDesignScreenWithStyle, which differs from the class name.
     */
    public override fun toString(): kotlin.String {
        return "OpenDesignScreenWithStyle(styleUri=" + this.styleUri + ")"
    }
}
