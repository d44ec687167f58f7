/*
 * Turns a list of comment beans into item_comment rows, one row per entry. Row views are reused by
 * the ListView and refilled from the entry at that position on each getView call, so a change to
 * the list shows only after notifyDataSetChanged.
 */
package cn.com.zendevel.program.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.bean.CicrcleDetailBean;

import java.util.List;

/**
 * Comments of a post: avatar, name, text and time. The list is the caller's, read in place.
 */
public class ArticleCommentAdapter extends BaseAdapter {
    private List<CicrcleDetailBean> comments;
    private Context context;

    public ArticleCommentAdapter(List<CicrcleDetailBean> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The size of the shared list at the time of the call; an empty list shows no rows.
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only a new row is inflated; a recycled one keeps its layout and is refilled below, so
        // every field must be set each time.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
        }
        CicrcleDetailBean comment = comments.get(i);
        ImageSelectUtil.showImg((ImageView) view.findViewById(R.id.comment_head), comment.getUserImg());
        ((TextView) view.findViewById(R.id.comment_name)).setText(comment.getUserName());
        ((TextView) view.findViewById(R.id.comment_content)).setText(comment.getContent());
        ((TextView) view.findViewById(R.id.comment_time)).setText(comment.getCreateTime());
        return view;
    }
}
