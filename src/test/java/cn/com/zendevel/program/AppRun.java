package cn.com.zendevel.program;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.com.zendevel.program.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start command (see README): launches MainActivity, prints what the screen shows and
 * saves a picture of it to target/screen.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun extends AppTestBase {
    @Test
    public void run() throws Exception {
        MainActivity main = startMain();
        idle();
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
