/*
 * Lists FollowBean users in rows built from item_follow, each with an avatar, a name and a follow
 * button that reflects the bean's focus value. Rows are reused through a ViewHolder kept in the
 * view tag. Tapping a row opens PeopleActivity for that user. Tapping the button, when logged in,
 * asks httpModel to follow with code 10001, flips focus locally and redraws. httpModel is given
 * this adapter as its listener, so replies arrive at doResult and onErr.
 */
package cn.com.zendevel.program.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.imageselect.widget.RoundImageView;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.bean.FollowBean;
import cn.com.zendevel.program.ui.activity.PassloadingActivity;
import cn.com.zendevel.program.ui.activity.PeopleActivity;
import cn.com.zendevel.program.util.Constants;
import cn.com.zendevel.program.util.http.HttpModel;

import java.util.List;

import org.json.JSONObject;

public class FollowAdapter extends BaseAdapter implements RequestCallbackListener {
    private List<FollowBean> followBeans;
    private Context context;
    private HttpModel httpModel = new HttpModel(this);

    public FollowAdapter(List<FollowBean> followBeans, Context context) {
        this.followBeans = followBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return followBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return followBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means a new row is inflated and its holder stored in the tag; a recycled row
        // reuses the holder it already carries.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_follow, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final FollowBean followBean = followBeans.get(position);
        ImageSelectUtil.showImg(viewHolder.head, followBean.getHeaderUrl());
        viewHolder.name.setText(followBean.getUserName());
        // "1" gives the followed look (grey background, "已关注"); any other value gives the follow
        // look. getFocus must be non-null.
        if (followBean.getFocus().equals("1")) {
            viewHolder.follow.setBackgroundResource(R.drawable.follow_gayback);
            viewHolder.follow.setText("已关注");
        } else {
            viewHolder.follow.setText("关注");
            viewHolder.follow.setBackgroundResource(R.drawable.follow_back);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PeopleActivity.class);
                // The id is read from the list at click time and passed under "id", the same key
                // ArticleAdapter uses for PeopleActivity.
                intent.putExtra("id", followBeans.get(position).getId());
                context.startActivity(intent);
            }
        });
        viewHolder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without login this opens PassloadingActivity and returns before any request or
                // local change.
                if (!Constants.isLoging()) {
                    Intent intent = new Intent(context, PassloadingActivity.class);
                    context.startActivity(intent);
                    return;
                }
                httpModel.follow(followBean.getId(), 10001);

                // followBean is the same object, so the ternary reads the value before the flip,
                // e.g. "1" becomes "0". Only this row changes, whereas ArticleAdapter flips every
                // post by the same user.
                followBeans.get(position).setFocus(followBean.getFocus().equals("1") ? "0" : "1");
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.head)
        RoundImageView head;
        @BindView(R.id.title)
        TextView name;
        @BindView(R.id.follow)
        Button follow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void doResult(String result, int method) {
        // Parses the reply and reads "code", but nothing depends on it. Any exception, including
        // malformed JSON, is swallowed without a message.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if (code.equals("1")) {
            } else {
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onErr(String error) {

    }
}
