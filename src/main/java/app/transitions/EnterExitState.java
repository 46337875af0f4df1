package app.transitions;

/**
 * Phases of an enter/exit transition, in the order PreEnter, Visible, PostExit.
 */
public enum EnterExitState
{
    PreEnter,
    Visible,
    PostExit;
}
