/*
 * Common type for banner entries, each identified by a long id.
 */
package app.history;

public interface BannerItem {
    long getId();
}
