/*
 * Shows the user's salary entries in a pull-to-refresh list, fetched ten per page from the salary
 * list API, and lets the user claim an entry. onCreateView binds the views, builds the tip text
 * and adapter in initData, and requests page 1. refresh and loadMore send further requests to the
 * same callback. callback appends rows to the shared userSalaryTables list, switches between the
 * empty layout and the list, updates haveNext and re-registers the claim listener. A claim tap
 * passes through initClick to initGetSalary, which sends the entry id with the device IMEI and
 * marks the row "2".
 */
package com.lanlevel.app.fragment.user;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.User_salaryListsRequest;
import com.quanenor.api.request.User_salary_logsAddRequest;
import com.quanenor.api.response.User_salaryListsResponse;
import com.quanenor.api.table.User_salaryTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.salary.UserSalaryAdapter;
import com.lanlevel.app.event.SalaryEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.SystemUtil;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户的工资
 */
public class UserSalaryFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    MyListView2 lvSalary;//工资列表布局
    TextView tipText;
    TextView llEmptyText;
    LinearLayout llEmpty;//空布局
    PullToRefreshLayout ptrlSv;//下拉刷新和上拉加载
    TextView topMenuTextTitle;
    ImageView ivBack;//返回键
    LinearLayout llTip;

    /**
     * Starts true and is reset by callback from each response's page info. loadMore only requests
     * another page while it is true.
     */
    private boolean haveNext = true;  //有没有下一页

    private String tipTxt = "";
    /**
     * Request code matched in onRequestPermissionsResult to retry the pending claim.
     */
    private static final int READ_PHONE_STATE = 1;

    /**
     * Calendar.DAY_OF_WEEK value taken once in initData, where Sunday is 1 and Saturday is 7.
     * onViewClicked reads it.
     */
    public int week = 0;//保存星期几

    private String mParam1;
    private String mParam2;
    User_salaryListsRequest userSalaryListsRequest;//工资列表请求模型
    User_salaryListsResponse user_salaryListsResponse;//工资列表响应模型
    UserSalaryAdapter userSalaryAdapter;//工资列表
    ArrayList<User_salaryTable> userSalaryTables;//工资列表数据
    /**
     * Index of the last claimable row tapped, kept so a later permission grant can retry
     * initGetSalary for the same row.
     */
    private int pos;

    Calendar ca;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UserSalaryFragment.
     */
    public static UserSalaryFragment newInstance(String param1, String param2) {
        // Clears the static flag shared through PopActivity each time a new instance is created.
        PopActivity.gShowNavigationBar = false;
        UserSalaryFragment fragment = new UserSalaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_user_salary_fragemnt, container, false);
        // Binding must come first, because the next lines and initData use topMenuTextTitle,
        // ptrlSv, tipText and lvSalary.
        ButterKnife.inject(this, view);
        topMenuTextTitle.setText(this.getActivity().getString(R.string.text_salary_system));
        ptrlSv.setRefreshListener(this);
        // initData must run before the request so that the list and adapter exist when callback
        // appends rows.
        initData();
        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));//转圈加载窗实例化
        // The dialog stays up until callback dismisses it.
        myProgressDialog.show();
        userSalaryListsRequest = new User_salaryListsRequest();//列表请求模型实例化
        userSalaryListsRequest.pageParams = new PageParamsData();
        // Paging values travel as strings, and callback treats page "1" as a fresh first page.
        userSalaryListsRequest.pageParams.page = "1";
        userSalaryListsRequest.pageParams.perPage = "10";
        apiClient.doUser_salaryLists(userSalaryListsRequest, this);//请求工资列表数据
        return view;
    }

    /**
     * 数据初始实例化
     */
    private void initData() {
        // A language type of "0" selects the first wording; any other value selects the second.
        // Both say the same thing in different Chinese scripts.
        if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("0")) {
            tipTxt = "注：每周的" +
                    "<font color='#FF6933'>" + "周日00:00-24:00" + "</font>" +
                    "为领工资时间，超过规定时间不能领取。";
        } else {
            tipTxt = "註：每周的" +
                    "<font color='#FF6933'>" + "周日00:00-24:00" + "</font>" +
                    "為領工資時間，超過規定時間不能領取。";
        }
        // Html.fromHtml renders the font tag, so the Sunday claim window appears in colour inside
        // the tip.
        tipText.setText(Html.fromHtml(tipTxt));
        ca = Calendar.getInstance();
        ca.setTime(new Date());
        // On a Sunday this yields 1, which is the value onViewClicked tests.
        week = ca.get(Calendar.DAY_OF_WEEK);
        userSalaryTables = new ArrayList<>();
        // The adapter wraps the same list instance, so later clear and addAll calls on
        // userSalaryTables show up after notifyDataSetChanged.
        userSalaryAdapter = new UserSalaryAdapter(userSalaryTables, getContext());
        lvSalary.setAdapter(userSalaryAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            // Cancelling pending requests keeps their callbacks from running against a destroyed
            // fragment.
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why callback returns when getView() is
        // null.
        ButterKnife.reset(this);
    }

    @Override
    public void refresh() {//重新请求列表数据
        // Restarts at page "1" and clears the old rows first, so the fresh first page replaces the
        // list instead of being appended to it.
        userSalaryListsRequest = new User_salaryListsRequest();
        userSalaryListsRequest.pageParams = new PageParamsData();
        userSalaryListsRequest.pageParams.page = "1";
        userSalaryListsRequest.pageParams.perPage = "10";
        userSalaryTables.clear();
        userSalaryAdapter.notifyDataSetChanged();
        apiClient.doUser_salaryLists(userSalaryListsRequest, this);
    }

    @Override
    public void loadMore() {//加载更多数据
        // Advances the stored page by one. For example, after page "1" this request asks for page
        // "2". The request object is kept so the next call continues from the new page.
        if (haveNext) {
            int page = Integer.valueOf(userSalaryListsRequest.pageParams.page);
            userSalaryListsRequest.pageParams = new PageParamsData();
            userSalaryListsRequest.pageParams.page = String.valueOf(page + 1);
            apiClient.doUser_salaryLists(userSalaryListsRequest, this);
        } else {
            // With no further page, the load-more indicator is stopped right away, because no
            // request will arrive to stop it.
            if (null != ptrlSv) {
                ptrlSv.finishLoadMore();
            }
        }
    }

    @Override
    public void callback(JSONObject object) {
        // A response arriving after the fragment has left its activity, or while that activity is
        // finishing, cancels outstanding requests and is dropped before any view is touched.
        if (getActivity() == null) {//如果页面销毁的时候请求函数没有执行完就关闭请求
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (getActivity().isFinishing()) {//如果手动关闭了也要关闭请求
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();//关闭让用户等待转圈加载窗
        }
        // The activity may still be alive after onDestroyView has nulled the view fields, so the
        // response is dropped here too.
        if (getView() == null) {
            return;
        }
        user_salaryListsResponse = new User_salaryListsResponse(object);
        // An empty page shows the empty layout with the no-content text and hides the list and
        // tip. It keeps pull-to-refresh on but turns load-more off.
        if (user_salaryListsResponse.data.list.size() == 0 || user_salaryListsResponse.data.list == null) {
            ptrlSv.setCanRefresh(true);
            ptrlSv.setCanLoadMore(false);
            llEmpty.setVisibility(View.VISIBLE);
            llTip.setVisibility(View.GONE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            lvSalary.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        } else {
            llEmpty.setVisibility(View.GONE);
            lvSalary.setVisibility(View.VISIBLE);
            llTip.setVisibility(View.VISIBLE);
            // The page values are compared as strings. For example, totalPage "3" with page "1"
            // sets haveNext to true, while "3" with "3" sets it to false and ends the refresh.
            if (!user_salaryListsResponse.data.pageInfo.totalPage.equals(user_salaryListsResponse.data.pageInfo.page)) {//总页数和当前页数进行判断，不相等说明还有下一页
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            userSalaryTables.addAll(user_salaryListsResponse.data.list);
            // For page 1 a new adapter is bound over the same list. The claim listener on the
            // previous adapter does not carry over, which initClick below restores.
            if ("1".equals(user_salaryListsResponse.data.pageInfo.page)) {
                userSalaryAdapter = new UserSalaryAdapter(userSalaryTables, getContext());
                lvSalary.setAdapter(userSalaryAdapter);
                userSalaryAdapter.notifyDataSetChanged();
                ptrlSv.finishRefresh();
                Integer.valueOf(user_salaryListsResponse.data.pageInfo.totalPage);
            } else {
                userSalaryAdapter.notifyDataSetChanged();
            }
            // Every non-empty response stops the load-more indicator, whichever page it carried.
            ptrlSv.finishLoadMore();
        }
        // Runs after every response, so the current adapter always carries the claim listener.
        initClick();
    }

    /**
     * 点击事件
     */
    private void initClick() {
        userSalaryAdapter.setOnGetSalaryClickListener(new UserSalaryAdapter.OnGetSalaryClickListener() {
            @Override
            public void getSalary(int pos1) {
                // A row whose is_collect is empty, "0" or "2" is ignored. Because "2" is the value
                // initGetSalary writes after a claim, an entry cannot be claimed twice from this
                // screen. Any other value starts a claim.
                if (userSalaryTables == null || userSalaryTables.size() == 0) {//判断工资列表如果没数据点击失效
                    return;
                }
                if (TextUtils.isEmpty(userSalaryTables.get(pos1).is_collect)
                        || userSalaryTables.get(pos1).is_collect.equals("")
                        || userSalaryTables.get(pos1).is_collect.equals("0")
                        || userSalaryTables.get(pos1).is_collect.equals("2")) {
                    return;
                }
                pos = pos1;
                initGetSalary(pos1);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case READ_PHONE_STATE:
                // Android delivers empty arrays when the permission request is interrupted, so
                // this is handled like a denial.
                if (null == permissions || permissions.length == 0 || grantResults.length == 0) {
                    ToastView.showMessage(getContext(), "请允许打开权限或到设置中打开读取手机状态权限");
                    return;
                }
                // Only the first result is checked. A grant retries the claim for the row saved in
                // pos.
                if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initGetSalary(pos);
                } else {
                    ToastView.showMessage(getContext(), "请允许打开权限或到设置中打开读取手机状态权限");
                    //没获取到权限，提示用户
                }

                break;
        }
    }

    /**
     * 领取工资
     *
     * @param pos
     */
    private void initGetSalary(final int pos) {
        // The new dialog replaces the shared field, so the guard in this request's callback
        // dismisses this dialog.
        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));//转圈加载窗实例化
        myProgressDialog.show();
        User_salary_logsAddRequest userSalaryLogsAddRequest = new User_salary_logsAddRequest();
        userSalaryLogsAddRequest.salary_id = userSalaryTables.get(pos).id;
        userSalaryLogsAddRequest.imei = SystemUtil.getIMEI(getActivity());
        apiClient.doUser_salary_logsAdd(userSalaryLogsAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (getActivity() == null) {//如果页面销毁的时候请求函数没有执行完就关闭请求
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {//如果手动关闭了也要关闭请求
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();//关闭让用户等待转圈加载窗
                }
                // The response body is not read. Any callback that passes the guards marks the row
                // "2", which blocks further claims in getSalary, and then redraws the list.
                userSalaryTables.get(pos).is_collect = "2";
                userSalaryAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked() {
        // week was read once in initData, so this tests the day the view was created. On a Sunday,
        // a SalaryEvent is posted to the default EventBus before the activity closes.
        if (week == 1) {//如果是星期日，通知刷新工资
            EventBus.getDefault().post(new SalaryEvent("OK"));
        }
        getActivity().finish();
    }
}
