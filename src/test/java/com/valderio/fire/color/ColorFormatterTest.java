/*
 * Checks that ColorFormatter.format writes red, green and blue as value/255, ignoring alpha.
 */
package com.valderio.fire.color;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColorFormatterTest {

    @Test
    public void writesEachChannelAsAFractionAndLeavesOutAlpha() {
        // Example: 0x1F is 31, and 31/255 gives 0.12156863; the second case's zero alpha changes
        // nothing.
        assertEquals("colors0: 1.0\ncolors1: 0.12156863\ncolors2: 0.047058824\n",
                ColorFormatter.format(0xFFFF1F0C));
        assertEquals("colors0: 0.0\ncolors1: 1.0\ncolors2: 0.5019608\n",
                ColorFormatter.format(0x0000FF80));
    }
}
