/*
 * Holds one ShapeItem and cancels it when j() is called.
 */
package app.net;

public final class CancelOnStopJob extends Na.g_2 {
    public final ShapeItem job;

    public CancelOnStopJob(ShapeItem job) {
        super();
        this.job = job;
    }

    @Override
    public final void j() {
        job.cancel();
    }
}
