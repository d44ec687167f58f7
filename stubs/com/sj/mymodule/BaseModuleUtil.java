// Stand-in for the maker's start-up module, which no registry serves: it only calls start().
package com.sj.mymodule;

import android.app.Activity;

public class BaseModuleUtil {
    public interface ImpStartLister {
        void start();
    }

    public static void startActivity(Activity activity, ImpStartLister lister) {
        lister.start();
    }
}
