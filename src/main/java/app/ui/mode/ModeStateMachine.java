/*
 * Turns a fill mode plus three integer values into a style object. invoke receives six arguments
 * (a Unit, the mode, three numbers and a continuation), copies them into a fresh instance and runs
 * invokeSuspend at once. invokeSuspend reads those fields back and returns the matching style
 * without ever suspending.
 */
package app.ui.mode;

import fill.FillMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import barcode.style.SolidStyle;
import style.ThreeColorStyle;
import style.TwoColorStyle;

public final class ModeStateMachine extends I9.j implements Q9.q_2 {
    /**
     * These four fields carry the arguments from invoke to invokeSuspend; they are set only on the
     * fresh instance that invoke creates.
     */
    public FillMode fillStyle;
    public int firstValue;
    public int secondValue;
    public int thirdValue;

    public ModeStateMachine(G9.b_2 continuation) {
        // The 6 passed up matches the six parameters of invoke.
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object unitArg, Object modeArg, Object firstArg, Object secondArg, Object thirdArg, Object continuationArg) {
        Unit unit = (Unit) unitArg;
        FillMode fillMode = (FillMode) modeArg;
        int first = ((Number) firstArg).intValue();
        int second = ((Number) secondArg).intValue();
        int third = ((Number) thirdArg).intValue();
        G9.b_2 continuation = (G9.b_2) continuationArg;
        // A new instance per call keeps separate invocations from sharing fields; the Unit
        // argument is not used.
        ModeStateMachine machine = new ModeStateMachine(continuation);
        machine.fillStyle = fillMode;
        machine.firstValue = first;
        machine.secondValue = second;
        machine.thirdValue = third;
        return machine.invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H9.a_2 coroutineSingletons = H9.a_2.COROUTINE_SUSPENDED;
        G9.d_2.Y(result);
        FillMode fillMode = this.fillStyle;
        int first = this.firstValue;
        int second = this.secondValue;
        int third = this.thirdValue;
        Object style;
        // Picks the style type by the fill mode's position
        switch (fillMode.ordinal()) {
            // Solid uses only the second value; for example, first 10, second 20 and third 30 give
            // SolidStyle(20).
            case 0:
                style = new SolidStyle(second);
                break;
            case 1:
                style = new ThreeColorStyle(first, second, third);
                break;
            // Two-color takes the first two values, so the same inputs give TwoColorStyle(10, 20)
            // and 30 is dropped.
            case 2:
                style = new TwoColorStyle(first, second);
                break;
            default:
                // Reached only if FillMode has a constant beyond position 2.
                throw new NoWhenBranchMatchedException();
        }
        return style;
    }
}
