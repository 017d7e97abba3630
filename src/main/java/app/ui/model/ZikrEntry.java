package app.ui.model;

/**
 * Holds only the image resource; the text passed to the constructor is not kept.
 */
public class ZikrEntry {
    public int imageResource;

    public ZikrEntry(String text, int imageResource) {
        this.imageResource = imageResource;
    }
}
