/*
 * Static string helpers: plain concatenation, a message prefixed with a parser's position
 * description, a seeded StringBuilder, and adding a ZikrEntry to a raw list.
 */
package app.xml;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.ui.model.ZikrEntry;

public class Strings {
    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * Appends to the caller's builder, so any earlier content stays in front of the position text
     * in the returned string.
     */
    public static String appendWithPosition(XmlPullParser parser, StringBuilder builder, String message) {
        builder.append(parser.getPositionDescription());
        builder.append(message);
        return builder.toString();
    }

    public static StringBuilder newStringBuilder(String initial) {
        StringBuilder builder = new StringBuilder();
        builder.append(initial);
        return builder;
    }

    /**
     * The label is passed on, but ZikrEntry keeps only the image resource.
     */
    public static void addZikrEntry(String label, int imageResource, List list) {
        list.add(new ZikrEntry(label, imageResource));
    }

}
