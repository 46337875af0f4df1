/*
 * Five shared StateToken constants, each created once at class load and labelled with its own name
 * string, giving single instances that can serve as markers.
 */
package coroutine;

import concurrent.StateToken;

public abstract class CoroutineStates {
    public static final StateToken stateReg = new StateToken("STATE_REG");
    public static final StateToken stateCompleted = new StateToken("STATE_COMPLETED");
    public static final StateToken stateCancelled = new StateToken("STATE_CANCELLED");
    public static final StateToken noResult = new StateToken("NO_RESULT");
    public static final StateToken paramClause0 = new StateToken("PARAM_CLAUSE_0");
}
