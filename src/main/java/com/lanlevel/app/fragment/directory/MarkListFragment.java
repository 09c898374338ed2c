/*
 * Shows the bookmarks of one book in a list read from the local database, and lets the user jump
 * to one or delete it. onCreateView inflates the layout, binds the views and registers on the
 * EventBus. It then builds an adapter over the fragment's bookMarks list, which stays empty until
 * refreshMark(bookId) fills it in reverse database order or shows the empty panel. A tap posts a
 * BookMarkClickEvent. A long press deletes the row from the database, posts a
 * DeleteBookMarkClickEvent and updates the list in place. The night-mode flag is read from shared
 * preferences at creation and on each ModeChangeEvent.
 */
package com.lanlevel.app.fragment.directory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.event.BookMarkClickEvent;
import com.lanlevel.app.event.DeleteBookMarkClickEvent;
import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.bean.support.BookMark;
import com.lanlevel.app.sqlite.DBManager;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarkListFragment extends BaseFrameFragment {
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

    /**
     * Created in onCreateView and replaced on each refreshMark; the long-press delete uses
     * whichever instance is current.
     */
    DBManager dbManager;
    /**
     * Held by reference by the adapter, so refreshMark clears and refills this same object instead
     * of assigning a new list.
     */
    ArrayList<BookMark> bookMarks;
    BookMarkListAdapter bookMarkAdapter;
    /**
     * Holds the rows read in refreshMark; the database call replaces it with the list it returns.
     */
    ArrayList<BookMark> tempMarks;

    /**
     * Set in onAttach; each row reads its maxChapter to compute the reading percentage.
     */
    public ReadBookActivity mActivity = null;

    /**
     * Sets static display fields inherited from the base fragment, and PopActivity's static
     * navigation-bar flag, before building the fragment. Both arguments go into the arguments
     * Bundle, so they come back in onCreate after the fragment is recreated.
     */
    public static MarkListFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "荣小姐";
        topRightText = "";
        titleResId = 0;
        MarkListFragment fragment = new MarkListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MarkListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the inherited activity field, not the context argument, so the host must be a
        // ReadBookActivity or this cast throws ClassCastException.
        mActivity = (ReadBookActivity) activity;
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
        // Must run before anything below touches rlRootMark or lvMark, which stay null until they
        // are bound.
        ButterKnife.inject(this, view);
        // Pairs with the unregister in onDestroyView, so a recreated view registers again here.
        EventBus.getDefault().register(this);

        // Only the root is coloured here; llEmpty keeps its layout colour until a ModeChangeEvent
        // arrives.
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

        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // The adapter gets the same bookMarks object, so later clear and addAll calls in
        // refreshMark show up after notifyDataSetChanged.
        bookMarkAdapter = new BookMarkListAdapter(bookMarks, getContext(), mParam1);
        lvMark.setAdapter(bookMarkAdapter);
    }

    /**
     * EventBus delivers this on the main thread, so the views can be recoloured directly.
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

    /**
     * Reloads the bookmarks of bookId and switches between the list and the empty panel. A null or
     * empty id shows a toast and returns before any database read, leaving the current rows and
     * panels as they were.
     */
    public void refreshMark(String bookId) {
        dbManager = new DBManager(getActivity());
        if (tempMarks != null) {
            tempMarks.clear();
        }

        if(TextUtils.isEmpty(bookId) || bookId == null || bookId.equals(""))
        {
            ToastView.showMessage(getActivity(), "bookId为空");
            return;
        }

        if (dbManager == null) {
            return;
        }

        tempMarks = dbManager.getBookMarkList(bookId);
        // A null result from the database is handled the same as no rows.
        if (tempMarks != null && tempMarks.size() > 0) {
            this.slView.setVisibility(View.VISIBLE);
            this.llEmpty.setVisibility(View.GONE);

            // Reverses the database order for display: rows returned as A, B, C are shown C, B, A.
            Collections.reverse(tempMarks);
            // Clearing and refilling keeps the adapter's list object the same, so no new adapter
            // is needed.
            bookMarks.clear();
            bookMarks.addAll(tempMarks);
            bookMarkAdapter.notifyDataSetChanged();
        } else {
            // The empty branch checks each view for null before using it.
            if (slView != null) {
                slView.setVisibility(View.GONE);
            }
            if (llEmpty != null) {
                llEmpty.setVisibility(View.VISIBLE);
            }
            if (llEmptyText != null) {
                llEmptyText.setText(getContext().getString(R.string.text_no_mark));
            }
        }
    }

    /**
     * Renders each bookmark as a row: the chapter title, the title with its description, the time
     * and a reading percentage. It also attaches tap and long-press handlers to each row. As an
     * inner class it uses the fragment's mActivity, dbManager and bookMarkAdapter.
     */
    public class BookMarkListAdapter extends BaseAdapter {
        private ArrayList<BookMark> bookMarks;
        private Context mContext;
        private String maxChapter = "";

        public BookMarkListAdapter(ArrayList<BookMark> bookMarks, Context mContext, String maxChapter) {
            this.bookMarks = bookMarks;
            this.mContext = mContext;
            this.maxChapter = maxChapter;
        }

        @Override
        public int getCount() {
            if (bookMarks != null) {
                return bookMarks.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return bookMarks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids shift when a row above is deleted.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            // Inflates a row and caches its child views in a tag only when no recycled row is
            // offered. A recycled row reuses the holder in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_book_mark_layout, null);
                viewHolder.tvChapter = (TextView) convertView.findViewById(R.id.tv_chapter);
                viewHolder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
                viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tvProgress = (TextView) convertView.findViewById(R.id.tv_mark_progress);
                viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvChapter.setText(bookMarks.get(position).title);
            viewHolder.tvDesc.setText(bookMarks.get(position).title + "     " + bookMarks.get(position).desc);
            viewHolder.tvTime.setText(bookMarks.get(position).time);

            // A zero maxChapter would divide by zero, so the percentage is skipped; a recycled row
            // then keeps its earlier text. Example: chapter 25 of 200 gives 25 / 200.0 * 100 =
            // 12.5, shown as "12.50%".
            if(mActivity.maxChapter != 0)
            {
                viewHolder.tvProgress.setText(format(bookMarks.get(position).chapter / (double)mActivity.maxChapter * 100) + "%");
            }

            //点击书签列表项，跳转到书签指定的页码
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips positions past the end of the list, which can happen after deletions
                    // shrink it.
                    if (position < bookMarks.size()) {
                        BookMark bookMark = bookMarks.get(position);
                        if (bookMark != null) {
                            EventBus.getDefault().post(new BookMarkClickEvent(bookMark.chapterId, bookMark.chapter,
                                    bookMark.startPos, bookMark.endPos, bookMark.title, bookMark.upId, bookMark.nextId));
                        } else {
                            ToastView.showMessage(getContext(), "书签无效");
                        }
                    }
                }
            });

            //长按书签列表项，执行删除操作
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (dbManager == null) {
                        return false;
                    }
                    // Every bookMarks.get(position) read comes before the remove below. The order
                    // is: delete the database row, post the event with the bookmark's details,
                    // then drop the row from memory.
                    dbManager.deleteBookMarkById(bookMarks.get(position).id + "", bookMarks.get(position).bookId);
                    EventBus.getDefault().post(new DeleteBookMarkClickEvent(bookMarks.get(position).chapterId, bookMarks.get(position).chapter,
                            bookMarks.get(position).startPos, bookMarks.get(position).endPos, bookMarks.get(position).title));
                    bookMarks.remove(position);
                    bookMarkAdapter.notifyDataSetChanged();
                    ToastView.showMessage(getContext(), "删除成功");
                    // Switches to the empty panel once the last bookmark is removed.
                    if (bookMarks.size() == 0) {
                        slView.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                        llEmptyText.setText(getContext().getString(R.string.text_no_mark));
                    } else {
                        slView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                    // Returning true consumes the long press, so the tap listener does not fire as
                    // well.
                    return true;
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView tvChapter;
            TextView tvDesc;
            TextView tvTime;
            TextView tvProgress;
            ImageView iv_icon;
        }

    }

    /**
     * Rounds to two decimals using the default locale, for example 12.5 becomes "12.50". Some
     * locales use a comma as the separator.
     */
    public static String format(double number) {
        String numStr = String.format("%.2f",number).toString();
        return numStr;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips the call when the fragment is already off the bus, since onDestroy repeats the
        // same unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Nulls the six bound view fields through the view injector.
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
