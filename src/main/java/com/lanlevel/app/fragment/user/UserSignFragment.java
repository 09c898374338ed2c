/*
 * Shows a monthly sign-in calendar and lets the user sign in for today. onCreateView binds the
 * views, adds a header and footer to the grid and attaches an adapter backed by list; initRefresh
 * then requests the sign list with this fragment as listener. callback parses the reply, refills
 * list through initUI and only then wires the header clicks, because isSign reads that reply.
 * Tapping the sign row calls initAddSign when today is not yet signed, and its success handler
 * calls initRefresh again, repeating the fetch, redraw and click setup.
 */
package com.lanlevel.app.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.Sign_listData;
import com.quanenor.api.request.User_signAddRequest;
import com.quanenor.api.request.User_signListsRequest;
import com.quanenor.api.response.User_signListsResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.sign.SignAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.WebViewFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.activeandroid.util.Log;
import com.lanlevel.tframework.utils.DateUtils;
import com.lanlevel.tframework.utils.SystemUtil;
import com.quyudu.app.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class UserSignFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int READ_PHONE_STATE = 1;

    private String mParam1;
    private String mParam2;


    /**
     * Sets the static PopActivity.gShowNavigationBar to false before creating the fragment, then
     * stores both parameters as arguments so onCreate can read them back.
     */
    public static UserSignFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        UserSignFragment fragment = new UserSignFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public UserSignFragment() {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_novel_user_sign_fragment, container, false);
        ButterKnife.inject(this, rootView);
        // ca is captured once here, so "today" in isSign and in the reward lookup is the day the
        // view was created, not the day of the tap.
        ca = Calendar.getInstance();
        topMenuTextTitle.setText(getResources().getString(R.string.text_sign));
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_novel_headview_sign,null);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_novel_footerview_sign,null);
        gvCalandar.addHeaderView(headView);
        gvCalandar.addFooterView(footView);
        tvRule = (TextView) headView.findViewById(R.id.tv_rule);
        llSign = (LinearLayout) headView.findViewById(R.id.ll_sign);
        tvSignContinue = (TextView) headView.findViewById(R.id.tv_continue_sign_day);
        tvRule.setText(getResources().getString(R.string.text_sign_rule)+" >");
        initData();
        initRefresh();
        return rootView;
    }

    SignAdapter signAdapter;
    Calendar ca;
    ArrayList<Sign_listData> list;
    int week;
    User_signListsRequest userSignListsRequest;
    User_signListsResponse userSignListsResponse;

    GridViewWithHeaderAndFooter gvCalandar;
    TextView topMenuTextTitle;
    ImageView ivBack;
    private void initData() {
        // list is the same instance handed to SignAdapter below, so initUI can refill it in place
        // and only needs to notify the adapter.
        list = new ArrayList<Sign_listData>();

        try {
            // Computes the weekday of the first day of the current month from today's formatted
            // date; if this throws, week keeps its previous value, which is 0 on the first call.
            week = DateUtils.getWeekdayByDate(DateUtils.getMinMonthDate(new SimpleDateFormat("yyyy-MM-dd")
                    .format(new Date())));
            Log.e("week", week + "");
        } catch (Exception e) {

        }
        signAdapter = new SignAdapter(list, getActivity());
        gvCalandar.setAdapter(signAdapter);
    }
    TextView tvRule;
    TextView tvSignContinue;
    LinearLayout llSign;
    View headView;
    View footView;
    User_signAddRequest userSignAddRequest;
    private void initUI(User_signListsResponse  response){
        // When today is already signed, the header shows the streak count from
        // response.data.user_signs; otherwise it shows the plain sign prompt.
        if (isSign()) {
            tvSignContinue.setText(getActivity().getResources().getString(R.string.text_sign_continue) + response.data.user_signs + "天");
        } else {
            tvSignContinue.setText(getActivity().getResources().getString(R.string.text_sign));
        }
        list.clear();
        // Every entry is marked isVisible "1" before the entries are copied into the adapter's
        // backing list.
        for(int i=0;i<response.data.list.size();i++){
            response.data.list.get(i).isVisible="1";
        }
        list.addAll(response.data.list);
        // 更新界面
        signAdapter.notifyDataSetChanged();
    }
    private void initRefresh(){
        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(
                R.string.text_load));
        myProgressDialog.show();
        userSignListsRequest = new User_signListsRequest();
        // The reply arrives in callback, which closes this dialog and redraws the calendar.
        apiClient.doUser_signLists(userSignListsRequest, this);
    }

    private void initClick(){
        // initClick runs again after every list reply, and setOnClickListener replaces the earlier
        // listeners instead of adding to them.
        tvRule.setOnClickListener((v) ->{
            WebViewFragment webViewFragment;
            webViewFragment = WebViewFragment.newInstance(getResources().getString(R.string.text_sign_rule), "http://api-android.reader.example//data/h5/sign_reader.php", "1");
            UserSignFragment.this.startActivityWithFragment(webViewFragment);
        });
        llSign.setOnClickListener((v) ->{
            // A tap on a day that is already signed does nothing, so this row never sends a second
            // sign request for the same day.
            if (isSign()){
                return;
            }
            initAddSign();
        });
    }
    /**
     * Scans every entry of the last sign-list reply, so userSignListsResponse must already be set;
     * for this reason initClick runs only from callback. A day value whose third dash-separated
     * part is "05" parses to 5, so on the 5th of the month that entry counts if its is_sign is
     * "1".
     */
    public boolean isSign() {
        for (int i = 0; i < userSignListsResponse.data.list.size(); i++) {
            if ((ca.get(Calendar.DATE) == Integer.parseInt(userSignListsResponse.data.list.get(i).day.split("-")[2]))&&userSignListsResponse.data.list.get(i).is_sign.equals("1")) {
                return true;
            }
        }
        return false;
    }
    private void initAddSign(){
        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(
                R.string.text_load));
        myProgressDialog.show();
        userSignAddRequest = new User_signAddRequest();
        userSignAddRequest.imei = SystemUtil.getIMEI(getActivity());
        apiClient.doUser_signAdd(userSignAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject obj) {
                // If the activity is gone or finishing, pending requests are cancelled and no view
                // is touched.
                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                } else if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                } else {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    if(userSignListsResponse.data.list!=null) {
                        // The reward is read by position. On the 5th of the month ca gives DATE 5,
                        // so the toast shows the score of list.get(4). This expects the list to
                        // start on the 1st with one entry per day.
                        ToastView.showMessage(getActivity(), "已领取" + userSignListsResponse.data.list.get(ca.get(Calendar.DATE) - 1).score + getActivity().getResources().getString(R.string.text_book_coin));
                        // Both branches reload the sign list so the header and the grid show
                        // today's new state.
                        initRefresh();
                    }else{
                        initRefresh();
                        return ;
                    }
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null)
            apiClient.cancelRequests();
        mParam1 = null;
        mParam2 = null;
        System.gc();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset runs the injector's reset, which nulls the three bound views once the
        // view hierarchy is gone.
        ButterKnife.reset(this);
    }

    /**
     * The injector binds this to the back icon; it closes the whole host activity, not just this
     * fragment.
     */
    public void onViewClicked() {
        getActivity().finish();
    }

    @Override
    public void callback(JSONObject jsonObject) {
        if (getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        } else if (getActivity().isFinishing()) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        } else {
            if (myProgressDialog != null&myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            // The parsed reply is kept in a field because isSign and the reward toast in
            // initAddSign read it later.
            userSignListsResponse = new User_signListsResponse(jsonObject);
            initUI(userSignListsResponse);
            initClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
