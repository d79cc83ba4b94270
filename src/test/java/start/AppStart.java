package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import apiserver.ApiServerStandIn;
import testsupport.AppRun;
import tjy.meijipin.MainActivity;

/**
 * The app's start here (not a test: surefire's default names don't pick it up): launches the app from its
 * launcher under Robolectric, at a common phone size, against the API server stand-in serving
 * stubs/apiserver/start, waits until the home tab shows the served goods, writes a picture of the screen to target/app-start.png and prints the screen's texts and the requests
 * the app sent. Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStart {
    @Test
    public void start() throws IOException {
        AppRun run = new AppRun();
        MainActivity main = run.launch();
        View screen = main.getWindow().getDecorView();
        AppRun.waitFrames(() -> AppRun.shows(screen, "保温杯 500ml") && AppRun.shows(screen, "蓝牙耳机"));
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        System.out.println("Texts: " + AppRun.texts(screen));
        for (ApiServerStandIn.Request r : run.server.requests()) {
            System.out.println("Request: " + r);
        }
        run.stop();
    }
}
