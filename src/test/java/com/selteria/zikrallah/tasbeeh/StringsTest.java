/*
 * Checks the Strings helpers: concatenation, building a parser message with its position, and
 * adding a ZikrEntry to a list.
 */
package com.selteria.zikrallah.tasbeeh;

import static org.junit.Assert.assertEquals;

import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import app.ui.model.ZikrEntry;
import app.xml.Strings;

@RunWith(RobolectricTestRunner.class)
public class StringsTest {

    @Test
    public void textHelpers() throws Exception {
        assertEquals("ab", Strings.concat("a", "b"));
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<zikr/>"));
        // next() moves onto the zikr start tag, so the position description names a real place in
        // the input.
        parser.next();
        StringBuilder builder = Strings.newStringBuilder("at ");
        // The helper appends the parser position and then the suffix to the builder's text and
        // returns the whole as a String.
        assertEquals("at " + parser.getPositionDescription() + ": bad", Strings.appendWithPosition(parser, builder, ": bad"));
        List<ZikrEntry> list = new ArrayList<>();
        Strings.addZikrEntry("label", 33, list);
        // The number passed in is stored as the entry's imageResource.
        assertEquals(33, list.get(0).imageResource);
    }
}
