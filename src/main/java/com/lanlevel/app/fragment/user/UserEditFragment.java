/*
 * Profile edit form whose phone field is pre-filled from the "userTel" argument. Tapping the
 * avatar opens a bottom dialog offering camera or gallery. The camera path checks the CAMERA
 * permission and captures to a shared file through a FileProvider. The gallery path picks an
 * image. Both paths feed a crop request that returns a 300 by 300 bitmap. That bitmap is shown as
 * the avatar and kept as a Base64 JPEG string. onActivityResult links the steps by request code: 0
 * for gallery, 1 for camera and 2 for crop.
 */
package com.lanlevel.app.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.ToastView;
import com.quyudu.app.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class UserEditFragment extends BaseFrameFragment {
    @InjectView(R.id.tv_head)
    TextView tvHead;
    @InjectView(R.id.et_register_head)
    /** 头像 */
            ImageView etRegisterHead;
    @InjectView(R.id.tv_register_username)
    /** 用户名 */
            TextView tvRegisterUsername;
    @InjectView(R.id.et_register_username)
    /** 用户名 */
            EditText etRegisterUsername;
    @InjectView(R.id.tv_register_email)
    /** 邮箱 */
            TextView tvRegisterEmail;
    @InjectView(R.id.et_register_email)
    /** 邮箱 */
            EditText etRegisterEmail;
    @InjectView(R.id.tv_register_tel)
    /** 用户号码 */
            TextView tvRegisterTel;
    @InjectView(R.id.et_register_tel)
    /** 用户号码 */
            TextView etRegisterTel;
    @InjectView(R.id.tv_register_psw)
    /** 用户密码 */
            TextView tvRegisterPsw;
    @InjectView(R.id.et_register_psw)
            /** 用户密码 */
            EditText etRegisterPsw;
    @InjectView(R.id.tv_register_psw_again)
    /** 再次输入密码 */
            TextView tvRegisterPswAgain;
    @InjectView(R.id.et_register_psw_again)
            /** 再次输入密码 */
            EditText etRegisterPswAgain;
    @InjectView(R.id.tv_registe_finish)
    /** 完成注册 */
            TextView tvRegisteFinish;

    /**
     * Copied into etRegisterTel when the view is built.
     */
    private String userTel;
    private String jsonStr;

    public UserEditFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userTel = getArguments().getString("userTel");
        }
    }

    /**
     * Dialog from the latest avatar tap; setPicToView dismisses it once a cropped image arrives.
     */
    Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.layout_aihome_user_edit, container, false);
        ButterKnife.inject(this,myView);
        // Must follow injection, since etRegisterTel is bound there; with no arguments userTel is
        // null and the field shows empty.
        etRegisterTel.setText(userTel);
        return myView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_register_head:
                showDialog();
                break;
            case R.id.tv_head:
            case R.id.et_register_username:
            case R.id.et_register_email:
            case R.id.et_register_tel:
            case R.id.et_register_psw:
            case R.id.et_register_psw_again:
                break;
            case R.id.tv_registe_finish:
                updateInfo();
                break;
        }
    }

    private void showDialog() {
        // A new dialog is built on each avatar tap and replaces the one held in the dialog field.
        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.cameorsdcadialog);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = dm.widthPixels; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM; // 底部
        dialog.getWindow().setAttributes(lp);
        // The three buttons cancel, start the camera flow or start the gallery flow; the dialog
        // stays open until a crop result or cancel.
        Button qx = (Button) dialog.findViewById(R.id.quxiao);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button came = (Button) dialog.findViewById(R.id.came);
        came.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera(v);
            }
        });
        Button sdca = (Button) dialog.findViewById(R.id.sdca);
        sdca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery(v);
            }
        });

    }

    /**
     * Name of the capture file under the external storage root; camera and onActivityResult case 1
     * must build the same path.
     */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
    /**
     * Serves as both the permission request code and the capture request code, matching case 1 in
     * onActivityResult.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;

    public void camera(View view) {
        // Without CAMERA granted, the capture waits for onRequestPermissionsResult, which sends
        // the same intent on a grant.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    TAKE_PHOTO_REQUEST_CODE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The capture app writes the photo to this FileProvider URI, whose authority is the
            // package name plus ".fileprovider", instead of returning it in the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider
                    .getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(),
                            IMAGE_FILE_NAME)));
            startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
        }
    }

    public void gallery(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        // Request code 0 routes the picked image to the gallery case of onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                // An empty array, a different first permission or a denial shows the
                // camera-permission toast instead.
                if (permissions.length != 0 && grantResults.length != 0
                        && permissions[0].equals(Manifest.permission.CAMERA)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider
                            .getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(),
                                    IMAGE_FILE_NAME)));
                    startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
                } else {
                    ToastView.showMessage(getContext(), "请允许打开摄像头权限或到设置中打开摄像头权限");
                }
                break;
        }
    }

    /**
     * Both image paths end here, and the crop result returns under request code 2.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read a FileProvider URI handed over from the camera path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");

        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Requests the cropped bitmap in the result extras under "data", which setPicToView reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }



    private void setPicToView(Intent picdata) {
        // Without extras, the avatar, the Base64 string and the dialog are all left as they were.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            bitmap = bundle.getParcelable("data");
            etRegisterHead.setImageBitmap(bitmap);
            base64EncodingImage = bitmapToBase64(bitmap);
            dialog.dismiss();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and Base64-encodes the bytes. Returns null for
     * a null bitmap or on IOException. Base64.DEFAULT wraps the output with line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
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
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Base64 JPEG of the latest cropped avatar; only setPicToView assigns it.
     */
    String base64EncodingImage = "";
    Bitmap bitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 判断是哪一个Activity的请求码
        switch (requestCode) {
            // 如果是本Activity的请求码(0为相册)
            case 0:
                try {
                    // A cancelled pick delivers null data; the resulting NullPointerException is
                    // caught, so no crop starts.
                    startPhotoZoom(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // 如果是本Activity的请求码(1为相机)
            case 1:
                // Only a successful capture goes on to crop. The photo is read back from the
                // EXTRA_OUTPUT file because the result carries no image.
                if (resultCode != Activity.RESULT_OK)
                    break;
                File temp = new File(Environment.getExternalStorageDirectory()
                        + "/" + IMAGE_FILE_NAME);
                startPhotoZoom(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", temp));
                break;
            case 2:
                // A crop result without data is ignored.
                if (data != null)
                    setPicToView(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateInfo() {


    }
}
