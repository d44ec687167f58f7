package cn.com.zendevel.program.ui.activity;

import cn.com.zendevel.program.util.Constants;

/**
 * My posts: the logged-in user's own posts, paged, as a person's page shows them.
 */
public class MyTalkDetailsActivity extends PeopleActivity {
    @Override
    protected String personId() {
        return Constants.user.getId();
    }

    @Override
    protected String titleText() {
        return "我的动态";
    }

    @Override
    protected boolean showProfile() {
        return false;
    }
}
