/*
 * Converts between Bitmaps and Base64 text using android.util.Base64 DEFAULT flags, which insert
 * line breaks into encoded output. Encoding compresses the bitmap to JPEG at quality 30, so a
 * bitmap-to-string-to-bitmap round trip loses detail and any transparency.
 */
package com.tellarix.mimi.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Utils {
    /**
     * bitmap转为base64
     */
    @SuppressLint("NewApi")
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 30 keeps the encoded string short at the cost of image fidelity.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Stays null when the bitmap is null or when writing the stream fails.
        return result;
    }


    public static Bitmap base64ToBitmap(String imgStr) {
        // 对字节数组字符串进行Base64解码并生成图片
        byte[] imageByte = Base64.decode(imgStr,Base64.DEFAULT );
        // decodeByteArray returns null when the decoded bytes are not a supported image format.
        return BitmapFactory.decodeByteArray(imageByte,0,imageByte.length);
    }

    public static String base64ToString(String imgStr) {
        byte[] imageByte = Base64.decode(imgStr,Base64.DEFAULT );
        // Builds the string with the platform default charset.
        return new String(imageByte);
    }
}
