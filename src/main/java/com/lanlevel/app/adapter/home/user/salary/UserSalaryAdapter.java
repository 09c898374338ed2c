/*
 * Shows a list of User_salaryTable entries, each with a title, a description and a claim button
 * whose look depends on is_collect. getView reuses recycled rows through a ViewHolder kept in the
 * view tag. It blanks an empty title or description so stale text never carries over, then picks
 * the button background, label and description colour from is_collect. Every bind attaches a new
 * click listener to the button, which passes the row position to the optional
 * OnGetSalaryClickListener read at click time.
 */
package com.lanlevel.app.adapter.home.user.salary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.User_salaryTable;
import com.quyudu.app.R;

import java.util.ArrayList;

public class UserSalaryAdapter extends BaseAdapter

{

    /**
     * Held by reference and may be null, in which case getCount reports zero rows.
     */
    ArrayList<User_salaryTable> userSalaryTables;


    private Context mContext;

    /**
     * Package-private and may be null; button taps are then dropped.
     */
    OnGetSalaryClickListener onGetSalaryClickListener;

    public UserSalaryAdapter(ArrayList<User_salaryTable> userSalaryTables, Context mContext) {
        this.userSalaryTables = userSalaryTables;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        if (userSalaryTables != null) {
            return userSalaryTables.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return userSalaryTables.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_novel_user_salary_layout, null);
            viewHolder.tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
            viewHolder.tvTaskDesc = (TextView) view.findViewById(R.id.tv_task_desc);
            viewHolder.llGet = (LinearLayout) view.findViewById(R.id.ll_get);
            viewHolder.tvGet = (TextView) view.findViewById(R.id.tv_get);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The title is set only when it is non-empty. Otherwise the TextView is cleared.
        if(!TextUtils.isEmpty(userSalaryTables.get(position).title)&&!userSalaryTables.get(position).title.equals("")){
            viewHolder.tvBookName.setText(userSalaryTables.get(position).title);
        }else{
            viewHolder.tvBookName.setText("");
        }

        // Uses the same empty check as the title and blanks the description when abst is null or
        // empty.
        if(!TextUtils.isEmpty(userSalaryTables.get(position).abst)&&!userSalaryTables.get(position).abst.equals("")){
            viewHolder.tvTaskDesc.setText(userSalaryTables.get(position).abst);
        }else{
            viewHolder.tvTaskDesc.setText("");
        }

        // is_collect is compared as a string. Null, empty, "0" or "1" all give bc_get_no,
        // text_get_no and filter_text_color; any other value, for example "2", gives bc_get_yes,
        // text_get_yes and salary_get_color.
        if(!TextUtils.isEmpty(userSalaryTables.get(position).is_collect)&&!userSalaryTables.get(position).is_collect.equals("")){
            // Each branch sets all three of background, label and colour, so a recycled row never
            // keeps the previous entry's button state.
            if(userSalaryTables.get(position).is_collect.equals("0")){
                viewHolder.llGet.setBackgroundResource(R.drawable.bc_get_no);
                viewHolder.tvGet.setText(mContext.getString(R.string.text_get_no));
                viewHolder.tvTaskDesc.setTextColor(mContext.getResources().getColor(R.color.filter_text_color));
            }else if(userSalaryTables.get(position).is_collect.equals("1")){
                viewHolder.llGet.setBackgroundResource(R.drawable.bc_get_no);
                viewHolder.tvGet.setText(mContext.getString(R.string.text_get_no));
                viewHolder.tvTaskDesc.setTextColor(mContext.getResources().getColor(R.color.filter_text_color));
            }else{
                viewHolder.llGet.setBackgroundResource(R.drawable.bc_get_yes);
                viewHolder.tvGet.setText(mContext.getString(R.string.text_get_yes));
                viewHolder.tvTaskDesc.setTextColor(mContext.getResources().getColor(R.color.salary_get_color));
            }
        }else {
            viewHolder.llGet.setBackgroundResource(R.drawable.bc_get_no);
            viewHolder.tvGet.setText(mContext.getString(R.string.text_get_no));
            viewHolder.tvTaskDesc.setTextColor(mContext.getResources().getColor(R.color.filter_text_color));
        }
        // A new listener replaces the old one on every bind. The final position captured here is
        // the one reported, so a recycled row reports its current position.
        viewHolder.llGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onGetSalaryClickListener!=null){
                    onGetSalaryClickListener.getSalary(position);
                }
            }
        });
        return view;
    }

    /**
     * Can be set before or after rows are bound, because the field is read only when the button is
     * tapped.
     */
    public void setOnGetSalaryClickListener(OnGetSalaryClickListener onGetSalaryClickListener) {
        this.onGetSalaryClickListener = onGetSalaryClickListener;
    }

    /**
     * Only the list position is passed, not the entry itself.
     */
    public interface OnGetSalaryClickListener{
        void getSalary(int position);
    }


    class ViewHolder {
        TextView tvBookName, tvTaskDesc, tvGet;
        LinearLayout llGet;
    }
}
