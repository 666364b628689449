/*
 * Static helpers that load images into ImageViews through Glide, one overload per source type: URL
 * string, Bitmap, resource id, Drawable or Uri. Variants crop to a circle, round the corners or
 * grab one video frame. Every Glide request except loadVideoScreenshot is bound to the application
 * instance, not to the view's activity, so it is not tied to that activity's lifecycle.
 */
package com.tellarix.mimi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.tellarix.mimi.MmApplication;

import java.security.MessageDigest;

/**
 * 图片加载工具类
 */
public class GlideUtils {

    /**
     * @param url 链接
     * @param img View
     * 加载图片
     */
    public static void setImages(String url, ImageView img) {
        // With defaultId 0 an empty url clears the view, and a failed load has no error image.
        setImages(url, img, 0);
    }

    /**
     * @param url 链接
     * @param img View
     * @param defaultId View的占位默认图片
     * 加载图片
     */
    public static void setImages(String url, ImageView img, int defaultId) {

        // An empty url skips Glide and shows defaultId at once; for other urls defaultId appears
        // only when loading fails, not while it runs.
        if (url == null || "".equals(url)) {
            img.setImageResource(defaultId);
        } else {
            Glide.with(MmApplication.getInstance()).load(url).error(defaultId).into(img);
        }
    }

    /**
     * @param bitmap Bitmap格式的图
     * @param img    View
     * 加载图片
     */
    public static void setImages(Bitmap bitmap, ImageView img) {
        Glide.with(MmApplication.getInstance()).load(bitmap).into(img);
    }

    /**
     * @param resourceId drawable的图片Id
     * @param img    View
     * 加载本地drawable的图片
     */
    public static void setImages(int resourceId, ImageView img) {
        Glide.with(MmApplication.getInstance()).load(resourceId).into(img);
    }

    /**
     * @param uri uri图片
     * @param img    View
     * 加载图片
     */
    public static void setImages(Uri uri, ImageView img) {
        // Only a null uri reaches this branch; clear cancels any pending load into the view and
        // removes its image.
        if (uri == null || "".equals(uri)) {
            Glide.with(MmApplication.getInstance()).clear(img);
        } else {
            Glide.with(MmApplication.getInstance()).load(uri).into(img);
        }
    }

    /**
     * @param url http
     * @param img    View
     * 加载的网络图片（圆形）
     */
    public static void setImageCircle(String url, ImageView img) {
        Glide.with(MmApplication.getInstance()).load(url).apply(RequestOptions.circleCropTransform()).into(img);
    }

    /**
     * @param bitmap bitmap
     * @param img    View
     * 加载图片（圆形）
     */
    public static void setImageCircle(Bitmap bitmap, ImageView img) {
        Glide.with(MmApplication.getInstance()).load(bitmap).apply(RequestOptions.circleCropTransform()).into(img);
    }

    /**
     * @param resourceId drawable图片Id
     * @param img    View
     * 加载图片（圆形）
     */
    public static void setImageCircle(int resourceId, ImageView img) {
        Glide.with(MmApplication.getInstance()).load(resourceId).apply(RequestOptions.circleCropTransform()).into(img);
    }

    /**
     * @param drawable drawable图片对象
     * @param img  View
     * 加载图片（圆形）
     */
    public static void setImageCircle(Drawable drawable, ImageView img) {
        Glide.with(MmApplication.getInstance()).load(drawable).apply(RequestOptions.circleCropTransform()).into(img);
    }

    /**
     * @param uri uri
     * @param img  View
     * 加载图片（圆形）
     */
    public static void setImageCircle(Uri uri, ImageView img) {
        Glide.with(MmApplication.getInstance()).load(uri).apply(RequestOptions.circleCropTransform()).into(img);
    }

    /**
     * @param radius 未使用，圆角固定为3
     * @param url    地址
     * @param img     View
     * 加载圆角弧度的图片
     */
    public static void setImageFillet(int radius, String url,  ImageView img) {
        // The radius argument is ignored; the transform always gets 3.
        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(3));
        Glide.with(MmApplication.getInstance()).load(url).apply(requestOptions).into(img);
    }
    @SuppressLint("CheckResult")
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        // frameOf takes the time in microseconds; disk caching is off, so the frame is decoded
        // again on each load.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros).diskCacheStrategy(DiskCacheStrategy.NONE);
        // OPTION_CLOSEST takes the frame nearest the requested time, not only the nearest sync
        // frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // Returns the decoded frame unchanged; its only effect is the key data written in
        // updateDiskCacheKey.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
                return bitmap;
            }
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The key mixes in the package name and a fixed label; a failed encoding is
                    // printed and adds nothing to the key.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }
}
