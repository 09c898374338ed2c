/*
 * Shows a category screen made of three grids: a header grid, a boy channel grid and a girl
 * channel grid, all filled from one category-list API call. onCreateView binds the views, shows a
 * progress dialog, and builds empty lists and adapters in initData. It then sends the request with
 * this fragment as the listener. callback dismisses the dialog and parses the response, and when
 * the status is "1", initUI copies each non-empty list into the list its adapter already holds.
 * Item clicks read from those same lists to open a ranking or channel fragment, and the search
 * icon opens a search fragment.
 */
package com.lanlevel.app.fragment.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.Text_arrayData;
import com.quanenor.api.request.BookCate_listRequest;
import com.quanenor.api.response.BookCate_listResponse;
import com.quanenor.api.table.Book_cateTable;
import com.lanlevel.app.adapter.home.user.category.CateHeadAdapter;
import com.lanlevel.app.adapter.home.user.category.ChannelBoyAdapter;
import com.lanlevel.app.adapter.home.user.category.ChannelGirlAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class CategoryFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private BookCate_listRequest bookCateListRequest;
    private BookCate_listResponse bookCateListResponse;

    /**
     * This is the same list instance that CateHeadAdapter was built with. initUI changes it in
     * place rather than replacing it, so the adapter picks up the new rows after
     * notifyDataSetChanged.
     */
    ArrayList<Text_arrayData> text_arrayDatas;
    CateHeadAdapter cateHeadAdapter;
    /**
     * Backs ChannelBoyAdapter and gvBoyChannel, and is filled from the response's nan_list.
     */
    ArrayList<Book_cateTable> boyCatagoryModels;//现实数据
    ChannelBoyAdapter channelBoyAdapter;
    /**
     * Backs ChannelGirlAdapter and gvGirlChannel, and is filled from the response's nv_list.
     */
    ArrayList<Book_cateTable> girlCatagoryModels;
    ChannelGirlAdapter channelGirlAdapter;

    private String mParam1;
    private String mParam2;

    // Views bound by CategoryFragment$$ViewInjector
    MyGridView gvCateHead;
    TextView tvGirlChannel;
    TextView tvBoyChannel;
    MyGridView gvGirlChannel;
    MyGridView gvBoyChannel;
    TextView topMenuTextTitle;
    ImageView ivSearch;
    RelativeLayout productDetailTopLayout;
    RelativeLayout rlPerson;
    RelativeLayout rlFinished;
    RelativeLayout rlCollect;
    RelativeLayout rlWords;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_catagory_fragment, container, false);
        // Injection must come before initData, which calls setAdapter and setOnItemClickListener
        // on the bound grids; in the other order those fields would still be null.
        ButterKnife.inject(this,view);

        // myProgressDialog and apiClient are not declared in this class, so they come from
        // BaseFrameFragment. The dialog stays up until callback dismisses it, and callback returns
        // before reaching that point if the activity is gone or finishing.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();

        // initData must run before the request is sent, so the lists and adapters exist when
        // callback reaches initUI.
        initData();

        bookCateListRequest = new BookCate_listRequest();
        // No fields are set on the request here. The reply arrives in callback.
        apiClient.doBookCate_list(bookCateListRequest,this);

        return view;
    }


    /**
     * Each of the three lists is replaced only when the response has a non-empty one for it. A
     * null or empty list leaves that grid's current rows unchanged, which on the first load means
     * it stays empty.
     */
    private void initUI(BookCate_listResponse response){

        if (response.data.text_array != null && response.data.text_array.size() != 0){
            text_arrayDatas.clear();
            text_arrayDatas.addAll(response.data.text_array);
            cateHeadAdapter.notifyDataSetChanged();
        }

        if (response.data.nan_list != null && response.data.nan_list.size() != 0){
            boyCatagoryModels.clear();
            boyCatagoryModels.addAll(response.data.nan_list);
            channelBoyAdapter.notifyDataSetChanged();
        }

        if (response.data.nv_list != null && response.data.nv_list.size() != 0){
            girlCatagoryModels.clear();
            girlCatagoryModels.addAll(response.data.nv_list);
            channelGirlAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Each grid gets an adapter over a list that this fragment keeps. The click listeners read
     * positions from those same lists, so the rows on screen and the lookups always match.
     */
    private void initData() {
        text_arrayDatas = new ArrayList<>();
        cateHeadAdapter = new CateHeadAdapter(getContext(),text_arrayDatas);
        gvCateHead.setAdapter(cateHeadAdapter);

        boyCatagoryModels = new ArrayList<>();
        channelBoyAdapter = new ChannelBoyAdapter(getContext(),boyCatagoryModels);
        gvBoyChannel.setAdapter(channelBoyAdapter);

        girlCatagoryModels = new ArrayList<>();
        channelGirlAdapter = new ChannelGirlAdapter(getContext(),girlCatagoryModels);
        gvGirlChannel.setAdapter(channelGirlAdapter);

        gvCateHead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past the list size is ignored. For example, with 4 items,
                // position 4 opens nothing, so the click never indexes past the end.
                if(position < text_arrayDatas.size()){
                    CategoryBangFragment fragment = CategoryBangFragment.newInstance(text_arrayDatas.get(position).name, "",text_arrayDatas.get(position).type);
                    startActivityWithFragment(fragment);
                }
            }
        });
        gvGirlChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position < girlCatagoryModels.size()){
                    CategoryChannelFragment categoryChannelFragment = CategoryChannelFragment.newInstance(girlCatagoryModels.get(position).name, girlCatagoryModels.get(position).id);
                    startActivityWithFragment(categoryChannelFragment);
                }
            }
        });
        gvBoyChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position < boyCatagoryModels.size()){
                    CategoryChannelFragment categoryChannelFragment = CategoryChannelFragment.newInstance(boyCatagoryModels.get(position).name, boyCatagoryModels.get(position).id);
                    startActivityWithFragment(categoryChannelFragment);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound view fields are cleared here. The lists and adapters live on until
        // onDestroy.
        ButterKnife.reset(this);
    }

    /**
     * The view injector wires this to ivSearch. It opens a search fragment with two empty
     * arguments.
     */
    public void onClick() {
        startActivityWithFragment(SearchFragment.newInstance("",""));
    }


    @Override
    public void callback(JSONObject json) {
        // The reply can arrive after the fragment has lost its activity or while the activity is
        // finishing. In both cases pending requests are cancelled and the response is dropped
        // without touching any views.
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
        // The dialog is dismissed only if it is still showing.
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        bookCateListResponse = new BookCate_listResponse(json);
        // For any other status, the grids keep their previous rows; the dialog has already been
        // dismissed above.
        if (bookCateListResponse.status.equals("1")) {
            initUI(bookCateListResponse);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests still pending on apiClient, then drops the lists, adapters, request
        // and response.
        if(apiClient != null){
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        this.text_arrayDatas = null;
        cateHeadAdapter = null;
        boyCatagoryModels = null;
        channelBoyAdapter = null;
        girlCatagoryModels = null;
        channelGirlAdapter = null;
        this.bookCateListRequest = null;
        this.bookCateListResponse =null;
        // System.gc only asks the runtime to collect; it does not force a collection.
        System.gc();
    }
}
