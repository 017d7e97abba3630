/*
 * Holds a styleable attribute array for a circular image view, plus the position of each attribute
 * within that array, from 0 to 3.
 */
package app.res;

public final class CircleImageStyleable {
    public static final int[] CircleImageView = {
            2130837594,
            2130837595,
            2130837596,
            2130837597};
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;

}
