// Stand-in for the maker's helper library (cn.com.imageselect), which no registry serves:
// a text button that counts down the seconds while an SMS code is awaited, then shows its text again.
package cn.com.imageselect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownTextView extends TextView {
    private CharSequence normalText;
    private int left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                setText(normalText);
                setEnabled(true);
                return;
            }
            setText(left + "s");
            left--;
            postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down from seconds; the view takes no clicks until it is done. */
    public void start(int seconds) {
        if (!isEnabled()) return;
        normalText = getText();
        left = seconds;
        setEnabled(false);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
