/*
 * An immutable value pairing a camera id string with a d_2 config, both required to be non-null.
 * Equality compares the CameraIdentity getters, so any CameraIdentity with equal values compares
 * equal.
 */
package camera;

import G.d0_2;
import G.d_2;

public final class CameraId extends CameraIdentity {
    public final String cameraIdString;
    public final d_2 cameraConfigId;

    public CameraId(String cameraId, d_2 cameraConfigId) {
        // Rejecting null here lets equals, hashCode and toString use both fields without null
        // checks.
        if (cameraId == null) {
            throw new NullPointerException("Null cameraIdString");
        }
        this.cameraIdString = cameraId;
        if (cameraConfigId == null) {
            throw new NullPointerException("Null cameraConfigId");
        }
        this.cameraConfigId = cameraConfigId;
    }

    @Override
    public final d0_2 getCameraConfig() {
        return this.cameraConfigId;
    }

    @Override
    public final String getCameraId() {
        return this.cameraIdString;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CameraIdentity) {
            CameraIdentity that = (CameraIdentity) obj;
            if (this.cameraIdString.equals(that.getCameraId()) && this.cameraConfigId.equals(that.getCameraConfig())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Products wrap on int overflow: with both hash codes 0, (0 ^ 1000003) * 1000003 wraps to
        // -721379959, and XOR with 0 leaves that value.
        int h = ((this.cameraIdString.hashCode() ^ 1000003) * 1000003) ^ this.cameraConfigId.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "CameraId{cameraIdString=" + this.cameraIdString + ", cameraConfigId=" + this.cameraConfigId + "}";
    }
}
