/*
 * Shows the total size of the app's image caches and clears them on request. onCreate adds up
 * three amounts: the photo folder under the app cache directory, the mmcache folder on external
 * storage, and GlideCacheUtil.getCacheSize. The formatted sum is shown in tvCache. Tapping
 * tv_clear empties the same three places and resets the label without measuring again.
 */
package com.tellarix.mimi.main.my;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.utils.GlideCacheUtil;

import java.io.File;

public class CacheActivity extends BaseActivity {

    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache);
        ButterKnife.bind(this);

        long cacheSize = 0;

        File cacheDir = new File(getCacheDir(), "photo");//缓存图片路径

        // A folder that does not exist adds nothing. If measuring it throws, the stack trace is
        // printed and the other amounts are still summed.
        if (cacheDir.exists()) {
            try {
                cacheSize += GlideCacheUtil.getInstance().getFolderSize(cacheDir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        File cacheDir2 = new File(Environment.getExternalStorageDirectory().getPath(), "mmcache");//缓存图片路径

        if (cacheDir2.exists()) {
            try {
                cacheSize += GlideCacheUtil.getInstance().getFolderSize(cacheDir2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This call sits outside any try, so an exception here is not caught in this method.
        cacheSize += GlideCacheUtil.getInstance().getCacheSize(this);


        tvCache.setText(GlideCacheUtil.getInstance().getFormatSize(cacheSize));
    }

    @OnClick({R.id.tv_left, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_clear:
                GlideCacheUtil.getInstance().clearImageAllCache(this);

                File cacheDir = new File(getCacheDir(), "photo");//缓存图片路径

                if (cacheDir.exists()) {
                    GlideCacheUtil.getInstance().deleteFolderFile(cacheDir.getPath(), false);
                }

                File cacheDir2 = new File(Environment.getExternalStorageDirectory().getPath(), "mmcache");//缓存图片路径

                if (cacheDir2.exists()) {
                    GlideCacheUtil.getInstance().deleteFolderFile(cacheDir2.getPath(), false);
                }

                // The label is set to a fixed zero text rather than recomputed from the folders.
                tvCache.setText("0.0Byte");
                showToast("已清除");
                break;
        }
    }
}
