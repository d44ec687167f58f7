// Stand-in for the maker's helper library (cn.com.imageselect), which no registry serves:
// shows images by URL through Picasso and one picture of a list full size.
package cn.com.imageselect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageSelectUtil {
    private final Context context;

    public ImageSelectUtil(Context context) {
        this.context = context;
    }

    /** Loads url into imageView; an empty or missing url shows a grey placeholder. */
    public static void showImg(ImageView imageView, String url) {
        if (url == null || url.equals("")) {
            imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        } else {
            Picasso.get().load(url).placeholder(new ColorDrawable(Color.LTGRAY)).into(imageView);
        }
    }

    /** Shows the picture at index full size; a tap closes it. The view's tag is the shown url. */
    public void lookImage(int index, ArrayList<String> urls) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setTag(urls.get(index));
        showImg(image, urls.get(index));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        dialog.show();
    }
}
