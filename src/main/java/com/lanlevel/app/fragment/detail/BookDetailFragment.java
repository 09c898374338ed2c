/*
 * Shows the detail tab of one book: its description, latest-chapter row, a short chapter directory
 * and a grid of similar books, all filled from a BookDetailResponse handed in through initRefresh.
 * onCreateView injects the views and builds both list adapters first, so initRefresh only has an
 * effect once the view exists. Tapping a chapter, or the latest-chapter row, either opens
 * ReadBookActivity directly or, for chapters at or past item_start, requires a session and goes
 * through ReadPayDialog, whose confirmation calls the pay and book-add endpoints before the reader
 * opens. The isRead flag decides whether the hosting activity finishes once the reader has been
 * started.
 */
package com.lanlevel.app.fragment.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.response.BookDetailResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.detai.directory.DirectoryListAdapter;
import com.lanlevel.app.adapter.home.user.detai.like.LikeAdapter;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.directory.BookDirectoryListFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 简介：阅读详情分界列表
 */
public class BookDetailFragment extends BaseFrameFragment
{
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    TextView tvBookDesc;
    MyListView2 lvDirectory;
    TextView tvLookDirectory;
    MyGridView gvLike;

    NestedScrollView idStickynavlayoutInnerscrollview;
    TextView tvBookChapterLatest;
    TextView tvBookChapterNums;
    TextView tvBookChapterTitle;
    TextView tvBookTime;
    TextView tvMoreBook;
    RelativeLayout rlLatest;
    View viewLv;

    /**
     * Backing list for the directory adapter; initUI refills this same object in place, so it must
     * not be reassigned after initData.
     */
    ArrayList<Book_itemTable> directoryModelArrayList;
    private BookDetailResponse bookDetailResponse;
    DirectoryListAdapter directoryListAdapter;
    ArrayList<BookTable> likeModelArrayList;
    LikeAdapter likeAdapter;
    ReadPayDialog readPayDialog;
    /**
     * Defaults to "0"; only the exact value "1", set through setIsRead, makes the chapter and pay
     * paths finish the hosting activity after opening the reader.
     */
    private String isRead = "0";

    /**
     * Arguments go into a Bundle instead of constructor parameters because the fragment keeps a
     * no-argument constructor and reads them back in onCreate.
     */
    public static BookDetailFragment newInstance(String param1, String param2)
    {
        BookDetailFragment fragment = new BookDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public BookDetailFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.layout_novel_detail_fragment, container, false);
        // Injection has to happen before initData and initClick, since both dereference
        // lvDirectory and gvLike, which are null until ButterKnife sets them.
        ButterKnife.inject(this, view);
        initData();
        initClick();
        return view;
    }

    /**
     * Stores the response and redraws from it; called from outside once the detail data has
     * loaded, and it relies on onCreateView having already run, because initUI writes into the
     * injected views and adapters.
     */
    public void initRefresh(BookDetailResponse bookDetailResponse)
    {
        this.bookDetailResponse = bookDetailResponse;
        initUI();
    }

    int lastChapter = 0;

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls every injected view field, so callbacks that arrive after this point find null
        // views.
        ButterKnife.reset(this);
    }

    /**
     * 初始化UI
     */
    private void initUI()
    {
        // Each level is checked separately so a partial response leaves the screen untouched
        // instead of throwing.
        if (bookDetailResponse == null)
            return;
        if (bookDetailResponse.data == null)
            return;
        if (bookDetailResponse.data.info == null)
            return;

        // TextUtils.isEmpty already returns true for null and "", so an absent abstract simply
        // clears the text.
        if (TextUtils.isEmpty(bookDetailResponse.data.info.abst) || bookDetailResponse.data.info.abst.equals("") || bookDetailResponse.data.info.abst == null)
            tvBookDesc.setText("");
        else
            tvBookDesc.setText(bookDetailResponse.data.info.abst);

        if (TextUtils.isEmpty(bookDetailResponse.data.info.last_title) || bookDetailResponse.data.info.last_title.equals("") || bookDetailResponse.data.info.last_title == null)
            tvBookChapterNums.setText("");
        else
            tvBookChapterNums.setText(bookDetailResponse.data.info.last_title);

        // The chapter title is cleared on every refresh; no field of the response is ever shown in
        // it.
        tvBookChapterTitle.setText("");

        if (TextUtils.isEmpty(bookDetailResponse.data.info.update_time) || bookDetailResponse.data.info.update_time.equals("") || bookDetailResponse.data.info.update_time == null)
            tvBookTime.setText("");
        else
            tvBookTime.setText(bookDetailResponse.data.info.update_time);

        // view_book_item_id decides whether the latest-chapter row, the directory link and viewLv
        // are shown at all; when it is empty all three are hidden, otherwise they are shown and
        // the latest-chapter texts are written again.
        if (TextUtils.isEmpty(bookDetailResponse.data.info.view_book_item_id) || bookDetailResponse.data.info.view_book_item_id.equals("") || bookDetailResponse.data.info.view_book_item_id == null)
        {
            rlLatest.setVisibility(View.GONE);
            tvLookDirectory.setVisibility(View.GONE);
            viewLv.setVisibility(View.GONE);
        } else
        {
            rlLatest.setVisibility(View.VISIBLE);
            tvLookDirectory.setVisibility(View.VISIBLE);
            viewLv.setVisibility(View.VISIBLE);
            tvBookChapterNums.setText(bookDetailResponse.data.info.last_title);
            tvBookChapterTitle.setText("");
            tvBookTime.setText(bookDetailResponse.data.info.update_time);
        }
        // An empty or missing book_item list leaves whatever the directory showed before, rather
        // than clearing it.
        if (bookDetailResponse.data.book_item == null || bookDetailResponse.data.book_item.size() == 0)
        {

        } else
        {
            // Cleared and refilled in place instead of reassigned, so the list object handed to
            // DirectoryListAdapter in initData still holds the data before notifyDataSetChanged
            // redraws it.
            directoryModelArrayList.clear();
            directoryModelArrayList.addAll(bookDetailResponse.data.book_item);
            // The adapter receives item_start, the same threshold the item click compares each
            // chapter number against.
            directoryListAdapter.setItemStart(bookDetailResponse.data.info.item_start);
            directoryListAdapter.notifyDataSetChanged();
        }

        if (bookDetailResponse.data.like_list == null || bookDetailResponse.data.like_list.size() == 0)
        {

        } else
        {
            // Same in-place refill as the directory list; an empty like_list keeps the previous
            // recommendations.
            likeModelArrayList.clear();
            likeModelArrayList.addAll(bookDetailResponse.data.like_list);
            likeAdapter.notifyDataSetChanged();
        }

        if (TextUtils.isEmpty(bookDetailResponse.data.info.tips) || bookDetailResponse.data.info.tips.equals("") || bookDetailResponse.data.info.tips == null)
        {
            tvMoreBook.setText("");
        } else
        {
            tvMoreBook.setText(bookDetailResponse.data.info.tips);
        }

    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        // Creates both lists and binds their adapters; runs once per view creation, after
        // injection, so lvDirectory and gvLike already exist.
        directoryModelArrayList = new ArrayList<>();
        directoryListAdapter = new DirectoryListAdapter(directoryModelArrayList, getContext());
        lvDirectory.setAdapter(directoryListAdapter);

        likeModelArrayList = new ArrayList<>();
        likeAdapter = new LikeAdapter(getContext(), likeModelArrayList);
        gvLike.setAdapter(likeAdapter);
    }

    /**
     * 设置阅读标记
     */
    public void setIsRead(String isRead)
    {
        // Only "1" has an effect: the reader paths then finish the hosting activity after starting
        // ReadBookActivity.
        this.isRead = isRead;
    }

    /**
     * 初始化点击事件
     */
    private void initClick()
    {
        // Tapping a directory entry compares the book's item_start with the chapter's number; for
        // example item_start "20" with chapter "25" gives 20 <= 25, so the paid path runs, while
        // chapter "5" opens the reader directly.
        lvDirectory.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                //发布关闭事件
                EventBus.getDefault().post(new FinishEvent("OK"));
                // Any exception thrown inside this block, including a non-numeric item_start or
                // chapter, ends in the same toast and opens nothing.
                try
                {
                    if (Integer.parseInt(bookDetailResponse.data.info.item_start) <= Integer.parseInt(directoryModelArrayList.get(position).chapter))
                    {
                        // Without a stored session the login screen opens instead of the pay
                        // dialog.
                        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession()))
                        {
                            UserPreLoginFragment fragment = UserPreLoginFragment.newInstance();
                            startActivityWithFragment(fragment);
                        } else
                        {
                            // These checks run only on the logged-in paid path, after the
                            // comparison above has already read item_start.
                            if (bookDetailResponse == null)
                                return;
                            if (bookDetailResponse.data == null)
                                return;
                            if (bookDetailResponse.data.info == null)
                                return;
                            initPay(directoryModelArrayList.get(position));
                        }
                    } else
                    {
                        // Records the tapped chapter's id on the shared info object, which is then
                        // passed to ReadBookActivity.
                        bookDetailResponse.data.info.view_book_item_id = directoryModelArrayList.get(position).id;
                        ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);

                        // With isRead "1" the hosting activity closes once the reader has been
                        // started.
                        if (isRead.equals("1"))
                        {
                            getActivity().finish();
                        }
                    }
                } catch (Exception e)
                {
                    ToastView.showMessage(getContext(), "itemStart不是数字类型");
                }
            }
        });
        /**
         * 更多书籍
         */
        gvLike.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Opens the full detail screen for the tapped recommendation, passing its title
                // and id along with the fixed value "0".
                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(likeModelArrayList.get(position).title, likeModelArrayList.get(position).id, "0");
                startActivityWithFragment(fragment);
            }
        });
    }

    /**
     * 弹出支付
     */
    private void initPay(Book_itemTable book_itemTable)
    {
        //关闭已显示的dialog
        if (readPayDialog != null && readPayDialog.isShowing())
        {
            readPayDialog.dismiss();
            readPayDialog = null;
        }
        // The listener receives the dialog, the chapter, an action type and the state of the
        // dialog's checkbox; only type "1" triggers the purchase.
        readPayDialog = new ReadPayDialog(apiClient, getActivity(), R.style.dialog, book_itemTable, bookDetailResponse.data.info.title, new ReadPayDialog.OnCloseListener()
        {
            @Override
            public void onClick(Dialog dialog,final Book_itemTable bookItemTableDirectory, String type, final boolean isChecked)
            {
                //章节购买
                if (type.equals("1"))
                {
                    // Login here goes through PopActivity, which takes the fragment to show from
                    // the static gCurrentFragment, so that field must be set before the Intent is
                    // started.
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession()))
                    {
                        PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance();
                        Intent intent = new Intent(getContext(), PopActivity.class);
                        startActivity(intent);
                    } else
                    {
                        // The purchase request carries only the chapter id; the book-add call
                        // below runs only from its success callback.
                        BookPay_itemRequest request = new BookPay_itemRequest();
                        //章节ID
                        request.id = bookItemTableDirectory.id;
                        apiClient.doBookPay_item(request, new ApiClient.OnSuccessListener()
                        {
                            @Override
                            public void callback(JSONObject jsonObject)
                            {
                                // A null activity means the fragment has been detached, so pending
                                // requests are cancelled and nothing else runs.
                                if (getActivity() == null)
                                {
                                    if (apiClient != null)
                                        apiClient.cancelRequests();
                                    return;
                                }
                                if (getActivity().isFinishing())
                                {
                                    if (apiClient != null)
                                        apiClient.cancelRequests();
                                } else
                                {
                                    // isChecked only chooses the is_pay value sent with the
                                    // book-add request: "1" when checked, "0" otherwise; both
                                    // branches then behave the same.
                                    if (isChecked)
                                    {
                                        BookBook_user_addRequest bookBookUserAddRequest = new BookBook_user_addRequest();
                                        //小说ID
                                        bookBookUserAddRequest.book_id = bookDetailResponse.data.info.id;
                                        //章节ID
                                        bookBookUserAddRequest.item_id = bookItemTableDirectory.id;
                                        bookBookUserAddRequest.is_pay = "1";
                                        apiClient.doBookBook_user_add(bookBookUserAddRequest, new ApiClient.OnSuccessListener()
                                        {
                                            @Override
                                            public void callback(JSONObject jsonObject)
                                            {
                                                if (getActivity().isFinishing())
                                                {
                                                    if (apiClient != null)
                                                        apiClient.cancelRequests();
                                                } else
                                                {
                                                    // The dialog closes before the reader starts, and
                                                    // view_book_item_id is set to the bought chapter so
                                                    // that info carries its id.
                                                    dialog.dismiss();
                                                    bookDetailResponse.data.info.view_book_item_id = bookItemTableDirectory.id;
                                                    ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);

                                                    if (isRead.equals("1"))
                                                    {
                                                        // DetailFinishEvent is posted before the activity
                                                        // finishes, and only when isRead is "1".
                                                        EventBus.getDefault().post(new DetailFinishEvent("OK"));
                                                        getActivity().finish();
                                                    }
                                                }
                                            }
                                        });
                                    } else
                                    {
                                        BookBook_user_addRequest bookBookUserAddRequest = new BookBook_user_addRequest();
                                        //小说ID
                                        bookBookUserAddRequest.book_id = bookDetailResponse.data.info.id;
                                        //章节ID
                                        bookBookUserAddRequest.item_id = bookItemTableDirectory.id;
                                        bookBookUserAddRequest.is_pay = "0";
                                        apiClient.doBookBook_user_add(bookBookUserAddRequest, new ApiClient.OnSuccessListener()
                                        {
                                            @Override
                                            public void callback(JSONObject jsonObject)
                                            {
                                                if (getActivity().isFinishing())
                                                {
                                                    if (apiClient != null)
                                                        apiClient.cancelRequests();
                                                } else
                                                {
                                                    dialog.dismiss();
                                                    bookDetailResponse.data.info.view_book_item_id = bookItemTableDirectory.id;
                                                    ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);

                                                    if (isRead.equals("1"))
                                                    {
                                                        EventBus.getDefault().post(new DetailFinishEvent("OK"));
                                                        getActivity().finish();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
        // The dialog is shown only after it has been fully built with its listener and stored in
        // readPayDialog.
        readPayDialog.show();
    }

    /**
     * 跳目录
     */
    public void onClick()
    {
        // Opens the full chapter directory with the book title, mParam2, the info object and
        // isRead, so the directory screen receives the same finish flag.
        if (bookDetailResponse == null)
            return;
        if (bookDetailResponse.data == null)
            return;
        if (bookDetailResponse.data.info == null)
            return;

        startActivityWithFragment(BookDirectoryListFragment.newInstance(bookDetailResponse.data.info.title, mParam2, bookDetailResponse.data.info, isRead));
    }

    /**
     * 跳转到最新章节
     */
    public void clickLatestToc()
    {
        if (bookDetailResponse == null)
            return;
        if (bookDetailResponse.data == null)
            return;
        if (bookDetailResponse.data.info == null)
            return;
        // Compares item_start with book_chapter; for example "100" and "120" give 100 <= 120, so a
        // session is required first, while a non-numeric value shows a toast and stops.
        boolean isPayChapter;
        try
        {
            isPayChapter = Integer.parseInt(bookDetailResponse.data.info.item_start) <= Integer.parseInt(bookDetailResponse.data.info.book_chapter);
        } catch (NumberFormatException e)
        {
            ToastView.showMessage(getContext(), "itemStart不是数字类型");
            return;
        }
        if (isPayChapter)
        {
            //判断用户是否登陆
            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession()))
            {
                startActivityWithFragment(UserPreLoginFragment.newInstance());
                return;
            } else
            {
                // The progress dialog stays up until the callback runs with the activity still
                // alive; the request is sent only after it is shown.
                myProgressDialog = new MyProgressDialog2(getContext(), getContext().getString(R.string.text_load));
                myProgressDialog.show();
                BookItem_infoRequest httpRequest = new BookItem_infoRequest();
                httpRequest.id = bookDetailResponse.data.info.last_item_id;
                apiClient.doBookItem_info(httpRequest, new ApiClient.OnSuccessListener()
                {
                    @Override
                    public void callback(JSONObject jsonObject)
                    {
                        if (getActivity() == null)
                        {
                            if (apiClient != null)
                                apiClient.cancelRequests();
                            return;
                        }
                        if (getActivity().isFinishing())
                        {
                            if (apiClient != null)
                                apiClient.cancelRequests();
                        } else
                        {
                            if (myProgressDialog != null && myProgressDialog.isShowing())
                                myProgressDialog.dismiss();
                            // The chapter is parsed from the raw JSON; response.data.info is then
                            // read without checks.
                            BookItem_infoResponse response = new BookItem_infoResponse(jsonObject);

                            // An empty is_free opens the reader on last_item_id; "1" opens the pay
                            // dialog for the fetched chapter; any other value opens the reader as
                            // well.
                            if (TextUtils.isEmpty(response.data.info.is_free) || response.data.info.is_free.equals(""))
                            {
                                bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                            } else
                            {
                                //是否收费
                                if (response.data.info.is_free.equals("1"))
                                {
                                    initPay(response.data.info);
                                } else
                                {
                                    //免费
                                    bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                                    ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                                }
                            }
                        }
                    }
                });
            }
        } else
        {
            // Chapters before item_start skip the session check but still ask the server whether
            // the latest chapter is free.
            myProgressDialog = new MyProgressDialog2(getContext(), getContext().getString(R.string.text_load));
            myProgressDialog.show();
            BookItem_infoRequest httpRequest = new BookItem_infoRequest();
            httpRequest.id = bookDetailResponse.data.info.last_item_id;
            apiClient.doBookItem_info(httpRequest, new ApiClient.OnSuccessListener()
            {
                @Override
                public void callback(JSONObject jsonObject)
                {
                    if (getActivity() == null)
                    {
                        if (apiClient != null)
                            apiClient.cancelRequests();
                        return;
                    }
                    if (getActivity().isFinishing())
                    {
                        if (apiClient != null)
                            apiClient.cancelRequests();
                    } else
                    {
                        if (myProgressDialog != null && myProgressDialog.isShowing())
                            myProgressDialog.dismiss();
                        BookItem_infoResponse response = new BookItem_infoResponse(jsonObject);

                        // Same decision as in the logged-in branch: empty or non-"1" is_free opens
                        // the reader directly, "1" goes through initPay.
                        if (TextUtils.isEmpty(response.data.info.is_free) || response.data.info.is_free.equals(""))
                        {
                            bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                            ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                        } else
                        {
                            //是否收费
                            if (response.data.info.is_free.equals("1"))
                            {
                                initPay(response.data.info);
                            } else
                            {
                                //免费
                                bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy()
    {
        // Cancels pending requests first so their callbacks do not run against this fragment while
        // it is being destroyed.
        super.onDestroy();
        if (apiClient != null)
            apiClient.cancelRequests();

        // A pay dialog still showing is dismissed here as well as in initPay.
        if (readPayDialog != null && readPayDialog.isShowing())
        {
            readPayDialog.dismiss();
            readPayDialog = null;
        }

        // Nulling the response and the lists means a later initUI call returns at its first guard.
        mParam1 = null;
        mParam2 = null;
        directoryModelArrayList = null;
        directoryListAdapter = null;
        likeModelArrayList = null;
        likeAdapter = null;
        bookDetailResponse = null;
        // Only asks the runtime for a garbage collection; the JVM is free to ignore the request.
        System.gc();
    }
}
