/*
 * Hosts the main screen's bottom tab bar and swaps the content fragments in fragment_container,
 * hiding the old one and then adding or showing the new one. onCreateView binds the views,
 * registers with EventBus, reuses child fragments already in the fragment manager, creates the
 * missing ones and opens the bookshelf tab. Tab taps go through onSelectTab, and event-driven
 * jumps go through selectedTabIndex; both restyle the tab images and labels and then call
 * selectTab. Edit-mode state is shared with other screens over EventBus: incoming events toggle
 * the edit bar and the badge, and the select, delete and share buttons post events back.
 */
package com.lanlevel.app.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.AddBookEvent;
import com.lanlevel.app.event.CheckedAllEvent;
import com.lanlevel.app.event.DeleteEvent;
import com.lanlevel.app.event.DotEvent;
import com.lanlevel.app.event.EditEvent;
import com.lanlevel.app.event.ShareEvent;
import com.lanlevel.app.fragment.bookshelf.BookShelfListFragment;
import com.lanlevel.app.fragment.bookstore.BookStroreFragment;
import com.lanlevel.app.fragment.category.CategoryFragment;
import com.lanlevel.app.fragment.choose.ChooseFragment;
import com.lanlevel.app.fragment.user.UserFragment;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTabsFragment extends Fragment {


    RelativeLayout rlBottomBar;
    RelativeLayout rlSelect;
    RelativeLayout rlDelete;
    RelativeLayout rlShare;
    RelativeLayout rlEdit;
    TextView tabHomeText;
    TextView tabCateText;
    TextView tabNewsText;
    TextView tabMyText;
    ImageView ivHotDot;

    /**
     * mTabImages, mTabTexts and the two id arrays are read with one shared index, so all four must
     * keep three entries in the same tab order.
     */
    List<ImageView> mTabImages;
    List<TextView> mTabTexts;
    int[] mTabImageIds = new int[]{R.drawable.icon_bookshelf_unnselected, R.drawable.icon_cate_unselected, R.drawable.icon_my_unselected};
    int[] mTabImageIdsSelected = new int[]{R.drawable.icon_bookshelf_selected, R.drawable.icon_cate_selected, R.drawable.icon_my_selected};


    BookShelfListFragment bookShelfListFragment;
    ChooseFragment chooseFragment;
    CategoryFragment categoryFragment;
    UserFragment userFragment;
    BookStroreFragment bookStroreFragment;

    /**
     * The fragment now shown. switchFragment hides it before showing the next one, so it must
     * track what is actually visible.
     */
    Fragment currentFragment;

    /**
     * Toggled by the select button and reset to false when edit mode ends, so the next tap selects
     * all again.
     */
    private boolean isCheckedAll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.tf_toolbar_new, container, false);
        // Binding comes first because every later step here reads the injected views.
        ButterKnife.inject(this, view);
        // onCreateView can run again for the same retained instance while the earlier registration
        // is still active, so it registers only when not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reusing restored children before the null checks keeps a second copy of a fragment from
        // being added to the container after recreation.
        adoptRestoredFragments();
        if (bookShelfListFragment == null) {
            bookShelfListFragment = new BookShelfListFragment();
        }
        if (chooseFragment == null) {
            chooseFragment = new ChooseFragment();
        }
        if (categoryFragment == null) {
            categoryFragment = new CategoryFragment();
        }
        if (userFragment == null) {
            userFragment = new UserFragment();
        }
        if (bookStroreFragment == null) {
            bookStroreFragment = new BookStroreFragment();
        }
        // Only switches the content; tab images and colors are not touched here.
        selectTab(R.id.tab_home);

        // Language type "0" gives simplified and "1" traditional Chinese labels; an empty or any
        // other value keeps the text already in the views.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getLanuageType())) {
            if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("0")) {
                initSimple();
            } else if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("1")) {
                initTrandictonal();
            }
        }

        // The badge shows only when a session exists, a user is loaded and its msg_sys is exactly
        // "1"; every other case hides it.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getActivity()).getSession())) {
            ivHotDot.setVisibility(View.GONE);
        } else if (UserController.getInstance().getUser() != null) {
            if (TextUtils.isEmpty(UserController.getInstance().getUser().msg_sys) || UserController.getInstance().getUser().msg_sys.equals("")) {
                ivHotDot.setVisibility(View.GONE);
            } else {
                if (UserController.getInstance().getUser().msg_sys.equals("1")) {
                    ivHotDot.setVisibility(View.VISIBLE);
                } else {
                    ivHotDot.setVisibility(View.GONE);
                }
            }

        } else {
            ivHotDot.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Scans the fragment manager for existing tab fragments, adopts each one, and takes the one
     * that is not hidden as currentFragment. Example: after recreation with the bookshelf hidden
     * and the bookstore shown, currentFragment becomes the bookstore, so the next switch hides it.
     */
    private void adoptRestoredFragments() {
        currentFragment = null;
        for (Fragment f : getFragmentManager().getFragments()) {
            if (f instanceof BookShelfListFragment) {
                bookShelfListFragment = (BookShelfListFragment) f;
            } else if (f instanceof ChooseFragment) {
                chooseFragment = (ChooseFragment) f;
            } else if (f instanceof BookStroreFragment) {
                bookStroreFragment = (BookStroreFragment) f;
            } else if (f instanceof UserFragment) {
                userFragment = (UserFragment) f;
            } else {
                // Other fragments are skipped so none of them can become currentFragment.
                continue;
            }
            if (!f.isHidden()) {
                currentFragment = f;
            }
        }
    }

    private void initSimple() {
        tabHomeText.setText("书架");
        tabCateText.setText("精选");
        tabNewsText.setText("书城");
        tabMyText.setText("我的");
    }

    private void initTrandictonal() {
        tabHomeText.setText("書架");
        tabCateText.setText("精選");
        tabNewsText.setText("書城");
        tabMyText.setText("我的");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields as the view goes away, while the instance itself may live
        // on.
        ButterKnife.reset(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes, so the child fragment fields survive,
        // and onDestroy, which unregisters from EventBus, does not run then.
        setRetainInstance(true);
    }

    /**
     * Highlights the tab whose container was tapped. A label counts as selected when its parent's
     * id equals the tapped view's id, and the same index picks its image and drawable; the content
     * is switched afterwards.
     */
    public void onSelectTab(final View view) {
        final int id = view.getId();
        ButterKnife.apply(mTabTexts, new ButterKnife.Action<TextView>() {
            @Override
            public void apply(TextView view, int index) {
                boolean select = ((ViewGroup) view.getParent()).getId() == id;
                if (select) {
                    mTabImages.get(index).setImageResource(mTabImageIdsSelected[index]);
                    mTabTexts.get(index).setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
                } else {
                    mTabImages.get(index).setImageResource(mTabImageIds[index]);
                    mTabTexts.get(index).setTextColor(getActivity().getResources().getColor(R.color.black));
                }

            }
        });
        selectTab(id);
    }

    void selectTab(int id) {

        switch (id) {
            case R.id.tab_home:
                switchFragment(bookShelfListFragment);
                break;
            case R.id.tab_campaign:
                switchFragment(chooseFragment);
                break;
            case R.id.tab_news:
                switchFragment(bookStroreFragment);
                break;
            case R.id.tab_my:
                switchFragment(userFragment);
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditEvent event) {
        // Message "0" ends edit mode: the check-all flag is reset and the tab bar comes back. Any
        // other message swaps the tab bar for the edit bar.
        if (event.getMsg().equals("0")) {
            isCheckedAll = false;
            rlEdit.setVisibility(View.GONE);
            rlBottomBar.setVisibility(View.VISIBLE);
        } else {
            rlEdit.setVisibility(View.VISIBLE);
            rlBottomBar.setVisibility(View.GONE);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddBookEvent event) {
        // Jumps to the bookstore tab and highlights it.
        selectedTabIndex(1, R.id.tab_news);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DotEvent event) {
        // Follows the same rule as the edit bar: "0" hides the badge, and anything else shows it.
        if (event.getMsg().equals("0")) {
            ivHotDot.setVisibility(View.GONE);
        } else {
            ivHotDot.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Index-based version of onSelectTab for jumps driven by code: index picks the highlighted
     * image and label, and id picks the content. AddBookEvent passes 1 with tab_news, since index
     * 1 holds the news entries of both lists.
     */
    private void selectedTabIndex(int index, int id) {
        for (int i = 0; i < mTabImages.size(); i++) {
            if (i == index) {
                mTabImages.get(i).setImageResource(mTabImageIdsSelected[i]);
                mTabTexts.get(i).setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
            } else {
                mTabImages.get(i).setImageResource(mTabImageIds[i]);
                mTabTexts.get(i).setTextColor(getActivity().getResources().getColor(R.color.black));
            }

        }
        selectTab(id);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Handles the edit-bar buttons wired by the injector. Select alternates between posting "1"
     * and "0" in CheckedAllEvent, starting with "1" because isCheckedAll starts false. Delete and
     * share only post events for subscribers to act on.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select:
                if (!isCheckedAll) {
                    isCheckedAll = true;
                    EventBus.getDefault().post(new CheckedAllEvent("1"));
                } else {
                    isCheckedAll = false;
                    EventBus.getDefault().post(new CheckedAllEvent("0"));
                }
                break;
            case R.id.rl_delete:
                EventBus.getDefault().post(new DeleteEvent("DeleteEvent"));
                break;
            case R.id.rl_share:
                EventBus.getDefault().post(new ShareEvent("ShareEvent"));
                break;
        }
    }

    /**
     * A fragment is added only the first time it is shown and is hidden or shown afterwards, so
     * each tab keeps its state instead of being rebuilt.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {    // 先判断是否被add过
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment).add(R.id.fragment_container, fragment).commitAllowingStateLoss();
            } else {
                // The very first add uses commit(); the other transactions use
                // commitAllowingStateLoss, which does not throw when the activity state has
                // already been saved.
                fragmentTransaction.add(R.id.fragment_container, fragment).commit();
            }
            System.out.println("还没添加呢");

        } else {
            fragmentTransaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            System.out.println("添加了( ⊙o⊙ )哇");
        }

        // The bookshelf refreshes when switched back to, but not on its first display, when
        // currentFragment is still null. Example: start on the bookshelf (no refresh), go to the
        // bookstore, then return, and refresh runs.
        if (currentFragment != null && fragment instanceof BookShelfListFragment) {
            bookShelfListFragment.refresh();
        }

        // Updated last so that the hide calls above act on the previous fragment.
        currentFragment = fragment;
    }

}
