package app.barcode.action;

import androidx.lifecycle.E0_2;

import aa.M_2;

import ca.l_2;

public final class EventViewModel extends E0_2 {
    public final l_2 events = M_2.a(1, 6, null);
    /**
     * Initializers run in textual order, so events must stay declared above state; otherwise state
     * would be derived from null.
     */
    public final da.e_2 state = M_2.R(events);
}
