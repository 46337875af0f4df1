/*
 * Marker interface for result-screen commands that adds no members to AdShowCommand.
 */
package app.barcode.design;

import ads.display.AdShowCommand;

public interface ResultScreenArgs extends AdShowCommand {
}
