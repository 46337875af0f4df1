package app.compat;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Static one-line wrappers over platform APIs: one marks an EditText as a handwriting delegate,
 * and the others create builders for adservices measurement deletion and web-source registration
 * requests. Each builder is returned untouched, so callers set fields and call build themselves.
 */
public abstract class PlatformApiCompat {

    public static void enableHandwritingDelegate(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }

    public static void noOp() {
        // nothing to do
    }

    public static DeletionRequest.Builder newDeletionRequestBuilder() {
        return new DeletionRequest.Builder();
    }

    public static WebSourceParams.Builder newWebSourceParamsBuilder(Uri registrationUri) {
        return new WebSourceParams.Builder(registrationUri);
    }

    /**
     * The params list and top-origin URI are passed straight to the platform builder.
     */
    public static WebSourceRegistrationRequest.Builder newWebSourceRegistrationRequestBuilder(
            ArrayList<WebSourceParams> params,
            Uri topOriginUri
    ) {
        return new WebSourceRegistrationRequest.Builder(params, topOriginUri);
    }
}
