/*
 * Lets the signed-in user view and edit a profile, with a wheel picker for region, a date picker
 * for birthday, and a camera or gallery photo that is cropped and uploaded as the avatar. On
 * creation it fetches the user from the server, stores the result, session token and id, and fills
 * the form. The top-right save action validates name and email, sends an update, and on success
 * writes the reply into the shared user record. If a new avatar was cropped, it uploads it and
 * only then closes the screen. Photo capture runs as a chain of activity results: pick or capture,
 * then crop, then encode.
 */
package com.lanlevel.app.fragment.userinfo;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserAvatarRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.response.UserUpdateResponse;
import com.quanenor.api.table.UserTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.PicturePicker.PicturePicker;
import com.lanlevel.app.view.SegmentButton;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.OnWheelChangedListener;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.WheelView;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.AbstractWheelTextAdapter;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.AddressData;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.ArrayWheelAdapter;
import com.lanlevel.app.view.iosdialog.widget.MyAlertDialog;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.UILUtil;
import com.lanlevel.tframework.utils.Utils;
import com.quyudu.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;

import me.drakeet.support.toast.ToastCompat;

import org.json.JSONObject;

public class UserEditInfoFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, PopActivity.PopActivityListener, PicturePicker.OnPickListener {
    /**
     * Shared with the literal case 1 in onActivityResult; the permission request also uses 1, but
     * that arrives through onRequestPermissionsResult, a separate channel.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    /**
     * Camera output is written under this name in external storage, and the crop step reads the
     * same path back.
     */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
    CircleImageView mAvatar;
    EditText mUserName;
    TextView mUserMobile;
    EditText mUserRegion;
    SegmentButton mUserGender;
    ImageView mSignupWithQQ;
    ImageView mSignupWithWX;
    ImageView mSignupWithWB;
    EditText email;
    EditText birthday;
    EditText membership;
    EditText cardId;
    EditText address;
    EditText profile;
    /**
     * The selected region lives in these three strings, written by the wheel listeners, shown by
     * the dialog's confirm button, used as the wheels' starting point, and sent on save. initUI
     * does not set them.
     */
    String mProvince;
    String mCity;
    String mCounty;
    PicturePicker mPickturePicker;
    /**
     * Set by showDialog and dismissed in setPicToView once a cropped picture arrives.
     */
    Dialog dialog;
    Bitmap bitmap;
    /**
     * Null until a crop succeeds; a non-null value after a successful save triggers the avatar
     * upload.
     */
    String base64EncodingImage;

    public UserEditInfoFragment() {
        // Registers this instance in a static slot on PopActivity; onDestroyView clears it again.
        PopActivity.gPopActivityListener = this;
    }

    public static UserEditInfoFragment newInstance() {
        // These statics are set before the instance exists, so the hosting screen already has its
        // navigation bar, title and save label when the fragment is attached.
        PopActivity.gShowNavigationBar = true;
        titleResId = R.string.title_fragment_user_edit_info;
        topRightTextResId = R.string.save;
        return new UserEditInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_user_edit_info, container, false);
        ButterKnife.inject(this, myView);
        // The progress dialog stays up until the user fetch returns; it is shown again on save.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        UserGetRequest userRequest = new UserGetRequest();
        // The id is attached only when the whole chain of controller, user and id is present;
        // otherwise the request goes out with no id set.
        if (UserController.getInstance() != null && UserController.getInstance().getUser() != null && UserController.getInstance().getUser().id != null) {
            userRequest.id = UserController.getInstance().getUser().id;
        }
        apiClient.doUserGet(userRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // If the fragment lost its activity, or the activity is closing, pending requests
                // are cancelled and the reply is dropped, since the views and preferences below
                // need a live activity.
                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                UserGetResponse userGetResponse = new UserGetResponse(jsonObject);
                // The fetched record replaces the shared user, and its token is stored both in
                // preferences and in the in-memory session, so later requests use the fresh token.
                // initUI then reads the user back from the controller.
                UserController.getInstance().setUserTable(userGetResponse.data);
                SharedPrefsUtil.getInstance(getActivity()).setSession(userGetResponse.data.token);
                SESSION.getInstance().token = userGetResponse.data.token;
                SharedPrefsUtil.getInstance(getActivity()).setuId(userGetResponse.data.id);
                initUI(UserController.getInstance().getUser());
            }
        });
        // Built with this fragment as its callback target.
        mPickturePicker = new PicturePicker(this, true);
        return myView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        myProgressDialog = null;
        System.gc();
    }

    /**
     * Does nothing on a null user. The region is shown tab-separated here, while the wheel
     * dialog's confirm button writes it with double spaces.
     */
    private void initUI(UserTable userTable) {
        if (userTable != null) {
            UILUtil.getInstance().getImage(getActivity(), mAvatar, userTable.img);
            mUserName.setText(userTable.username);
            mUserMobile.setText(userTable.tele);
            mUserRegion.setText(String.format("%s\t%s\t%s", userTable.province, userTable.city, userTable.area));
            // Server sex "1" selects segment 0 and any other value selects segment 1;
            // onTopRightClick maps back, segment 0 to "1" and otherwise "0". For example, "1"
            // shows segment 0 and is saved as "1" again.
            mUserGender.setPressedButton(userTable.sex.equals("1") ? 0 : 1);
            birthday.setText(userTable.birthday);
            email.setText(userTable.email);
            // The date picker listeners are attached only here, after a user loads, so the
            // birthday field opens no picker until the fetch succeeds.
            setDatePicker();
            address.setText(userTable.address);
            profile.setText(userTable.abst);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView, then clears the static listener and the
        // save label so the next screen starts without them.
        ButterKnife.reset(this);
        PopActivity.gPopActivityListener = null;
        topRightTextResId = 0;
    }

    @Override
    public void onTopRightClick() {
        // Name and email must be non-blank after trimming; the first failing check shows its
        // message and stops, so at most one message appears per tap.
        if (TextUtils.isEmpty(mUserName.getText().toString().trim())) {
            ToastView.showMessage(getContext(), "请输入会员昵称");
            return;
        }
        if (TextUtils.isEmpty(email.getText().toString().trim())) {
            ToastView.showMessage(getContext(), "请输入邮箱");
            return;
        }
        // The format check runs on the untrimmed text, so a blank-padded address passes the
        // emptiness test above but is checked as typed.
        if (!TextUtils.isEmpty(email.getText().toString()) && !Utils.isEmail(email.getText().toString())) {
            ToastCompat.makeText(getActivity(), "请输入有效电子邮箱！", Toast.LENGTH_SHORT).show();
            return;
        }

        myProgressDialog.show();
        UserUpdateRequest userUpdateRequest = new UserUpdateRequest();
        // A fresh UserTable carries only the edited fields; the mobile number is not sent. Region
        // comes from the three fields the wheel dialog fills, not from the text box.
        userUpdateRequest.user = new UserTable();
        userUpdateRequest.user.username = mUserName.getText().toString();
        userUpdateRequest.user.email = email.getText().toString();
        userUpdateRequest.user.birthday = birthday.getText().toString();
        userUpdateRequest.user.sex = mUserGender.getPosition() == 0 ? "1" : "0";
        userUpdateRequest.user.province = mProvince;
        userUpdateRequest.user.city = mCity;
        userUpdateRequest.user.area = mCounty;
        userUpdateRequest.user.address = address.getText().toString();
        userUpdateRequest.user.abst = profile.getText().toString();
        // The reply goes to this fragment's own callback, not to an inline listener.
        apiClient.doUserUpdate(userUpdateRequest, this);
    }

    @Override
    public void callback(JSONObject jsonObject) {
        if (getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (getActivity().isFinishing()) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        if (getActivity() == null) {
            return;
        }
        UserUpdateResponse userUpdateResponse = new UserUpdateResponse(jsonObject);
        // Status "1" means the update succeeded; any other status shows the server's result text
        // and keeps the screen open.
        if (userUpdateResponse.status.equals("1")) {

            // Each edited field is copied onto the current user object, and then the whole record
            // is replaced with the reply's data.
            UserController.getInstance().getUser().username = userUpdateResponse.data.username;
            UserController.getInstance().getUser().email = userUpdateResponse.data.email;
            UserController.getInstance().getUser().birthday = userUpdateResponse.data.birthday;
            UserController.getInstance().getUser().sex = userUpdateResponse.data.sex;
            UserController.getInstance().getUser().province = userUpdateResponse.data.province;
            UserController.getInstance().getUser().city = userUpdateResponse.data.city;
            UserController.getInstance().getUser().area = userUpdateResponse.data.area;
            UserController.getInstance().getUser().address = userUpdateResponse.data.address;
            UserController.getInstance().getUser().abst = userUpdateResponse.data.abst;

            UserController.getInstance().setUserTable(userUpdateResponse.data);

            // The avatar goes up only after the profile update succeeds, and the screen closes
            // when that upload replies; with no new picture it closes at once.
            if (base64EncodingImage != null) {
                UserAvatarRequest userAvatarRequest = new UserAvatarRequest();
                userAvatarRequest.file = base64EncodingImage;
                apiClient.doUserAvatar(userAvatarRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject jsonObject) {
                        getActivity().finish();
                    }
                });
            } else {
                getActivity().finish();
            }
        } else {
            ToastView.showMessage(getActivity(), userUpdateResponse.result);
        }
    }

    public void changeAvatar() {
        showDialog();
    }

    /**
     * Cancel does nothing, so the region fields may already hold values from wheel movement;
     * confirm only copies them into the text box.
     */
    public void onSelectRegion() {
        View dialogView = getSelectRegionDialog();
        new MyAlertDialog(getActivity()).builder()
                .setTitle("选择地区")
                .setView(dialogView)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses whatever the wheel listeners last stored; if no wheel changed,
                        // these may be null and show as "null".
                        mUserRegion.setText(String.format("%s  %s  %s", mProvince, mCity, mCounty));
                    }
                }).show();
    }

    /**
     * 选择区域
     */
    private View getSelectRegionDialog() {
        // Builds three linked wheels: province, city and county. Each listener refreshes the lists
        // below it before reading the current indices into the region fields, so all three always
        // come from the same branch of AddressData.
        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.wheelcity_cities_layout, null);
        final WheelView country = (WheelView) parentView.findViewById(R.id.wheelcity_country);
        country.setVisibleItems(3);
        CountryAdapter countryAdapter = new CountryAdapter(getActivity());
        countryAdapter.setTextColor(getResources().getColor(R.color.bg_Main4));
        country.setViewAdapter(countryAdapter);
        final String cities[][] = AddressData.CITIES;
        final String ccities[][][] = AddressData.COUNTIES;
        final WheelView city = (WheelView) parentView.findViewById(R.id.wheelcity_city);
        city.setVisibleItems(0);
        final WheelView ccity = (WheelView) parentView.findViewById(R.id.wheelcity_ccity);
        ccity.setVisibleItems(0);
        country.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Changing province reloads cities and resets the city wheel to 0, then loads the
                // counties of city 0. Only then are the indices read, so none of them points into
                // an old list.
                updateCities(city, cities, newValue);
                updatecCities(ccity, ccities, newValue, 0);
                mProvince = AddressData.PROVINCES[country.getCurrentItem()];
                mCity = AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty = AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];
            }
        });
        city.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Changing city reloads only the county list, for the current province and the new
                // city.
                updatecCities(ccity, ccities, country.getCurrentItem(), newValue);
                mProvince = AddressData.PROVINCES[country.getCurrentItem()];
                mCity = AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty = AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];
            }
        });
        ccity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mProvince = AddressData.PROVINCES[country.getCurrentItem()];
                mCity = AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty = AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];
            }
        });

        // Without a saved region the wheels start at province 11, city 1, county 1.
        int countryIndex = 11;
        int cityIndex = 1;
        int ccityIndex = 1;
        if (mProvince != null && mCity != null && mCounty != null) {
            try {
                // indexOf gives -1 when a name is missing. For example, an unknown province sets
                // countryIndex to -1, and the next line then throws on CITIES[-1]. The catch
                // leaves cityIndex and ccityIndex at 1, and the checks below turn -1 into 11,
                // giving 11, 1, 1.
                countryIndex = Arrays.asList(AddressData.PROVINCES).indexOf(mProvince);
                cityIndex = Arrays.asList(AddressData.CITIES[countryIndex]).indexOf(mCity);
                ccityIndex = Arrays.asList(AddressData.COUNTIES[countryIndex][cityIndex]).indexOf(mCounty);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a found index (0 or more) is kept; -1 falls back to the defaults. Wheels are set
        // country, then city, then county, because each list depends on the one before it.
        country.setCurrentItem(countryIndex >= 0 ? countryIndex : 11);
        city.setCurrentItem(cityIndex >= 0 ? cityIndex : 1);
        ccity.setCurrentItem(ccityIndex >= 0 ? ccityIndex : 1);
        return parentView;
    }

    /**
     * Updates the city wheel
     */
    private void updateCities(WheelView city, String cities[][], int index) {
        // The city wheel gets a new adapter over the cities of province index, starting at its
        // first entry.
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getActivity(), cities[index]);
        adapter.setTextSize(18);
        adapter.setTextColor(getResources().getColor(R.color.actionsheet_gray));
        city.setViewAdapter(adapter);
        city.setCurrentItem(0);
    }
    private void updatecCities(WheelView city, String cities[][][], int index,
                               int index2) {
        // Picks the county list by province index and city index2, and resets the wheel to the
        // first county.
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getActivity(), cities[index][index2]);
        adapter.setTextSize(18);
        adapter.setTextColor(getResources().getColor(R.color.actionsheet_gray));
        city.setViewAdapter(adapter);
        city.setCurrentItem(0);
    }
    /**
     * Adapter for countries
     */
    private class CountryAdapter extends AbstractWheelTextAdapter {
        // Countries names
        private String countries[] = AddressData.PROVINCES;

        /**
         * Constructor
         */
        protected CountryAdapter(Context context) {
            // Each item is inflated from the country row layout; the resource id set next names
            // the TextView that receives getItemText.
            super(context, R.layout.wheelcity_country_layout, 0);
            setItemTextResource(R.id.wheelcity_country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);

            return view;
        }

        @Override
        public int getItemsCount() {
            // The wheel's length and labels come straight from AddressData.PROVINCES, so province
            // wheel position i is PROVINCES[i], the same index the listeners use.
            return countries.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return countries[index];
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    void setDatePicker() {
        // The focus listener handles the tap that gives the field focus, and the click listener
        // handles taps while it already has focus, so each tap opens a picker. Both start the
        // picker at today's date, not at the stored birthday.
        birthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            // Both the focus path and the click path write dates as y-m-d.
                            // Months are shifted by 1 because DatePicker months run 0 to 11.
                            birthday.setText(year + "-" + (month + 1) + "-" + day);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    dialog.show();
                }
            }
        });
        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        birthday.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 0 is the gallery pick, 1 the camera capture, 2 the crop. Codes 0 and 1
        // feed startPhotoZoom, and 2 delivers the cropped bitmap.
        switch (requestCode) {
            case 0:
                try {
                    // A cancelled pick returns null data, which throws here and is caught, so
                    // nothing more happens.
                    startPhotoZoom(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case 1:

                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // Rebuilds the same external-storage file and FileProvider authority that camera
                // used, so the crop reads the photo just taken. The string join here gives the
                // same path as File(dir, name) there.
                startPhotoZoom(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(Environment
                        .getExternalStorageDirectory()
                        + "/"
                        + IMAGE_FILE_NAME)));
                break;

            case 2:

                // Crop returns are handled only when data is present; a cancelled crop leaves the
                // avatar and pending upload unchanged.
                if (data != null) {
                    setPicToView(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.cameorsdcadialog);
        dialog.show();
        // Full width, content height and bottom gravity make the chooser a sheet along the bottom
        // of the screen; this has to follow show() so the window's attributes are already in
        // place.
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = getResources().getDisplayMetrics().widthPixels;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(p);
        // The quxiao view closes the chooser, came starts the camera and sdca opens the gallery.
        // The chooser stays open otherwise and is closed by setPicToView.
        TextView quxiao = (TextView) dialog.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView came = (TextView) dialog.findViewById(R.id.came);
        came.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera(v);

            }
        });

        TextView sdca = (TextView) dialog.findViewById(R.id.sdca);
        sdca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery(v);
            }
        });
    }

    /**
     * 打开摄像头
     *
     * @param v
     */
    public void camera(View v) {
        // Without camera permission it only asks; onRequestPermissionsResult then launches the
        // same capture when permission is granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo is written to a FileProvider URI, not returned in the result, which is why
            // case 1 in onActivityResult rebuilds the path instead of reading the Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
            startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
        }
    }

    /**
     * 打开SD卡
     *
     * @param v
     */
    public void gallery(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Launches only when results exist, the first permission is CAMERA, and it was
                // granted; an empty result from an interrupted request counts as a refusal and
                // shows the hint.
                if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
                } else {
                    ToastView.showMessage(getContext(), "请允许打开摄像头权限或到设置中打开摄像头权限");
                }
                break;
        }
    }

    public void startPhotoZoom(Uri uri) {
        // Sends the picture to a crop activity with read access to the URI. The 1:1 ratio and 300
        // by 300 output give a square avatar, and return-data asks for the bitmap itself in the
        // result extras, which setPicToView reads as "data".
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // The cropped bitmap is shown at once and encoded now, but uploaded only after the
            // next successful save.
            bitmap = extras.getParcelable("data");
            mAvatar.setImageBitmap(bitmap);
            base64EncodingImage = bitmapToBase64(bitmap);
            dialog.dismiss();
        }
    }

    /**
     * Returns null for a null bitmap or a write failure. Otherwise it returns full-quality JPEG
     * bytes in Base64 with the DEFAULT flag, which adds line breaks. Closing a
     * ByteArrayOutputStream has no effect, so toByteArray after close still returns the data.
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
}
