/*
 * Holds one shared ObjectAnimator, created unconfigured when the class loads.
 */
package app.keyboard;

public abstract class AnimatorHolder
{
    public static android.animation.ValueAnimator defaultAnimator = new android.animation.ObjectAnimator();
}
