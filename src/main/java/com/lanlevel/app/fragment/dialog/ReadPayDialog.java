/*
 * Shows a bottom-anchored, full-width dialog asking the reader to pay for a chapter, fills in the
 * price, balance and title, and reports the user's choice to a caller-supplied OnCloseListener.
 * onCreate inflates and binds the views through ButterKnife, sizes the window, then calls
 * initData. initData either shows values carried in the chapter table or fetches the current user
 * through the ApiClient to compare balance with price. The isMoneyEnough and isSubscribe flags set
 * there and in the click handlers decide which action code the listener receives. initRefresh lets
 * the caller recompute the balance later.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.Book_itemTable;
import com.quanenor.api.table.UserTable;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import org.json.JSONObject;

public class ReadPayDialog extends Dialog {
    public ApiClient apiClient;
    ImageView ivClose;
    TextView tvPrice;
    TextView tvChapterPrice;
    TextView tvMyRest;
    TextView tvUserRest;
    ImageView ivNextChecked;
    ImageView ivNextUnchecked;
    TextView tvNextNo;
    RelativeLayout rlCenter;
    TextView tvSubsrcibeChapter;
    TextView tvTip;
    private Context mContext;
    private OnCloseListener listener;
    /**
     * Tracks the "next" checkbox; it starts true to match initData showing the checked icon, and
     * every listener callback receives it.
     */
    private boolean isChecked = true;
    private boolean isMoneyEnough = true;              //用户余额是否够本章订阅
    private boolean isSubscribe = false;              //正在订阅是不能关闭
    private Book_itemTable bookItemTable;
    private String bookName;

    /**
     * Only stores the arguments; the views do not exist until onCreate, so initRefresh must not be
     * called before the dialog is shown.
     */
    public ReadPayDialog(ApiClient apiClient, Context context, int themeResId, Book_itemTable bookItemTable, String bookName, OnCloseListener listener) {
        super(context, themeResId);
        this.apiClient = apiClient;
        // 设置上下文
        mContext = context;
        this.listener = listener;
        this.bookItemTable = bookItemTable;
        this.isSubscribe = false;
        this.bookName = bookName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_pay);
        // Binding must follow setContentView, because the injector looks up views in the inflated
        // layout.
        ButterKnife.inject(this);
        //设置点击屏幕Dialog不消失
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Width is the full display width in pixels and height wraps the content, while the
        // gravity keeps the dialog at the bottom of the screen.
        wl.width = mContext.getResources().getDisplayMetrics().widthPixels;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        initData(bookItemTable);
    }

    private void initData(final Book_itemTable bookItemTable) {
        ivNextChecked.setVisibility(View.VISIBLE);
        ivNextUnchecked.setVisibility(View.GONE);
        // When the user controller is not ready, the table's own item_coin and user_coin are shown
        // and isMoneyEnough keeps its default true, so a tap goes to either the login or the
        // subscribe path.
        if (!UserController.getInstance().isUserReady()) {
            tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
            tvChapterPrice.setText(bookItemTable.item_coin + mContext.getResources().getString(R.string.text_book_coin));
            tvUserRest.setText(bookItemTable.user_coin + mContext.getResources().getString(R.string.text_book_coin));
            // Falls back to the book name when the chapter title is empty; the other two branches
            // do the same.
            if (!TextUtils.isEmpty(bookItemTable.title) && !bookItemTable.title.equals("")&&bookItemTable.title!=null) {
                tvTip.setText(bookItemTable.title);

            }else{
                tvTip.setText(bookName);
            }
        } else if (UserController.getInstance().getUser() != null) {
            // A progress dialog covers the network fetch of the current user and is dismissed
            // inside the success callback.
            final MyProgressDialog2 myProgressDialog = new MyProgressDialog2(mContext, mContext.getResources().getString(R.string.text_load));
            myProgressDialog.show();
            UserGetRequest request = new UserGetRequest();
            apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    // If this dialog was closed before the response arrived, the callback stops
                    // here without touching any views or the progress dialog.
                    if (!isShowing()) {
                        return;
                    }
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    UserGetResponse getResponse = new UserGetResponse(response);
                    // The fetched user replaces the controller's stored user, so the score read
                    // below is the new balance.
                    UserController.getInstance().setUserTable(getResponse.data);

                    // Empty score and item_coin become "0" so that parseInt gets a number; any
                    // other non-numeric text would still throw NumberFormatException.
                    if (TextUtils.isEmpty(UserController.getInstance().getUser().score) || UserController.getInstance().getUser().score.equals("")) {
                        UserController.getInstance().getUser().score = "0";
                    }
                    if (TextUtils.isEmpty(bookItemTable.item_coin) || bookItemTable.item_coin.equals("")) {
                        bookItemTable.item_coin = "0";
                    }

                    // For example, score 50 and item_coin 30 give isMoneyEnough true and the
                    // subscribe label, while an empty score against item_coin 10 compares 0 with
                    // 10 and shows the charge label.
                    if (Integer.parseInt(UserController.getInstance().getUser().score) >= Integer.parseInt(bookItemTable.item_coin)) {
                        isMoneyEnough = true;
                        tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
                    } else {
                        isMoneyEnough = false;
                        tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_charge_subscribe));
                    }
                    tvChapterPrice.setText(bookItemTable.item_coin + mContext.getResources().getString(R.string.text_book_coin));
                    if (TextUtils.isEmpty(getResponse.data.score)) {
                        tvUserRest.setText("0" + mContext.getResources().getString(R.string.text_book_coin));
                    } else {
                        tvUserRest.setText(getResponse.data.score + mContext.getResources().getString(R.string.text_book_coin));
                    }

                    if (!TextUtils.isEmpty(bookItemTable.title) && !bookItemTable.title.equals("")&&bookItemTable.title!=null) {
                        tvTip.setText(bookItemTable.title);
                    }else{
                        tvTip.setText(bookName);
                    }

                }

            });
        } else {
            // Without a user, the label comes from is_pay: an empty value or "1" shows subscribe,
            // and any other value shows charge; isMoneyEnough is not changed here.
            if (TextUtils.isEmpty(bookItemTable.is_pay) || bookItemTable.is_pay.equals("")) {
                tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
            } else {
                if (bookItemTable.is_pay.equals("1")) {
                    tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
                } else {
                    tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_charge_subscribe));
                }
            }
            tvChapterPrice.setText(bookItemTable.item_coin + mContext.getResources().getString(R.string.text_book_coin));
            tvUserRest.setText(bookItemTable.user_coin + mContext.getResources().getString(R.string.text_book_coin));
            if (!TextUtils.isEmpty(bookItemTable.title) && !bookItemTable.title.equals("")&&bookItemTable.title!=null) {
                tvTip.setText(bookItemTable.title);
            }else{
                tvTip.setText(bookName);
            }

        }
    }

    /**
     * Recomputes the balance text and isMoneyEnough from a user table that the caller supplies,
     * using the same comparison as initData, and a null table changes nothing. Empty score and
     * item_coin are written back as "0" into the objects passed in.
     */
    public void initRefresh(UserTable userTable) {
        if (userTable == null) {
            return;
        } else {
            if (userTable != null) {
                if (TextUtils.isEmpty(userTable.score) || userTable.score.equals("")) {
                    userTable.score = "0";
                }
                if (TextUtils.isEmpty(bookItemTable.item_coin) || bookItemTable.item_coin.equals("")) {
                    bookItemTable.item_coin = "0";
                }
                tvUserRest.setText(userTable.score + mContext.getResources().getString(R.string.text_book_coin));
                if (Integer.parseInt(userTable.score) < Integer.parseInt(bookItemTable.item_coin)) {
                    isMoneyEnough = false;
                    tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_charge_subscribe));
                } else {
                    isMoneyEnough = true;
                    tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
                }
            }
        }
    }

    /**
     * The type string carries the action ("0" close, "1" subscribe, "2" login, "3" charge), and
     * the table carries is_pay as it was set just before the call.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, Book_itemTable table, String type, boolean isChecked);
    }

    /**
     * Closing is refused while a subscription is in progress; otherwise the listener receives type
     * "0" before the dialog is dismissed.
     */
    public void cliskClose() {
        if (isSubscribe) {
            ToastView.showMessage(getContext(), "正在订阅，请勿关闭");
        } else {
            listener.onClick(this, bookItemTable, "0", isChecked);
            this.dismiss();
            this.isSubscribe = false;
        }
    }

    /**
     * Runs from the checked icon: it turns the option off and shows the unchecked icon instead.
     */
    public void cliskSelected() {
        isChecked = false;
        ivNextUnchecked.setVisibility(View.VISIBLE);
        ivNextChecked.setVisibility(View.GONE);
    }

    public void cliskUnselected() {
        isChecked = true;
        ivNextChecked.setVisibility(View.VISIBLE);
        ivNextUnchecked.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_subsrcibe_chapter:
                if (isSubscribe) {
                    ToastView.showMessage(getContext(), "执行订阅中，请稍后");
                } else {
                    if (listener != null) {
                        // An empty stored session means no login, so login is requested whatever
                        // the balance is.
                        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(mContext).getSession())) {
                            tvSubsrcibeChapter.setText("订阅章节");
                            listener.onClick(this, bookItemTable, "2", isChecked);// 执行登陆操作
                        } else {
                            if (isMoneyEnough) {
                                // Set before notifying, so that further taps on the button or the
                                // close icon show a toast instead of sending another request.
                                isSubscribe = true;
                                tvSubsrcibeChapter.setText("正在订阅...");
                                bookItemTable.is_pay = "1";
                                listener.onClick(this, bookItemTable, "1", isChecked);// 执行订阅操作
                            } else {
                                // is_pay is written into the shared table, so the caller can see
                                // which path was taken.
                                bookItemTable.is_pay = "0";
                                listener.onClick(this, bookItemTable, "3", isChecked);// 执行充值操作
                            }
                        }
                    }
                }
                break;
        }
    }
}
