/*
 * Mutable width and height pair; both fields can be reassigned after construction.
 */
package app.barcode.design2;

public final class Dimensions {
    public int width;
    public int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
