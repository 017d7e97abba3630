package app.ui.model;

/**
 * Holds only the count; the text passed to the constructor is not kept.
 */
public class ZikrEntry {
    public int count;

    public ZikrEntry(String text, int count) {
        this.count = count;
    }
}
