/*
 * Dialog showing a gift list and a praise button. onCreate inflates the layout, binds views
 * through the generated injector, then fills the list with five sample rows through a GiftAdapter.
 * The close icon reports to the OnCloseListener passed to the constructor and dismisses, while the
 * praise button reports to a separately set OnPraiseClickListener. Only the praise listener may be
 * left unset.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.adapter.home.user.praise.GiftAdapter;
import com.lanlevel.app.bean.PraiseTable;
import com.lanlevel.app.view.MyListView2;
import com.quyudu.app.R;

import java.util.ArrayList;

public class PraiseDialog extends Dialog {
    private Context mContext;
    private OnCloseListener listener;
    private OnPraiseClickListener onPraiseClickListener;
    ImageView ivClose;
    MyListView2 lvGift;
    TextView tvLeavingText;
    TextView tvPraise;
    LinearLayout llPop;


    ArrayList<PraiseTable> praiseTables;
    GiftAdapter giftAdapter;
    /**
     * The close listener must be non-null, because onClick calls it without a check.
     */
    public PraiseDialog(Context context, int theme,OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * May be called before or after show, since the praise button's handler reads this field only
     * when tapped.
     */
    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        this.onPraiseClickListener = onPraiseClickListener;
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm);
    }
    /**
     * Package-private, so only code in this package, such as DialogActivity, can implement it.
     */
    interface OnPraiseClickListener{
        void onClick(int index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_novel_popup_praise_list);
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(true);
        // initData uses the views bound by inject just above, so it must come after it.
        initData();
    }

    private void initData() {
        // The list holds five identical entries with the same name and count, built afresh on each
        // onCreate.
        praiseTables=new ArrayList<>();
        for(int i =0;i<5;i++){
            PraiseTable praiseTable=new PraiseTable();
            praiseTable.praiseName ="一桶浆山";
            praiseTable.praiseNums ="100000";
            praiseTables.add(praiseTable);
        }
        giftAdapter=new GiftAdapter(praiseTables,getContext());
        lvGift.setAdapter(giftAdapter);

        // The click passes index 0 and dismisses only when a praise listener is set; with none
        // set, the tap does nothing.
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onPraiseClickListener!=null){
                    onPraiseClickListener.onClick(0);
                    dismiss();
                }
            }
        });
    }

    /**
     * Bound to the close icon; reports confirm=true before dismissing.
     */
    public void onClick() {
        listener.onClick(this, true);
        dismiss();
    }
}
