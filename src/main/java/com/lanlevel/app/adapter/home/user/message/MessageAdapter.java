/*
 * Binds MessageTable records into rows, each with a full-width left panel and a right panel
 * holding a delete button. The right panel's width comes from the constructor. getView caches
 * views in a ViewHolder and keeps one OnMessageActionListener per row, stored under the button's
 * id. It refreshes that listener's position on every bind, so a click reports the current position
 * to the AbOnItemClickListener. Recycled rows are scrolled back to zero so that a reused row does
 * not appear already swiped open.
 */
package com.lanlevel.app.adapter.home.user.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanenor.api.table.MessageTable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlevel.app.view.abview.AbOnItemClickListener;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * Pixel width given to the right panel. The left panel takes the parent's full width, so the
     * right panel is seen only after the row is scrolled horizontally.
     */
    private int mRightWidth = 0;
    private ArrayList<String> items = new ArrayList<String>();
    private Context mContext;
    private LayoutInflater mInflater;
    public List<MessageTable> mMessages;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private AbOnItemClickListener abOnItemClickListener;

    public MessageAdapter(Context context, List<MessageTable> list, int rightWidth, AbOnItemClickListener delAdOnClickListener) {
        mContext = context;
        this.mMessages = list;
        mInflater = LayoutInflater.from(context);
        mRightWidth = rightWidth;
        this.abOnItemClickListener = delAdOnClickListener;
    }

    @Override
    public int getCount() {
        return mMessages != null ? mMessages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mMessages != null ? mMessages.get(position) : null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Each row owns one listener. It is created with the row and fetched back from the row's
        // tag on reuse.
        OnMessageActionListener onFavActionListener = null;

        if (convertView == null) {

            holder = new ViewHolder();
            onFavActionListener = new OnMessageActionListener();

            // 通过inflate方法获取组件布局对象（根据布局创建对应的对象）
            convertView = mInflater.inflate(R.layout.item_message, null);
            holder.rl_left = (RelativeLayout) convertView.findViewById(R.id.rl_left);
            holder.rl_right = (RelativeLayout) convertView.findViewById(R.id.rl_right);

            holder.icon = (ImageView) convertView.findViewById(R.id.imageview);
            holder.username = (TextView) convertView.findViewById(R.id.username);
            holder.shopname = (TextView) convertView.findViewById(R.id.shopname);
            holder.yjhl = (TextView) convertView.findViewById(R.id.yjhl);

            holder.delbtn = (TextView) convertView.findViewById(R.id.activity_favorite_item_delbtn);

            //必须要给该删除按钮添加一个监听器
            holder.delbtn.setOnClickListener(onFavActionListener);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            holder.rl_left.setLayoutParams(lp1);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LayoutParams.MATCH_PARENT);
            holder.rl_right.setLayoutParams(lp2);
            // 缓存ViewHolder
            convertView.setTag(holder);
            //以删除按钮的id为键保存监听器,便于响应位置
            convertView.setTag(holder.delbtn.getId(), onFavActionListener);
        } else {
            // 从缓存中获取数据
            holder = (ViewHolder) convertView.getTag();
            // The listener was stored under the delete button's resource id, since keyed setTag
            // requires an app resource id. The same key retrieves it here.
            onFavActionListener = (OnMessageActionListener) convertView.getTag(holder.delbtn.getId());
            // A positive horizontal scroll means the row was left swiped to reveal the right
            // panel. Resetting it keeps the newly bound item closed.
            if (convertView.getScrollX() > 0) {
                //位移复位
                convertView.scrollTo(0, 0);
            }

        }

        MessageTable messageTable = mMessages.get(position);
        holder.username.setText(messageTable.title);

        // Shortens add_time, split at a space into date and time with dashes and colons: text
        // shaped Y-M-D h:m:s becomes M-D h:m, dropping the year and seconds. A value with no
        // space, fewer than two dashes or no colon throws ArrayIndexOutOfBoundsException.
        holder.shopname.setText(
                mMessages.get(position).add_time.split(" ")[0].split("-")[1] +
                        "-" +
                        mMessages.get(position).add_time.split(" ")[0].split("-")[2] +
                        " " +
                        mMessages.get(position).add_time.split(" ")[1].split(":")[0] +
                        ":" +
                        mMessages.get(position).add_time.split(" ")[1].split(":")[1]);
        holder.yjhl.setText(messageTable.info);

        // Set on every bind because the listener travels with a recycled row. Without this, a
        // click would report the position the row showed before.
        onFavActionListener.setPosition(position);
        return convertView;
    }

    /**
     * Forwards delete-button clicks to the adapter's AbOnItemClickListener with the last position
     * set. Clicks are ignored while that listener is null.
     */
    class OnMessageActionListener implements OnClickListener {
        int mPosition;

        @Override
        public void onClick(View v) {
            if (abOnItemClickListener != null) {
                abOnItemClickListener.onClick(mPosition);
            }

        }

        public void setPosition(int position) {
            mPosition = position;
        }
    }


    static class ViewHolder {
        ImageView icon;
        TextView username;
        RelativeLayout rl_left;
        RelativeLayout rl_right;
        TextView shopname;
        TextView yjhl;
        TextView delbtn;
    }


}
