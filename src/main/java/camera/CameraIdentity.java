/*
 * An abstract pair of a camera id string and a config, compared in CameraId.equals.
 */
package camera;

import G.d0_2;

public abstract class CameraIdentity {
    public abstract d0_2 getCameraConfig();

    public abstract String getCameraId();
}
