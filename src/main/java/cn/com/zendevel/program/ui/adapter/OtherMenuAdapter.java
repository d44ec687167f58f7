/*
 * Shows a fixed menu of OthereMenuBean entries in a list. Each row has a title, an icon from a
 * drawable resource and a right-hand element whose visibility the bean controls. Rows are recycled
 * through the ViewHolder kept in each view's tag.
 */
package cn.com.zendevel.program.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zendevel.program.R;
import cn.com.zendevel.program.bean.OthereMenuBean;

import java.util.List;

public class OtherMenuAdapter extends BaseAdapter {
    private Context context;
    private List<OthereMenuBean> othereMenuBeans;

    public OtherMenuAdapter(List<OthereMenuBean> othereMenuBeans, Context context) {
        this.othereMenuBeans = othereMenuBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return othereMenuBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return othereMenuBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_othermenu, null);
            holder = new ViewHolder(view);
            // Storing the holder in the tag lets a recycled view skip the view lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OthereMenuBean othereMenuBean = othereMenuBeans.get(i);
        holder.title.setText(othereMenuBean.getTitle());
        // getDrawable supplies a resource id, which setImageResource loads directly.
        holder.img.setImageResource(othereMenuBean.getDrawable());
        // When isShow() is true the right-hand layout is hidden, and otherwise it is shown. Both
        // branches set it because a recycled row keeps whatever visibility its last item left.
        if (othereMenuBean.isShow()) {
            holder.right.setVisibility(View.GONE);
        } else {
            holder.right.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.other_item_text)
        TextView title;
        @BindView(R.id.other_item_img)
        ImageView img;
        @BindView(R.id.other_item_right)
        RelativeLayout right;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
