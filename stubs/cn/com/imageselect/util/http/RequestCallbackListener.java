// Stand-in for the maker's helper library (cn.com.imageselect), which no registry serves:
// the callback that TaskUtil answers on the main thread.
package cn.com.imageselect.util.http;

public interface RequestCallbackListener {
    void doResult(String result, int type);

    void onErr(String message);
}
