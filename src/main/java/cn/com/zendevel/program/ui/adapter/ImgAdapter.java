/*
 * Builds a center-cropped ImageView for each url, 100 dp tall and as wide as its cell, loads the
 * picture with ImageSelectUtil.showImg and, on a tap, opens lookImage at that position over all
 * the urls. One ImageSelectUtil is made per adapter from its context and serves every tap.
 */
package cn.com.zendevel.program.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.imageselect.ImageSelectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post in a grid; a tap shows that picture full size.
 */
public class ImgAdapter extends BaseAdapter {
    private List<String> urls;
    private Context context;
    private ImageSelectUtil imageSelectUtil;

    public ImgAdapter(List<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
        imageSelectUtil = new ImageSelectUtil(context);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int i) {
        return urls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = new ImageView(context);
            // Converts dp to pixels: on a screen with density 2.0 the cell is 200 px tall.
            int size = (int) (100 * context.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageSelectUtil.showImg((ImageView) view, urls.get(position));
        // Set on every call, not only on creation, because a recycled view must open the position
        // it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a new ArrayList holding the urls as they are at the time of the tap.
                imageSelectUtil.lookImage(position, new ArrayList<>(urls));
            }
        });
        return view;
    }
}
