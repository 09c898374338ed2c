/*
 * Supplies list rows for comments from a list of Book_commentTable records, each row showing the
 * poster's name, time text, comment body, avatar and digg count. getView inflates a row only when
 * no recycled view is given, keeps its child views in a ViewHolder stored as the view's tag, and
 * refills them on every bind. Taps on a row's llZan area go to the OnPaiseClickListener set last,
 * with that row's position.
 */
package com.lanlevel.app.adapter.home.user.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.Book_commentTable;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.view.CircleImageView;
import com.quyudu.app.R;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

	private ArrayList<Book_commentTable> commentModels;

	private Context mContext;

	/**
	 * The list is stored as the same object, not copied, so items added to it later show once the
	 * adapter is told to refresh.
	 */
	public CommentAdapter(ArrayList<Book_commentTable> commentModels,
						  Context mContext) {
		this.commentModels = commentModels;
		this.mContext = mContext;
	}


	/**
	 * Callback for taps on a row's llZan view; the position lets the receiver look up the comment
	 * in its own copy of the list.
	 */
	public interface OnPaiseClickListener {
		void clickOnPraise(int position);
	}


    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (commentModels != null) {
			return commentModels.size();
		} else {
			return 0;
		}
    }

    @Override
    public Object getItem(int position) {
        return commentModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Only a newly inflated row pays for the findViewById lookups; a recycled row gets its
		// holder back from the tag set below.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_detail_comment, null);
			viewHolder.ivUserHead = convertView.findViewById(R.id.iv_user_head);
			viewHolder.tvUserName = convertView.findViewById(R.id.tv_comment_username);
			viewHolder.tvCommentTime = convertView.findViewById(R.id.tv_comment_time);
			viewHolder.tvZanNums = convertView.findViewById(R.id.tv_zan_nums);
			viewHolder.llZan =  convertView.findViewById(R.id.ll_zan);
			viewHolder.tvCommentContent = convertView.findViewById(R.id.tv_comment_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvUserName.setText(commentModels.get(position).uname);
		viewHolder.tvCommentTime.setText(commentModels.get(position).add_time_text);
		viewHolder.tvCommentContent.setText(commentModels.get(position).info);
		// A null or empty uimg clears the avatar, so a recycled row does not keep the picture of
		// the comment it showed before.
		if (!TextUtils.isEmpty(commentModels.get(position).uimg)) {
			ImageUtil.loadImage(viewHolder.ivUserHead, commentModels.get(position).uimg);
		} else {
			viewHolder.ivUserHead.setImageDrawable(null);
		}
		viewHolder.tvZanNums.setText(commentModels.get(position).digg);
		// A fresh listener is set on every bind so a recycled row reports the position it shows
		// now, not the one it was first built for.
		viewHolder.llZan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is read at click time, so a listener set after the rows were bound
				// still receives taps.
				if (onPaiseClickListener != null) {
					onPaiseClickListener.clickOnPraise(position);
				}
			}
		});
        return convertView;
    }
	class ViewHolder {
		CircleImageView ivUserHead;
		TextView tvUserName;
		TextView tvCommentTime;
		TextView tvZanNums;
		LinearLayout llZan;
		TextView tvCommentContent;
	}

	/**
	 * Null until setOnPaiseClickListener is called; while null, taps on llZan do nothing.
	 */
	OnPaiseClickListener onPaiseClickListener;
	public void setOnPaiseClickListener(OnPaiseClickListener onPaiseClickListener) {
		this.onPaiseClickListener = onPaiseClickListener;
	}
}
