package a.b.k;

import java.util.List;

import app.ui.model.ZikrEntry;

/**
 * Holds the theme list that StartActivity fills at launch and reads by position.
 */
public class k {
    public static final k i = new k();
    public List<ZikrEntry> s;
}
