package com.melmebex.utility;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's own copies of the photos the user picks, kept in CONSTANTS.DIRECTORY_PATH.
 */
public class Photos {

    /**
     * Copies the photo at path to NAME.jpg in the app's folder, so that what is later written to
     * the copy leaves the user's photo alone. Returns the copy's path.
     */
    public static String cache(Context context, String name, String path) throws IOException {
        // Joined without a separator, so DIRECTORY_PATH must end with one. An existing NAME.jpg is
        // overwritten.
        String copy = CONSTANTS.DIRECTORY_PATH + name + ".jpg";
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // read returns at least one byte or -1 at the end, so the loop stops only at the end
            // of the file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy;
    }

    /**
     * Writes the bitmap to path as a JPEG; a failure is logged.
     */
    public static void writeBitmapToFile(String path, Bitmap bitmap) {
        // A file that cannot be opened lands in the catch; nothing is thrown to the caller.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // JPEG quality 90 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.e("Photos", e.getMessage());
        }
    }
}
