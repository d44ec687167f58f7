// Stand-in for the BottomBar library, which no registry serves: told the id of the tapped item.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
