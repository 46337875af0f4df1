/*
 * Interface whose resolve maps a request and a response to a p0_2, with a shared b_2 constant and
 * a started flag.
 */
package app.network;

import app.network.b_2;
import app.network.p0_2;
import app.network.u0_2;
import app.network.z0_2;

public interface Module {
    p0_2 resolve(z0_2 request, u0_2 response);

    b_2 instance = new b_2();
    /**
     * computeStarted builds an Aa.b_2 and returns true, so started is true once the interface has
     * initialized.
     */
    boolean started = computeStarted();

    // Runs once when the interface is initialized.
    static boolean computeStarted() {
        new Aa.b_2(null, 1, null);
        return true;
    }
}
