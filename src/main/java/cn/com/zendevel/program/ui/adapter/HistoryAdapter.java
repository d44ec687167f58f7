/*
 * Shows MotionBean workout records as rows of distance and time from item_history_listview,
 * reusing rows through a ViewHolder kept in the view tag. Tapping a row opens MotionDetailActivity
 * with that record's id under "sportId", the same key ArticleAdapter uses for a post's run.
 */
package cn.com.zendevel.program.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zendevel.program.R;
import cn.com.zendevel.program.bean.MotionBean;
import cn.com.zendevel.program.ui.activity.MotionDetailActivity;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private List<MotionBean> motionBeans;
    private Context context;

    public HistoryAdapter(List<MotionBean> motionBeans, Context context) {
        this.motionBeans = motionBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return motionBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return motionBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means a new row is inflated and its holder stored in the tag; otherwise the
        // stored holder is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_history_listview, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The distance gets a "KM" suffix, e.g. a km value of 3.2 shows "3.2KM"; the time used is
        // shown as given.
        viewHolder.distance.setText(motionBeans.get(position).getKm() + "KM");
        viewHolder.time.setText(motionBeans.get(position).getUseTime());

        // Reattached on every call so a recycled row opens the record at its current position, not
        // the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MotionDetailActivity.class);
                intent.putExtra("sportId", motionBeans.get(position).getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.his_distance)
        TextView distance;
        @BindView(R.id.his_time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
