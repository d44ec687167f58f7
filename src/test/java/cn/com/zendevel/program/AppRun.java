package cn.com.zendevel.program;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import cn.com.zendevel.program.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): starts the backend stand-in, launches MainActivity, prints
 * what the screen shows and saves a picture of it to target/screen.png; -Dtab=社区 opens that tab
 * first. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun extends AppTestBase {
    @Test
    public void run() throws Exception {
        MainActivity main = startMain();
        TabHost host = main.findViewById(R.id.tabhost);
        host.setCurrentTabByTag(System.getProperty("tab", "跑步"));
        for (int i = 0; i < 50; i++) {
            // lets the answers of the backend stand-in arrive and Picasso deliver
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View root = main.getWindow().getDecorView();
        System.out.println("=== screen ===\n" + screenText(root) + "==============");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }
}
