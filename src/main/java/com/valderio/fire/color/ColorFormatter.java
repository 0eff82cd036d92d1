package com.valderio.fire.color;

public class ColorFormatter {

    /**
     * The three Tint lines of the particle templates, each channel as a float from 0 to 1: 0xFFFF1F0C
     * gives "colors0: 1.0\ncolors1: 0.12156863\ncolors2: 0.047058824\n". Alpha is not written.
     */
    public static String format(int color) {
        // Masking after each shift drops alpha and the sign bits that >> copies down. Dividing by
        // 255f keeps the result a float.
        return "colors0: " + ((color >> 16) & 0xFF) / 255f + "\n"
                + "colors1: " + ((color >> 8) & 0xFF) / 255f + "\n"
                + "colors2: " + (color & 0xFF) / 255f + "\n";
    }
}
