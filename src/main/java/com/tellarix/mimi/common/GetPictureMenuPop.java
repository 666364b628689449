/*
 * Shows a full-screen popup menu for picking a picture from the gallery or taking one with the
 * camera, optionally cropping it to a square, and hands the resulting URI to a listener. show
 * slides the menu in, and each click slides it out. The two actions first ask for runtime
 * permissions and run again once the host forwards the permission result. Picker, camera and crop
 * results reach the host activity, which must pass them to handlerActivityResult. That method
 * chains the gallery or camera URI into doCrop or straight to setResult, using photoURI and
 * cropURI saved when each request started.
 */
package com.tellarix.mimi.common;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;

import java.io.File;
import java.io.IOException;

public class GetPictureMenuPop implements View.OnClickListener {
  /**
   * Sample cover drawables for the four preview slots; each array must hold at least four entries
   * because the constructor reads indexes 0 to 3.
   */
  private static int[] WOMAN_SIMPLES = {
      R.drawable.simple_cover5,
      R.drawable.simple_cover6,
      R.drawable.simple_cover7,
      R.drawable.simple_cover8
  };
  private static int[] MAN_SIMPLES = {
      R.drawable.simple_cover1,
      R.drawable.simple_cover2,
      R.drawable.simple_cover3,
      R.drawable.simple_cover4
  };

  public View rootView;
  public ImageView ivSimple1;
  public ImageView ivSimple2;
  public ImageView ivSimple3;
  public ImageView ivSimple4;
  public TextView tvPhoto;
  public TextView tvFile;
  public TextView tvCancel;
  public LinearLayout llMenu;

  private BaseActivity activity;
  private PopupWindow popupWindow;
  /**
   * Set while the slide-down runs so repeated clicks cannot start a second hide; cleared when that
   * animation ends.
   */
  private boolean isHinding = false;
  /**
   * Content URI of the camera output file, kept because the code 101 result is handled later in
   * handlerActivityResult and that path reads this field.
   */
  private Uri photoURI;
  private Uri cropURI;
  private OnGetPictureUriListener onGetPictureUriListener;
  /**
   * When true, gallery and camera results go through doCrop before reaching the listener; when
   * false they are delivered directly.
   */
  private boolean withCrop = false;

  public GetPictureMenuPop(BaseActivity activity, boolean withCrop) {
    this.activity = activity;
    this.withCrop = withCrop;
    rootView = LayoutInflater.from(activity).inflate(R.layout.pop_get_picture, null);
    popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setOutsideTouchable(false);
    ivSimple1 = rootView.findViewById(R.id.iv_simple1);
    ivSimple2 = rootView.findViewById(R.id.iv_simple2);
    ivSimple3 = rootView.findViewById(R.id.iv_simple3);
    ivSimple4 = rootView.findViewById(R.id.iv_simple4);
    tvPhoto = rootView.findViewById(R.id.tv_photo);
    tvFile = rootView.findViewById(R.id.tv_file);
    tvCancel = rootView.findViewById(R.id.tv_cancel);
    llMenu = rootView.findViewById(R.id.ll_menu);
    // A gender value of "1" selects MAN_SIMPLES; any other value selects WOMAN_SIMPLES.
    if (MmApplication.getInstance().getUserGender().equals("1")) {
      ivSimple1.setImageResource(MAN_SIMPLES[0]);
      ivSimple2.setImageResource(MAN_SIMPLES[1]);
      ivSimple3.setImageResource(MAN_SIMPLES[2]);
      ivSimple4.setImageResource(MAN_SIMPLES[3]);
    } else {
      ivSimple1.setImageResource(WOMAN_SIMPLES[0]);
      ivSimple2.setImageResource(WOMAN_SIMPLES[1]);
      ivSimple3.setImageResource(WOMAN_SIMPLES[2]);
      ivSimple4.setImageResource(WOMAN_SIMPLES[3]);
    }

    // Only the root and the two action texts are wired here; a click on the root background falls
    // to the default branch of onClick and hides the menu.
    rootView.setOnClickListener(this);
    tvPhoto.setOnClickListener(this);
    tvFile.setOnClickListener(this);
  }

  public GetPictureMenuPop(BaseActivity activity) {
    this(activity, false);
  }

  public void show() {
    // Anchored to the decor view and sized MATCH_PARENT, the popup covers the window; the menu
    // then slides up from 600 pixels below its place over 300 ms.
    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    TranslateAnimation animation = new TranslateAnimation(0, 0, 600, 0);
    animation.setDuration(300);
    llMenu.startAnimation(animation);
  }


  public void setOnGetPictureUriListener(OnGetPictureUriListener onGetPictureUriListener) {
    this.onGetPictureUriListener = onGetPictureUriListener;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_photo:
        takePhoto();
        hide(false);
        break;
      case R.id.tv_file:
        chooseFile();
        hide(false);
        break;
      default:
        hide(true);
        break;
    }
  }

  private void hide(boolean isCancel) {
    if (isHinding) {
      return;
    }
    isHinding = true;
    // The popup is dismissed only after this 300 ms slide down by 600 pixels ends, so it stays
    // visible during the animation.
    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 600);
    animation.setDuration(300);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        isHinding = false;
        popupWindow.dismiss();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    llMenu.startAnimation(animation);
  }

  private void chooseFile() {
        // Without read permission it requests read and write with code 110 and stops, and a grant
        // brings it back here; with permission it opens an openable image picker under code 100.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
        } else {
          Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
          intent.addCategory(Intent.CATEGORY_OPENABLE);
          intent.setType("image/*");
          activity.startActivityForResult(intent, 100);
        }
  }

  private void takePhoto() {
    // Only CAMERA is checked, though code 120 also requests write storage.
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 120);
    } else {
      Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      //创建拍照存储的图片文件
      File file = new File(activity.getCacheDir(), "photo");
      if (!file.exists()) {
        file.mkdir();
      }
      // Each shot gets a unique name from the current millisecond inside the cache photo folder,
      // and the empty file exists before its URI is handed to the camera.
      file = new File(file, "mm" + System.currentTimeMillis() + ".jpg");
      if (!file.exists()) {
        try {
          file.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // Saved before launching, because the code 101 branch reads the picture location from this
      // field rather than from the returned intent.
      photoURI = getUriForFile(activity, file);
      cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
      activity.startActivityForResult(cameraIntent, 101);
    }
  }

  private Uri getUriForFile(Context context, File file) {
    if (context == null || file == null) {
      throw new NullPointerException();
    }
    Uri uri;
    // From API 23 the file goes through FileProvider with this fixed authority, which must match a
    // provider declared in the manifest; older releases get a plain file URI.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      uri = FileProvider.getUriForFile(context, "com.tellarix.mimi.fileprovider", file);
    } else {
      uri = Uri.fromFile(file);
    }

    return uri;
  }

  private void doCrop(Uri uri) {
    // The crop output goes to a new timestamped file under mmcache on external storage, and
    // cropURI records it for code 130.
    File cacheDir = new File(Environment.getExternalStorageDirectory(), "mmcache");
    if (!cacheDir.exists()) {
      cacheDir.mkdir();
    }
    cropURI = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/mmcache/mm_small" + System.currentTimeMillis() + ".jpg");
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", true);
    intent.putExtra("aspectX", 1);//裁剪框比例
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 600);//输出图片大小
    intent.putExtra("outputY", 600);
    intent.putExtra("scale", true);
    intent.putExtra("scaleUpIfNeeded", true);
    intent.putExtra("return-data", false);
    intent.putExtra("noFaceDetection", true);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropURI);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    try {
      activity.startActivityForResult(intent, 130);
    } catch (ActivityNotFoundException e) {
      // No app crops here, so the picture is used as it is.
      setResult(uri);
    }

  }

  public void handlerActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Code 100 is taken whenever the picker returned a data URI, without a resultCode check; codes
    // 101 and 130 need RESULT_OK and use the URIs stored when each request was launched.
    if (requestCode == 100) {
      if (data != null && data.getData() != null) {
        if (withCrop) {
          doCrop(data.getData());
        } else {
          setResult(data.getData());
        }

      }
    }
    if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
      if (withCrop) {
        doCrop(photoURI);
      } else {
        setResult(photoURI);
      }

    }
      if (requestCode == 130 && resultCode == Activity.RESULT_OK) {
          setResult(cropURI);
      }
  }

  private void setResult(Uri uri) {
    // With no listener set, the URI is dropped.
    if (onGetPictureUriListener != null) {
      onGetPictureUriListener.onGetPirctueUri(uri);

    }

  }

  public void handlerRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      // Only the first grant result is checked: for code 120, a granted camera with denied storage
      // still reruns takePhoto, which then passes its camera check and launches. A denial does
      // nothing.
      if (requestCode == 110 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        chooseFile();
      }
      if (requestCode == 120 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        takePhoto();
      }
  }

  /**
   * Receives the final URI of a flow: the picked or captured image, or the crop output when
   * cropping ran.
   */
  public interface OnGetPictureUriListener {
    public void onGetPirctueUri(Uri uri);
  }
}
