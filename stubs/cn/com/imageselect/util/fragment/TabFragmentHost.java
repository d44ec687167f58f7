// Stand-in for the maker's helper library (cn.com.imageselect), which no registry serves:
// a tab host that shows one fragment per tab, as the support library's FragmentTabHost does.
package cn.com.imageselect.util.fragment;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

public class TabFragmentHost extends FragmentTabHost {
    public TabFragmentHost(Context context) {
        super(context);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
