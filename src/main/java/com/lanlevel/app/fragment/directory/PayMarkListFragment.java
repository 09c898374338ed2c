/*
 * Shows bookmarks in a list with the shared core BookMarkListAdapter, and posts a
 * PayBookMarkClickEvent carrying the tapped BookMark. onCreateView inflates the same layout as the
 * reader's bookmark list, binds the views and registers on the EventBus. It then sets the day or
 * night background. Last it attaches the adapter, then the item-click listener, then a delete
 * listener, in that order.
 */
package com.lanlevel.app.fragment.directory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.event.PayBookMarkClickEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.adapter.BookMarkListAdapter;
import com.lanlevel.app.fragment.core.bean.support.BookMark;
import com.lanlevel.app.sqlite.DBManager;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayMarkListFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    // 书签列表
    MyListView2 lvMark;
    RelativeLayout rlRootMark;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    ScrollView slView;

    DBManager dbManager;
    /**
     * Passed to the adapter by reference in initData; the click handler indexes this same list.
     */
    ArrayList<BookMark> bookMarks;
    BookMarkListAdapter bookMarkAdapter;
    ArrayList<BookMark> tempMarks;


    public PayMarkListFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_book_mark_fragment, container, false);
        // Views stay null until this binding; the night-mode colouring below needs rlRootMark.
        ButterKnife.inject(this, view);
        EventBus.getDefault().register(this);

        boolean isNightMode = CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        if(isNightMode)
        {
            rlRootMark.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
        }
        else
        {
            rlRootMark.setBackgroundColor(getResources().getColor(R.color.white));
        }

        dbManager = new DBManager(getActivity());
        bookMarks = new ArrayList<>();
        tempMarks = new ArrayList<>();

        // initDelete calls into bookMarkAdapter, which initData creates, so these two must keep
        // this order.
        initData();
        initClick();
        initDelete();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        bookMarkAdapter = new BookMarkListAdapter(bookMarks, getContext());
        lvMark.setAdapter(bookMarkAdapter);
    }

    private void initClick() {
        lvMark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes bookMarks directly, the same list the adapter was
                // given.
                BookMark bookMark = bookMarks.get(position);
                if (bookMark != null) {
                    // Sends the whole BookMark object, whereas the reader list sends its fields
                    // one by one.
                    EventBus.getDefault().post(new PayBookMarkClickEvent(bookMark));
                } else {
                    ToastView.showMessage(getContext(), "书签无效");
                }
            }
        });
    }

    private void initDelete() {
        bookMarkAdapter.setOnDeleteMarkListener(new BookMarkListAdapter.OnDeleteMarkListener() {

        });
    }

    /**
     * EventBus delivers this on the main thread. It recolours both the root and the empty panel,
     * while onCreateView colours only the root.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMode(ModeChangeEvent modeChangeEvent) {
        boolean isNightMode = CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        if(isNightMode)
        {
            rlRootMark.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
            llEmpty.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
        }
        else
        {
            rlRootMark.setBackgroundColor(getResources().getColor(R.color.white));
            llEmpty.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView; the check skips the call when onDestroy already
        // ran it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Nulls the bound view fields through the view injector.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
