/*
 * One process-wide instance; themes stays null until assigned, and every reader shares that list.
 */
package app.ui.model;

import java.util.List;

/**
 * Holds the theme list that StartActivity fills at launch and reads by position.
 */
public class ThemeHolder {
    public static final ThemeHolder instance = new ThemeHolder();
    public List<ZikrEntry> themes;
}
