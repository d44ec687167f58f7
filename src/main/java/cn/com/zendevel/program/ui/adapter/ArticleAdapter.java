/*
 * Feeds a list of CircleBean posts to an AdapterView, building each row from item_circle_adapter
 * and reusing rows through a ViewHolder kept in the view's tag. getView fills in the text, like
 * icon, author header, images and run summary. It then reattaches click listeners that either open
 * activities or change the list: follow and like go to httpModel and flip bean fields locally,
 * then notifyDataSetChanged redraws. The list passed to the constructor is kept by reference, so
 * the caller and these toggles share the same beans. The type field, set through setType, decides
 * whether the author header is drawn, and replies come back to doResult and onErr.
 */
package cn.com.zendevel.program.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.imageselect.widget.RoundImageView;
import cn.com.imageselect.widget.ThisGridView;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.bean.CircleBean;
import cn.com.zendevel.program.ui.activity.MotionDetailActivity;
import cn.com.zendevel.program.ui.activity.PassloadingActivity;
import cn.com.zendevel.program.ui.activity.PeopleActivity;
import cn.com.zendevel.program.ui.activity.ReportActvity;
import cn.com.zendevel.program.ui.activity.TalkDetailsActivity;
import cn.com.zendevel.program.util.Constants;
import cn.com.zendevel.program.util.http.HttpModel;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONObject;

public class ArticleAdapter extends BaseAdapter implements RequestCallbackListener {
    private List<CircleBean> circleBeans;
    private Context context;
    ImageSelectUtil imageSelectUtil;
    /**
     * Given this adapter as its RequestCallbackListener, so httpModel's replies are handled by
     * doResult and onErr below.
     */
    private HttpModel httpModel = new HttpModel(this);
    /**
     * With "0" (the default), each row shows the author header and follow button; any other value
     * hides the whole peoplereal block.
     */
    private String type = "0";

    public ArticleAdapter(List<CircleBean> circleBeans, Context context) {
        this.circleBeans = circleBeans;
        this.context = context;
        // Used by the single-image click to open the post's image list starting at index 0.
        imageSelectUtil = new ImageSelectUtil(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return circleBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return circleBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable when the list changes order.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so a new row is inflated and its holder
        // stored in the tag. Otherwise the stored holder is reused, which avoids looking up the
        // views again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_circle_adapter, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final CircleBean circleBean = circleBeans.get(position);
        viewHolder.content.setText(circleBean.getContent());
        viewHolder.comment.setText(circleBean.getPl());
        viewHolder.time.setText(circleBean.getCreateTime());
        viewHolder.like.setText(circleBean.getDz());
        viewHolder.address.setText(circleBean.getAddress());
        // "1" marks a post the current user liked, and any other value shows the empty icon.
        // getLike, getFocus and getUserId must be non-null, since equals is called on them.
        if (circleBean.getLike().equals("1")) {
            viewHolder.lookimg.setImageResource(R.drawable.item_like_yes);
        } else {
            viewHolder.lookimg.setImageResource(R.drawable.item_like);
        }
        // Visibility is set in both branches because a recycled row may still show the previous
        // post's header state.
        if (type.equals("0")) {
            viewHolder.peoplereal.setVisibility(View.VISIBLE);
            if (circleBean.getFocus().equals("1")) {
                viewHolder.follow.setBackgroundResource(R.drawable.follow_gayback);
                viewHolder.follow.setText("已关注");
            } else {
                viewHolder.follow.setText("关注");
                viewHolder.follow.setBackgroundResource(R.drawable.follow_back);
            }
            showImg(viewHolder.head, circleBean.getUserImg(), context);
            viewHolder.name.setText(circleBean.getUserName());
            viewHolder.follow.setVisibility(View.VISIBLE);
            // The follow button is hidden on the user's own posts. Constants.user is read only
            // after the login check succeeds.
            if (Constants.isLoging()) {
                if (circleBean.getUserId().equals(Constants.user.getId())) {
                    viewHolder.follow.setVisibility(View.GONE);
                }
            }
        } else {
            viewHolder.peoplereal.setVisibility(View.GONE);
        }

        viewHolder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without login this opens PassloadingActivity and returns before any follow call
                // or local change.
                if (!Constants.isLoging()) {
                    Intent intent = new Intent(context, PassloadingActivity.class);
                    context.startActivity(intent);
                    return;
                }
                httpModel.follow(circleBean.getUserId(), 10001);

                // Toggle the follow state on every post by the same user
                for (CircleBean bean : circleBeans) {
                    // Each matching bean flips its own value, so posts by one user that already
                    // agree stay in agreement. For example, three posts by the same user, all at
                    // "0", all become "1".
                    if (bean.getUserId().equals(circleBeans.get(position).getUserId())) {
                        bean.setFocus(bean.getFocus().equals("1") ? "0" : "1");
                    }
                }
                // Redraws every visible row, not only the clicked one, since other rows by the
                // same user changed too.
                notifyDataSetChanged();
            }
        });

        viewHolder.likeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.isLoging()) {
                    Intent intent = new Intent(context, PassloadingActivity.class);
                    context.startActivity(intent);
                    return;
                }
                httpModel.like(circleBean.getId(), 10002);
                // circleBean is the same object as circleBeans.get(position), so after this line
                // getLike already returns the new value, and the next line relies on that. Liking
                // ("0" to "1") with dz "5" gives "6"; unliking ("1" to "0") gives "4". dz must
                // parse as an integer, or parseInt throws.
                circleBeans.get(position).setLike(circleBean.getLike().equals("1") ? "0" : "1");
                circleBeans.get(position).setDz(circleBean.getLike().equals("1") ? String.valueOf(Integer.parseInt(circleBean.getDz()) + 1) : String.valueOf(Integer.parseInt(circleBean.getDz()) - 1));
                notifyDataSetChanged();
            }
        });

        // Both image views get a visibility in every branch so a recycled row never keeps the
        // previous post's pictures.
        if (circleBean.getImgList() != null) {
            // With exactly one URL, the image shows in the card and tapping it opens the viewer at
            // index 0. With any other count, e.g. 3 URLs, the grid is shown with a new ImgAdapter
            // built for this row.
            if (circleBean.getImgUrls().size() == 1) {
                viewHolder.image_card.setVisibility(View.VISIBLE);
                viewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageSelectUtil.lookImage(0, circleBean.getImgUrls());
                    }
                });
                viewHolder.gridView.setVisibility(View.GONE);
                showImg(viewHolder.image, circleBean.getImgUrls().get(0), context);
            } else {
                viewHolder.image_card.setVisibility(View.GONE);
                viewHolder.gridView.setVisibility(View.VISIBLE);
                viewHolder.gridView.setAdapter(new ImgAdapter(circleBean.getImgUrls(), context));
            }
        } else {
            viewHolder.gridView.setVisibility(View.GONE);
            viewHolder.image_card.setVisibility(View.GONE);
        }

        // A post without a sportId hides the run summary; otherwise the row shows the distance as
        // "跑了<km>km" and the time used.
        if (circleBean.getSportId() != null) {
            viewHolder.runLinear.setVisibility(View.VISIBLE);
            viewHolder.runTitle.setText("跑了" + (circleBean.getKm()) + "km");
            viewHolder.runTime.setText("用时" + circleBean.getUserTime());
        } else {
            viewHolder.runLinear.setVisibility(View.GONE);
        }
        // Opens MotionDetailActivity with this post's sportId under the key "sportId".
        viewHolder.runLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MotionDetailActivity.class);
                intent.putExtra("sportId", circleBean.getSportId());
                context.startActivity(intent);
            }
        });

        // Tapping anywhere on the row opens TalkDetailsActivity with the current bean under the
        // extra "circleBean". The list is read at click time and skipped when empty.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (circleBeans.size() <= 0) {
                    return;
                }
                Intent intent = new Intent(context, TalkDetailsActivity.class);
                intent.putExtra("circleBean", circleBeans.get(position));
                context.startActivity(intent);
            }
        });

        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (circleBeans.size() <= 0) {
                    return;
                }
                // Tapping one's own avatar does nothing; other users' avatars open PeopleActivity
                // with their user id under "id".
                if (Constants.isLoging()) {
                    if (Constants.user.getId().equals(circleBeans.get(position).getUserId())) {
                        return;
                    }
                }
                Intent intent = new Intent(context, PeopleActivity.class);
                intent.putExtra("id", circleBeans.get(position).getUserId());
                context.startActivity(intent);
            }
        });

        viewHolder.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reporting requires login; otherwise the login screen opens instead of
                // ReportActvity.
                if (!Constants.isLoging()) {
                    Intent intent = new Intent(context, PassloadingActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, ReportActvity.class);
                intent.putExtra("id", circleBean.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * An empty url shows the allbg drawable. Any other url is loaded by Picasso, resized to the
     * view's bounds and center-cropped. url must be non-null, since equals is called on it.
     */
    public void showImg(ImageView imageView, String url, Context context) {
        if (url.equals("")) {
            imageView.setImageResource(R.drawable.allbg);
        } else {
            Picasso.get().load(url).fit().centerCrop().into(imageView);
        }
    }

    /**
     * Parses the reply as JSON and reads its "code" field; no action here depends on that value.
     * Malformed JSON or a missing "code" lands in the catch block and shows a short "failed to
     * connect to the server" toast.
     */
    @Override
    public void doResult(String result, int method) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if (code.equals("1")) {
            } else {
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    /**
     * Any request error shows a short toast saying the network is poor. The local like and follow
     * toggles already applied stay as they are.
     */
    @Override
    public void onErr(String error) {
        showToast("网络不给力啊");
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor from the ids in the
     * annotations. Each id must exist in item_circle_adapter with a matching view type.
     */
    class ViewHolder {
        @BindView(R.id.item_circle_head)
        RoundImageView head;
        @BindView(R.id.item_circle_name)
        TextView name;
        @BindView(R.id.item_circle_grid)
        ThisGridView gridView;
        @BindView(R.id.item_circle_content)
        TextView content;
        @BindView(R.id.item_circle_people)
        TextView comment;
        @BindView(R.id.item_circle_image)
        ImageView image;
        @BindView(R.id.item_circle_image_card)
        CardView image_card;
        @BindView(R.id.item_circle_time)
        TextView time;
        @BindView(R.id.item_look)
        TextView like;
        @BindView(R.id.item_look_image)
        ImageView lookimg;
        @BindView(R.id.item_circle_address)
        TextView address;
        @BindView(R.id.item_run_linear)
        LinearLayout runLinear;
        @BindView(R.id.item_run_img)
        ImageView runImg;
        @BindView(R.id.item_run_title)
        TextView runTitle;
        @BindView(R.id.item_run_time)
        TextView runTime;
        @BindView(R.id.item_circle_follow)
        Button follow;
        @BindView(R.id.item_look_liear)
        LinearLayout likeLinear;
        @BindView(R.id.item_circle_peoplereal)
        RelativeLayout peoplereal;
        @BindView(R.id.item_circle_report)
        TextView report;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Short-duration toast shown on the adapter's context.
     */
    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
