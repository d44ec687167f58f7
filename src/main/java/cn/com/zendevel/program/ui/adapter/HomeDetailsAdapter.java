/*
 * Feeds a list of HomeDetailsBean items to a ListView, one row each with title, creation time,
 * view count and picture. getView reuses a recycled row through the VeiwHolder kept in its tag,
 * then fills it from the bean at that position. Tapping a row opens WebDetailsActivity on that
 * item's details page.
 */
package cn.com.zendevel.program.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.bean.HomeDetailsBean;
import cn.com.zendevel.program.ui.activity.WebDetailsActivity;
import cn.com.zendevel.program.util.Constants;

import java.util.List;

public class HomeDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<HomeDetailsBean> homeDetailsBeans;

    /**
     * The list is kept by reference, so items the caller adds appear after it calls
     * notifyDataSetChanged.
     */
    public HomeDetailsAdapter(List<HomeDetailsBean> homeDetailsBeans, Context context) {
        this.homeDetailsBeans = homeDetailsBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return homeDetailsBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return homeDetailsBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VeiwHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_homedetails, null);
            holder = new VeiwHolder(view);
            // The holder is saved in the tag so the else branch can fetch it when this row is
            // recycled.
            view.setTag(holder);
        } else {
            holder = (VeiwHolder) view.getTag();
        }
        final HomeDetailsBean homeDetailsBean = homeDetailsBeans.get(i);
        holder.time.setText(homeDetailsBean.getCreateTime());
        holder.title.setText(homeDetailsBean.getName());
        holder.look.setText(homeDetailsBean.getPv() + "人观看");
        ImageSelectUtil.showImg(holder.imageView, homeDetailsBean.getImg());
        // A fresh listener is set on every bind and captures this position's bean, so a recycled
        // row never opens the item it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebDetailsActivity.class);
                String url = "http://" + Constants.HOST + "/details/?communityId=" + homeDetailsBean.getId();
                // The user id is added only when Constants.isLoging() is true. For item id 7, a
                // logged-in user gets ...communityId=7&userId= followed by their id.
                if (Constants.isLoging()) {
                    url += "&userId=" + Constants.user.getId();
                }
                intent.putExtra("url", url);
                intent.putExtra("title", homeDetailsBean.getName());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class VeiwHolder {
        @BindView(R.id.item_homedetails_title)
        TextView title;
        @BindView(R.id.item_homedetails_time)
        TextView time;
        @BindView(R.id.item_homedetails_look)
        TextView look;
        @BindView(R.id.item_homedetails_img)
        ImageView imageView;

        public VeiwHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
