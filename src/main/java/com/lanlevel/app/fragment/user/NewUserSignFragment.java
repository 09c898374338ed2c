/*
 * Shows the current month's sign-in records in a seven-column grid and records a new sign-in. When
 * the view is built, an empty grid is set up and the list request is sent with the fragment itself
 * as listener. callback turns the reply into a response, refills the shared list and attaches a
 * fresh adapter. Once the phone-state permission result arrives with request code 1, initAddSign
 * sends the device IMEI with a sign-add request. On success it shows today's reward from the last
 * list response and reloads the list.
 */
package com.lanlevel.app.fragment.user;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.Sign_listData;
import com.quanenor.api.request.User_signAddRequest;
import com.quanenor.api.request.User_signListsRequest;
import com.quanenor.api.response.User_signListsResponse;
import com.lanlevel.app.adapter.home.user.sign.SignGridAdapter;
import com.lanlevel.app.common.DividerGridItemDecoration;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.activeandroid.util.Log;
import com.lanlevel.tframework.utils.DateUtils;
import com.lanlevel.tframework.utils.SystemUtil;
import com.quyudu.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class NewUserSignFragment  extends BaseFrameFragment implements ApiClient.OnSuccessListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code checked in onRequestPermissionsResult; only a result with this code can lead to
     * the sign-add call.
     */
    private static final int READ_PHONE_STATE = 1;
    User_signListsRequest userSignListsRequest;
    /**
     * Last parsed list reply, kept so the sign-add callback can read today's reward from it.
     */
    User_signListsResponse userSignListsResponse;
    User_signAddRequest userSignAddRequest;
    @InjectView(R.id.gv_calandar)
    RecyclerView recyclerView;
    /**
     * Set in onCreateView; its day of month picks today's entry in the sign list.
     */
    Calendar ca;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    private String mParam1;
    private String mParam2;
    private SignGridAdapter signAdapter;
    /**
     * Backing list shared by every SignGridAdapter this fragment creates; initUI refills it in
     * place rather than replacing it.
     */
    ArrayList<Sign_listData> list;
    /**
     * Weekday value derived in initData from today's date through DateUtils; stays 0 if that
     * derivation throws.
     */
    int week;


    public NewUserSignFragment() {
        // Required empty public constructor
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_sign_fragment, container, false);
        // Views must be bound before anything below touches them; ButterKnife.reset in
        // onDestroyView undoes this.
        ButterKnife.inject(this,view);
        ca = Calendar.getInstance();
        topMenuTextTitle.setText(getResources().getString(R.string.text_sign));
        // initData must run first so list and signAdapter exist when the list reply reaches
        // initUI.
        initData();
        initRefresh();
        return view;
    }

    private void initData() {
        list = new ArrayList<>();
        // Any exception from formatting or the DateUtils calls is swallowed, leaving week at its
        // previous value.
        try{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String showYmd = formatter.format(new Date());
            String startWeekDate = DateUtils.getMinMonthDate(showYmd);
            week = DateUtils.getWeekdayByDate(startWeekDate);
            Log.e("week",week +"");
        }catch (Exception p){

        }
        // Seven columns laid out vertically, so each row of the grid holds seven days.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(7,LinearLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts on the still-empty list, so the grid exists before the network reply
        // arrives.
        signAdapter = new  SignGridAdapter(list,getActivity());
        recyclerView.setAdapter(signAdapter);
        signAdapter.notifyDataSetChanged();
    }

    private void initUI(User_signListsResponse response) {
        list.clear();
        // Every entry from the reply is marked visible with "1" before it is shown.
        for (int i = 0; i < response.data.list.size(); i++) {
            response.data.list.get(i).isVisible = "1";
        }
        list.addAll(response.data.list);
        // Each reply attaches a new adapter over the same list instead of only notifying the old
        // one.
        signAdapter = new  SignGridAdapter(list,getActivity());
        recyclerView.setAdapter(signAdapter);
        signAdapter.notifyDataSetChanged();
    }


    private void initRefresh() {
        // This dialog stays up until callback dismisses it.
        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        myProgressDialog.show();
        userSignListsRequest = new User_signListsRequest();
        // Passing this fragment as listener routes the reply to callback below.
        apiClient.doUser_signLists(userSignListsRequest, this);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case READ_PHONE_STATE:
                // Empty permission or result arrays fall through to the same toast as a denial.
                if(permissions != null && permissions.length != 0 && grantResults.length != 0){
                    // Only the first entry is checked, so the request is expected to ask for this
                    // single permission.
                    if(permissions[0].equals(Manifest.permission.READ_PHONE_STATE)
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        initAddSign();
                    }else{
                        ToastView.showMessage(getContext(),"请允许打开权限或到设置中打开读取手机状态权限");
                    }
                }else{
                    ToastView.showMessage(getContext(),"请允许打开权限或到设置中打开读取手机状态权限");
                }
                break;
            default:
                break;
        }
    }

    private void initAddSign() {
        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        myProgressDialog.show();
        userSignAddRequest = new User_signAddRequest();
        // The IMEI comes from SystemUtil, which is why the phone-state permission gates this call.
        userSignAddRequest.imei = SystemUtil.getIMEI(getActivity());
        apiClient.doUser_signAdd(userSignAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jb) {
                // If the fragment is detached, pending requests are cancelled and nothing else
                // runs, so no dialog or view is touched.
                if (getActivity() == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // Today's entry is at index day-of-month minus one; on the 5th it reads
                // list.get(4).score and appends the coin-unit string.
                if (userSignListsResponse.data.list !=null){
                    ToastView.showMessage(getActivity(),"已领取" + userSignListsResponse.data.list.get(ca.get(Calendar.DAY_OF_MONTH) - 1).score
                            + getActivity().getResources().getString(R.string.text_book_coin));
                    // Both branches reload the list so the grid shows the new sign-in state.
                    initRefresh();
                }else {
                    initRefresh();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests so neither callback fires on a destroyed fragment.
        if (apiClient != null)
            apiClient.cancelRequests();
        mParam1 = null;
        mParam2 = null;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void initClick() {

    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the hosting activity, not just this fragment.
        getActivity().finish();
    }


    @Override
    public void callback(JSONObject jb) {
        // The same guard as in the sign-add callback: a detached or finishing screen cancels
        // requests and stops here.
        if (getActivity() == null) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }
        if (getActivity().isFinishing()) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }

        if (myProgressDialog != null & myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // The parsed reply is kept in userSignListsResponse for the sign-add toast as well as
        // rendered now.
        userSignListsResponse = new User_signListsResponse(jb);
        initUI(userSignListsResponse);
        initClick();
    }
}
