/*
 * Holds a fixed ad unit id for subclasses; the default static-unit factory returns null, so
 * callers must expect null unless a subclass overrides it.
 */
package app.advertising;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;

public abstract class BaseAdUnitProvider {

    private final String adUnitId;

    public BaseAdUnitProvider(@NonNull String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    public ContentAdUnit createStaticAdUnit(@NonNull IAdExecutionContext context) {
        return null;
    }
}
