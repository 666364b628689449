/*
 * Shows the current user's avatar and name from MmApplication, then shows a loading state and asks
 * MyPresenter for the invite code, passing itself as the MyInviterViewer. onGetInviterInfo and
 * onError each hide the loading state. On success the code is shown, and a square QR bitmap is
 * drawn from UrlConfig.SHARE_URL with the code added as the invitecode query parameter.
 */
package com.tellarix.mimi.main.my;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.common.ShareWxDialog;
import com.tellarix.mimi.config.UrlConfig;
import com.tellarix.mimi.main.my.bean.InviterInfo;
import com.tellarix.mimi.main.my.presenter.MyPresenter;
import com.tellarix.mimi.main.my.viewer.MyInviterViewer;
import com.tellarix.mimi.utils.GlideUtils;
import com.tellarix.requestlib.BaseResponse;

/**
 * Own avatar and name, the invite code and a QR code of the download page carrying it. Tapping the
 * code shares it through ShareWxDialog.
 */
public class InviterQrActivity extends BaseActivity implements MyInviterViewer {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_red_packet)
    ImageView ivRedPacket;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;

    /**
     * Stays null until the presenter's reply arrives, and the share tap checks it.
     */
    private String inviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviter_qr);
        ButterKnife.bind(this);

        LoginInfo user = MmApplication.getInstance().getUserInfo();
        // A null or empty avatar falls back to the bundled default image.
        if (TextUtils.isEmpty(user.getAvatar()))
            GlideUtils.setImageCircle(R.drawable.defult_user_avatar, ivCover);
        else
            GlideUtils.setImageCircle(user.getAvatar(), ivCover);
        tvName.setText(user.getName());

        showLoading();
        MyPresenter.getInstance().getInviterCode(this);
    }

    @OnClick({R.id.tv_left, R.id.tv_invite_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_invite_code:
                // A tap before the code arrives does nothing.
                if (inviteCode != null)
                    new ShareWxDialog(this, inviteCode).show();
                break;
        }
    }

    @Override
    public void onGetInviterInfo(InviterInfo inviterInfo) {
        hideLoading();
        inviteCode = inviterInfo.invitecode;
        tvInviteCode.setText(inviteCode);
        // The QR code is 400 pixels on each side; if encoding fails, createQrCode returns null and
        // setImageBitmap(null) leaves the image empty.
        ivQrcode.setImageBitmap(createQrCode(UrlConfig.SHARE_URL + "?invitecode=" + inviteCode, 400));
    }

    /**
     * Encodes text with ZXing into a size-by-size BitMatrix, then copies it row by row into an
     * ARGB pixel array, black where a module is set and white elsewhere. For size 400 the pixel at
     * x 3, y 2 lands at index 2*400+3 = 803. Returns null on WriterException.
     */
    private Bitmap createQrCode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onError(BaseResponse response) {
        hideLoading();
        // Shows the server's message from the failed response.
        showToast(response.getMsg());
    }
}
