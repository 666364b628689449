/*
 * Reads images from content Uris or file paths, downsampled toward a requested size (600x600 by
 * default). Uri reads are also turned upright from EXIF orientation. Each read decodes twice: a
 * bounds-only pass fills outWidth and outHeight, getSampleSize turns those into inSampleSize, and
 * a second pass decodes the pixels. correctionOrientation relies on getFilePath to find a
 * filesystem path for ExifInterface. Without a path it falls back to an opened file descriptor on
 * API 24 and later.
 */
package com.tellarix.mimi.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {


    /**
     * Uses the default 600x600 target; see the four-argument overload.
     */
    public static Bitmap readBitmapFromFileDescriptor(ContentResolver contentResolver, Uri data) {
        return readBitmapFromFileDescriptor(contentResolver,data, 600,600);
    }

    /**
     * Returns the Uri's own path for no scheme or the file scheme, and the DATA column for content
     * Uris. It returns null for a null Uri, any other scheme, a null cursor or a missing column.
     */
    public static String getFilePath(ContentResolver contentResolver, Uri data) {
        String realPath = null;
        if (data == null) {
            return null;
        }
        String scheme = data.getScheme();
        if (scheme == null) {
            realPath = data.getPath();
        } else {
            if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                realPath = data.getPath();
            } else {
                if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    // Only the DATA column is requested, and only the first row is read.
                    Cursor cursor = contentResolver.query(data, new String[]{MediaStore.Images.ImageColumns.DATA},
                            null, null, null);
                    if (null == cursor) {
                        return null;
                    }
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            realPath = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }

            }
        }
        return realPath;
    }

    /**
     * Returns a rotated copy for EXIF orientations of 90, 180 or 270 degrees. Mirrored or
     * undefined orientations, no EXIF source, or an I/O failure return the input bitmap unchanged.
     */
    public static Bitmap correctionOrientation(ContentResolver cr,Uri data,Bitmap bitmap){
        String realPath = getFilePath(cr, data);
        ExifInterface exif = null;
        try {
            if (realPath != null) {
                exif = new ExifInterface(realPath);
            }else{
                // The ExifInterface(FileDescriptor) constructor needs API 24, so below N a Uri
                // with no path gets no orientation read.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                    ParcelFileDescriptor parcelFileDescriptor= cr.openFileDescriptor(data,"r");
                    exif = new ExifInterface(parcelFileDescriptor.getFileDescriptor());
                    parcelFileDescriptor.close();
                }
            }
        } catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        if(exif!=null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            int degree = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            if (degree != 0) {
                Matrix m = new Matrix();
                m.postRotate(degree);
                // Rotating by 90 or 270 swaps width and height in the new bitmap; filter true
                // smooths the resampling.
                Bitmap newBitmap = Bitmap.createBitmap(bitmap,
                        0,
                        0,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        m,
                        true);
                if(newBitmap!=null){
                    return newBitmap;
                }
            }
        }
        return bitmap;
    }

    /**
     * Decodes bounds first, then picks the sample size with getSampleSize, as the file path
     * version does.
     */
    public static Bitmap readBitmapFromFileDescriptor(ContentResolver contentResolver, Uri data,int width, int height) {

        try {
            InputStream inputStream =  contentResolver.openInputStream(data);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass only measures the image, but it consumes the stream, which is why the
            // stream is closed and reopened before the real decode.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream,null,options);
            options.inJustDecodeBounds = false;
            // 设置缩放比例
            options.inSampleSize = getSampleSize(options, width, height);
            inputStream.close();
            // 重新读取图片
            inputStream = contentResolver.openInputStream(data);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if(inputStream!=null){
                inputStream.close();
            }

            // Orientation is corrected after sampling, so the rotation works on the smaller
            // bitmap.
            return correctionOrientation(contentResolver,data,bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null means the Uri could not be opened or read.
        return null;
    }

    /**
     * Uses the default 600x600 target, the same as the Uri overload.
     */
    public static Bitmap readBitmapFromFileDescriptor(String filePath) {
        return readBitmapFromFileDescriptor(filePath,600,600);
    }


    /**
     * The sample size comes from getSampleSize. Any exception yields null.
     */
    public static Bitmap readBitmapFromFileDescriptor(String filePath,int REQUIRED_WIDTH, int REQUIRED_HEIGHT) {

        try {
            FileInputStream inputStream = new FileInputStream(filePath);

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds-only pass fills outWidth and outHeight for getSampleSize without
            // allocating pixels.
            BitmapFactory.decodeFileDescriptor(inputStream.getFD(), null, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = getSampleSize(options, REQUIRED_WIDTH, REQUIRED_HEIGHT);
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(inputStream.getFD(), null, options);
            inputStream.close();
            // Unlike the Uri overload, no EXIF rotation is applied to this result.
            return  bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  null;
    }

    /**
     * The sample size comes from the shorter side of the decoded bounds. For example, a 4000x3000
     * image with 600x600 required gives round(3000 / 600) = 5.
     */
    private static int getSampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        // Images at or under the target in both dimensions keep 1. Rounding can also give 1: 700 /
        // 600 rounds to 1.
        if (height > requiredHeight || width > requiredWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) requiredHeight);
            } else {
                // A portrait 1000x2000 image against 600x600 divides the width: round(1000 / 600)
                // = 2.
                inSampleSize = Math.round((float) width / (float) requiredWidth);
            }
        }
        return inSampleSize;
    }

}
