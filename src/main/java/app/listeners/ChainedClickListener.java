package app.listeners;

/**
 * Click listener that forwards each click to up to two listeners, first then second, skipping any
 * that is null.
 */
public final class ChainedClickListener implements android.view.View.OnClickListener
{
    public android.view.View.OnClickListener firstListener;
    public android.view.View.OnClickListener secondListener;

    @Override
    public final void onClick(android.view.View view)
    {
        android.view.View.OnClickListener listener;
        if ((listener = firstListener) != null) {
            listener.onClick(view);
        }
        // The second field is read only after the first listener returns, so a change made there
        // applies to this click.
        if ((listener = secondListener) != null) {
            listener.onClick(view);
        }
    }
}
