/*
 * Receives a call's outcome: onFailure with the IOException, or onResponse with the response.
 */
package app.network;

import java.io.IOException;

import app.network.u0_2;

public interface Callback2 {
    void onFailure(Call call, IOException exception);

    void onResponse(Call call, u0_2 response);
}
