/*
 * Lists RankingBean entries in a ListView, one row per entry with avatar, user name, rank and
 * distance. getView inflates a row only when no recycled view is passed in and keeps its
 * ViewHolder in the tag. It then fills the four views from the bean at that position.
 */
package cn.com.zendevel.program.ui.adapter;

import android.content.Context;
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
import cn.com.zendevel.program.bean.RankingBean;

import java.util.List;

public class RankingListAdapter extends BaseAdapter {
    private List<RankingBean> rankingBeans;
    private Context context;

    public RankingListAdapter(List<RankingBean> rankingBeans, Context context) {
        this.rankingBeans = rankingBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return rankingBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return rankingBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, because rows have no stable identity of their own.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_rankinglist, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RankingBean rankingBean = rankingBeans.get(position);
        // The avatar URL goes to ImageSelectUtil.showImg for loading into the head view.
        ImageSelectUtil.showImg(holder.head, rankingBean.getHeaderUrl());
        holder.name.setText(rankingBean.getUserName());
        // A top of 3 renders as 第3名, with the rank wrapped in Chinese place wording.
        holder.rank.setText("第" + rankingBean.getTop() + "名");
        // Distance gets a km suffix, so a value of 12.5 shows as 12.5km.
        holder.km.setText(rankingBean.getKm() + "km");

        return view;
    }


    class ViewHolder {
        @BindView(R.id.item_ranking_head)
        ImageView head;
        @BindView(R.id.item_ranking_name)
        TextView name;
        @BindView(R.id.item_ranking_rank)
        TextView rank;
        @BindView(R.id.item_ranking_km)
        TextView km;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
