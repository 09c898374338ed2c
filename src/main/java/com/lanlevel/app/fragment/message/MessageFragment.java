/*
 * Shows the signed-in user's message list in a swipe list view, fetched a page at a time through
 * the API client, with an empty-state panel for guests or empty results. onCreateView binds the
 * views, then either requests page 1 and sets up pull-to-refresh and load-more, or shows the empty
 * panel. Each page arrives in callback, which appends it to mList, builds the adapter on page 1
 * and otherwise only notifies it. onRefresh and onLoadMore share the request object and the
 * haveNext flag, and onClick removes a row locally.
 */
package com.lanlevel.app.fragment.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.MessageListsRequest;
import com.quanenor.api.response.MessageListsResponse;
import com.quanenor.api.table.MessageTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.message.MessageAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.setting.FeedbackFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.abview.AbOnItemClickListener;
import com.lanlevel.app.view.scaleview.MySwipListView;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageFragment extends BaseFrameFragment implements
        ApiClient.OnSuccessListener, AbOnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView topMenuTextTitle;
    ImageView ivBack;
    ImageView ivWrite;
    MySwipListView mMessages;
    LinearLayout mEmptyLayout;
    TextView mEmptyText;
    TextView mEmptySubtext;

    /**
     * Shared between callbacks: onLoadMore advances the page number stored here, so it must always
     * describe the last page requested.
     */
    MessageListsRequest request;
    List<MessageTable> mList;
    MessageAdapter mMessageAdapter;
    /*是否有下一页*/
    boolean haveNext = true;

    private boolean hadIntercept;
    private int position;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public MessageFragment() {
        // Required empty public constructor
    }

    /**
     * Also clears the static PopActivity.gShowNavigationBar flag, a global side effect that
     * happens before the fragment is attached anywhere.
     */
    public static MessageFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.quyudu.app.R.layout.layout_message,
                container, false);
        ButterKnife.inject(this, view);
        topMenuTextTitle.setText(getActivity().getResources().getString(com.quyudu.app.R.string.title_fragment_message));
        mEmptyText.setText("您还没有任何消息");
        mEmptySubtext.setText("");
        // Only a ready user gets a request; otherwise mList, request and the list listener stay
        // unset and only the empty panel shows.
        if (UserController.getInstance().isUserReady()) {
            myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(com.quyudu.app.R.string.text_load));
            myProgressDialog.show();
            mList = new ArrayList<>();
            request = new MessageListsRequest();
            request.pageParams = new PageParamsData();
            request.pageParams.page = "1";
            // The first load asks for 30 rows per page, while onRefresh later asks for 10.
            request.pageParams.perPage = "30";
            apiClient.doMessageLists(request, this);
            initUI(true);
        } else {
            initUI(false);
        }

        return view;
    }

    private void initUI(boolean isUser) {
        if (isUser) {
            mEmptyLayout.setVisibility(View.GONE);
            mMessages.setPullLoadEnable(true);
            mMessages.setRefreshTime();
            mMessages.setXListViewListener(this);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the paging state so that a new view starts again from page 1 with haveNext true.
        this.request = null;
        this.haveNext = true;
        this.mList = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void onViewClicked() {
        startActivityWithFragment(FeedbackFragment.newInstance(null, null));
    }

    public void clickBack() {
        getActivity().finish();
    }

    @Override
    public void callback(JSONObject response) {
        // A detached fragment has no activity to draw into, so pending API requests are cancelled
        // and the response is ignored.
        if (null == getActivity()) {
            if (null != apiClient) {
                apiClient.cancelRequests();
            }
            return;
        }
        /*这里可能运行一次后Finish, 所以后面不会继续请求完城*/
        if (getActivity().isFinishing()) {
            if (null != apiClient) {
                apiClient.cancelRequests();
            }
            return;
        }

        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // Ends any load-more spinner for every response that gets this far, including empty ones.
        mMessages.stopLoadMore();
        MessageListsResponse messageListsResponse = new MessageListsResponse(response);
        // No data or an empty list shows the empty panel via initUI(false) and ends the refresh
        // spinner without touching mList.
        if (messageListsResponse.data == null || messageListsResponse.data.list.size() == 0) {
            initUI(false);
            mMessages.stopRefresh();
            return;
        }
        // Page and total are compared as strings: with totalPage "3", page "1" keeps haveNext
        // true, while page "3" sets it false and turns load-more off.
        if (!messageListsResponse.data.pageInfo.totalPage.equals(messageListsResponse.data.pageInfo.page)) {
            haveNext = true;
        } else {
            haveNext = false;
            mMessages.setPullLoadEnable(false);
        }
        mList.addAll(messageListsResponse.data.list);
        // Page 1, from the first load or a refresh, gets a fresh adapter over mList; later pages
        // were appended to the same list, so notifying the existing adapter is enough.
        if ("1".equals(messageListsResponse.data.pageInfo.page)) {
            mMessageAdapter = new MessageAdapter(getActivity(), mList, mMessages.getRightViewWidth(), this);
            mMessages.setRefreshTime();
            mMessages.stopRefresh();
            mMessages.setAdapter(mMessageAdapter);
            // Integer.valueOf throws NumberFormatException if totalPage is not numeric; load-more
            // is re-enabled only when more than one page exists.
            if (Integer.valueOf(messageListsResponse.data.pageInfo.totalPage) > 1) {
                mMessages.setPullLoadEnable(true);
            }
        } else {
            mMessageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        request = new MessageListsRequest();
        request.pageParams = new PageParamsData();
        request.pageParams.page = "1";
        request.pageParams.perPage = "10";
        // Clears the old rows before sending the request, so the page-1 response appended in
        // callback replaces them rather than duplicating them.
        mList.clear();
        apiClient.doMessageLists(request, this);
    }

    @Override
    public void onLoadMore() {
        if (haveNext) {
            // For example, after page 2 the stored "2" becomes "3"; nothing is sent once callback
            // has seen the last page and set haveNext to false.
            int newPage = Integer.valueOf(request.pageParams.page)
                    + 1;
            request.pageParams.page = String.valueOf(newPage);
            apiClient.doMessageLists(request, this);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(int pos) {
        /*删除*/
        MessageTable table = (MessageTable) mMessageAdapter.getItem(pos);
        // Removes the row at pos from mList and redraws through the adapter; no API call is made
        // from here.
        if (table != null) {
            mList.remove(pos);
            mMessageAdapter.notifyDataSetChanged();
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
