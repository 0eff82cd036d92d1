package com.valderio.fire.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ParticleFileWriter {

    /**
     * Writes the text as fileName in the context's files dir, where Gdx.files.local(fileName)
     * reads it.
     */
    public static void write(Context context, String text, String fileName) {
        // MODE_PRIVATE overwrites an existing file of that name. The stream closes even when the
        // write fails.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Rethrown unchecked, with the IOException kept as the cause.
            throw new IllegalStateException("Can't write " + fileName, e);
        }
    }
}
