/*
 * Builds the home screen's category tabs. loadData asks the server for the category list. doResult
 * turns each entry into a tab title and a HomeDetailsFragment carrying that entry's id, then hands
 * the titles and fragments to the SlidingTabLayout, which pages them in the ViewPager.
 * onDestroyView removes those fragments again.
 */
package cn.com.zendevel.program.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseFragment;
import cn.com.zendevel.program.util.http.HttpModel;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements RequestCallbackListener {
    View contentView;
    Unbinder unbinder;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPagers;
    /**
     * Replies come back to this fragment through doResult and onErr.
     */
    HttpModel httpModel = new HttpModel(this);
    /**
     * Tab titles, kept index-aligned with mFragmentsList so that tab i shows page i.
     */
    private String[] types;
    private ArrayList<Fragment> mFragmentsList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, contentView);
        loadView();
        loadData();
        return contentView;
    }

    @Override
    protected void loadView() {
        // The top bar view goes to BaseFragment's getStatusBarHeight.
        getStatusBarHeight(contentView.findViewById(R.id.toplinear));
    }

    @Override
    protected void loadData() {
        // 10001 is the request code doResult checks before reading the categories.
        httpModel.getHomeType(10001);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The tab pages live in the activity's FragmentManager, so they go with this view; the next
        // view builds new ones when the categories load again.
        if (mFragmentsList != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mFragmentsList.size(); i++) {
                transaction.remove(mFragmentsList.get(i));
            }
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void doResult(String message, int requestCode) {
        try {
            dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.getString("code").equals("1")) {
                if (requestCode == 10001) {
                    // data is an array of categories, each with a name for the tab and an id for
                    // the page.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    types = new String[jsonArray.length()];
                    mFragmentsList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        types[i] = jsonArray.getJSONObject(i).getString("name");
                        HomeDetailsFragment fragment = new HomeDetailsFragment();
                        Bundle bundle = new Bundle();
                        // The id is stored under type, the key that HomeDetailsFragment reads in
                        // loadView.
                        bundle.putSerializable("type", jsonArray.getJSONObject(i).getString("id"));
                        fragment.setArguments(bundle);
                        mFragmentsList.add(fragment);
                    }

                    // A response with an empty data array yields no tabs and no pages.
                    slidingTab.setViewPager(viewPagers, types, getActivity(), mFragmentsList);
                }
            } else {
                showToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String message) {
        // No retry is made, so the tabs stay empty until loadData runs again.
        dismissProgressDialog();
        showToast("网络不给力啊");
    }
}
