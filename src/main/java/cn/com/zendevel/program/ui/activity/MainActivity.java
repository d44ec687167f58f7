/*
 * Hosts the app's main screen: a tab host with six fragment tabs, each with an inflated
 * icon-and-title indicator, plus a bottom bar whose selections switch the tab host's current tab.
 * onCreate sets the layout, starts LunchActivity on top, requests a permission through Constants
 * and builds the tabs. The permission result handler closes the activity when
 * Constants.getExternal reports that the needed access is missing.
 */
package cn.com.zendevel.program.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.imageselect.util.fragment.Tab;
import cn.com.imageselect.util.fragment.TabFragmentHost;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.ui.fragment.HomeFragment;
import cn.com.zendevel.program.ui.fragment.OtherFragment;
import cn.com.zendevel.program.ui.fragment.RankingListFragment;
import cn.com.zendevel.program.ui.fragment.RunFragment;
import cn.com.zendevel.program.ui.fragment.TalkFragment;
import cn.com.zendevel.program.ui.fragment.TargetFragment;
import cn.com.zendevel.program.util.Constants;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.sj.mymodule.BaseModuleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
    BottomBar bottomBar;
    private LayoutInflater mInflater;
    private TabFragmentHost mTabHost;
    /**
     * The order in this list fixes the tab host indexes: 0 HomeFragment, 1 RunFragment, 2
     * RankingListFragment, 3 TalkFragment, 4 TargetFragment, 5 OtherFragment.
     */
    private List<Tab> mTabs = new ArrayList<Tab>();
    RelativeLayout framentrela;
    /**
     * Read by index in the tab loop, so it must keep at least as many entries as mTabs.
     */
    String tab[] = {"资讯", "社区", "排行榜", "跑步", "计划", "我",};
    /**
     * Holds the icon view of each tab indicator, keyed by the string at the same index in tab.
     */
    Map<String, ImageView> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // LunchActivity is started before the tabs are built, so it opens above this activity
        // while this one finishes setting itself up underneath.
        startActivity(new Intent(this,LunchActivity.class));
        hideStatueBar(0);
        Constants.getPermission(Constants.internet,this);
        // Called directly here; it needs the layout set above so that its findViewById calls find
        // the views.
        loadView();
        BaseModuleUtil.startActivity(this, new BaseModuleUtil.ImpStartLister() {
            @Override
            public void start() {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void loadView() {
        framentrela = (RelativeLayout) findViewById(R.id.framerela);
        mInflater = LayoutInflater.from(this);
        bottomBar = (BottomBar) findViewById(R.id.bottomBar);

        mTabHost = (TabFragmentHost) findViewById(R.id.tabhost);
        // setup must come before any addTab; fragments are placed into the container with id
        // realtabcontent.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        Tab tab_home = new Tab("资讯", R.drawable.ic_launcher_background, HomeFragment.class);
        Tab tab_talk = new Tab("社区", R.drawable.ic_launcher_background, TalkFragment.class);
        Tab tab_sports = new Tab("跑步", R.drawable.ic_launcher_background, RunFragment.class);
        Tab tab_target = new Tab("计划", R.drawable.ic_launcher_background, TargetFragment.class);
        Tab tab_others = new Tab("我", R.drawable.ic_launcher_background, OtherFragment.class);
        Tab tab_ranking = new Tab("排行榜", R.drawable.ic_launcher_background, RankingListFragment.class);
        mTabs.add(tab_home);
        mTabs.add(tab_sports);
        mTabs.add(tab_ranking);
        mTabs.add(tab_talk);
        mTabs.add(tab_target);
        mTabs.add(tab_others);

        for (int i = 0; i < mTabs.size(); i++) {
            // 实例化一个TabSpec,设置tab的名称和视图
            View view = mInflater.inflate(R.layout.view_tab, null);
            ImageView image_icon = (ImageView) view.findViewById(R.id.icon_tab);
            map.put(tab[i], image_icon);
            TextView title = (TextView) view.findViewById(R.id.txt_indicator);
            // Each indicator shows the Tab's own icon and title, and the same title becomes the
            // tab spec tag.
            image_icon.setImageResource(mTabs.get(i).getIcon());
            title.setText(mTabs.get(i).getTitle());

            mTabHost.addTab(mTabHost.newTabSpec(mTabs.get(i).getTitle())
                            .setIndicator(view),
                    mTabs.get(i).getFragment(), null);
        }
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Starts on index 1, which holds RunFragment.
        mTabHost.setCurrentTab(1);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // Bottom bar ids map to fixed tab host indexes: run 1, homes 2, talk 3, target 4,
                // others 5. An id not listed leaves the current tab unchanged, and none of them
                // selects index 0.
                if (tabId == R.id.tab_run) {
                    mTabHost.setCurrentTab(1);

                } else if (tabId == R.id.tab_homes) {
                    mTabHost.setCurrentTab(2);

                } else if (tabId == R.id.tab_talk) {
                    mTabHost.setCurrentTab(3);

                } else if (tabId == R.id.tab_target) {
                    mTabHost.setCurrentTab(4);
                } else if (tabId == R.id.tab_others) {
                    mTabHost.setCurrentTab(5);
                }
            }
        });
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is checked; if Constants.getExternal returns false, the user sees
        // a toast and the activity finishes, closing the main screen.
        if(requestCode==123){
         if(!Constants.getExternal(this)){
            Toast.makeText(this,"缺少必要权限",Toast.LENGTH_SHORT).show();
            finish();
         }
        }
    }





}
