/*
 * Holds app-wide static values: ad unit ids, feed and store links, and slots for a picked image.
 * It also converts bitmaps to and from Base64 text, which is how CallingAct stores the caller
 * photo as a preferences string and reads it back.
 */
package com.dorvabex.fakecall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Global {

    public static Uri selectedImageUri = null;
    public static Bitmap tmpbitmap = null;
    public static String bannerid1 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String bannerid2 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String interid = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String ExitURL ="http://feeds.example/exit.xml";
    public static String HelptodeveloperURL = "http://feeds.example/helptodev.xml";
    public static String TicktostartURL = "http://feeds.example/ticktostart.xml";
    public static String link1 = "playstore.com";
    public static String link2 = "playstore.com";
    public static String link3 = "playstore.com";
    public static String link4 = "playstore.com";
    public static String link5 = "playstore.com";


    /**
     * Encodes as PNG, which is lossless, so the quality value of 100 has no effect. Base64.DEFAULT
     * inserts line breaks, and StringToBitMap decodes with the same flag.
     */
    public static String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Returns null when the text is not valid Base64; decodeByteArray also returns null when the
     * bytes are not an image.
     */
    public static Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0,
                    encodeByte.length);
        } catch (Exception e) {
            return null;
        }
    }

}
