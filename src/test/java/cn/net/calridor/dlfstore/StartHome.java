package cn.net.calridor.dlfstore;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cn.net.calridor.dlfstore.ui.HomePageActivity;

/**
 * The start: the shop server's stand-in and the app from its launcher, HomePageActivity, under Robolectric.
 * Prints what the home tab shows and leaves a screenshot of it in target/home.png.
 * Run: mvn -q test -Dtest=StartHome
 */
@RunWith(ShopTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHome {

    @Test
    public void start() throws Exception {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(screen).contains("¥"));
        Screens.settle();
        System.out.println("The home tab shows:\n" + Screens.texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
