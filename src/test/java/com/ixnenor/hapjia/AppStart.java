/*
 * Drives one cold start end to end. MainActivity is built, and the latest dialog seen during setup
 * is taken as the agreement; tapping agree lets the home screen load, and awaitMain polls until
 * the navigation and goods lists have items, the marquee and message views are shown, the weather
 * text is filled and an UpdateVersionDialog is the latest dialog. show then idles the looper,
 * prints every visible text under the chosen root and writes a composite PNG of the activity,
 * dimmed when a dialog sits centred on top.
 */
package com.ixnenor.hapjia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.hapjia.dialogs.UpdateVersionDialog;
import com.ixnenor.hapjia.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;

/**
 * The start (not a test: surefire's default patterns skip it): the backend replacement on 127.0.0.1 and the app
 * under Robolectric, as a new user starts it. Prints what each screen shows and saves it as a PNG under target/.
 * Run with {@code mvn -B -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class AppStart {
    /**
     * A static field, so the backend starts at class load, before anything reads the base URL.
     */
    private static final BackendServer server = TestSupport.server();

    @Test
    public void start() throws IOException {
        System.out.println("后端替身 (backend replacement): " + server.url());
        // From here on, Robolectric reports this JVM's real process id as the app's pid.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Relies on the agreement being the last dialog shown while MainActivity was set up.
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("首次启动: 服务协议 (first start: agreement dialog)", main, agreement, "start-1-agreement.png");

        agreement.findViewById(R.id.tv_agree).performClick();
        // The rv_goods null check comes first, so the chain stops before count reads lists that
        // are not inflated yet; awaitMain gives up after 10 seconds.
        TestSupport.awaitMain(() -> main.findViewById(R.id.rv_goods) != null && count(main, R.id.rv_navigation) > 0
                && count(main, R.id.rv_goods) > 0 && main.findViewById(R.id.ll_marquee_view).isShown() && main.findViewById(R.id.ll_message).isShown()
                && ((TextView) main.findViewById(R.id.tv_weather)).length() > 0 && ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        // the server's pictures come through Glide's own threads
        long until = System.currentTimeMillis() + 3000;
        // A three-second wall-clock pause while the looper keeps idling, so results posted from
        // Glide's threads get run.
        TestSupport.awaitMain(() -> System.currentTimeMillis() > until);
        show("同意后: 首页 (after agreeing: home tab)", main, null, "start-2-home.png");
        // The same home screen, drawn this time with the update dialog over it.
        show("首页上的版本更新 (update dialog over home)", main, ShadowDialog.getLatestDialog(), "start-3-update.png");
    }

    private static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    private static void show(String title, Activity activity, Dialog dialog, String png) throws IOException {
        // Idling first runs pending posts, so the printed texts and the drawing match the latest
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        // top is the tree that gets printed: the dialog's when one is given, otherwise the
        // activity's.
        View screen = activity.getWindow().getDecorView(), top = dialog == null ? screen : dialog.getWindow().getDecorView();
        System.out.println("== " + title);
        print(top);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            // 0x99000000 is black at alpha 0x99 (153 of 255, about 60%), laid over the screen like
            // the dim behind a dialog.
            canvas.drawColor(0x99000000);
            // Centres the dialog: on a 720 px wide screen (360 dp at xhdpi), a 600 px wide dialog
            // is shifted right by 60 px.
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The target directory must exist, as it does under Maven; otherwise FileOutputStream
        // throws.
        File file = new File("target", png).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   PNG: " + file);
    }

    private static void print(View view) {
        // isShown also needs every ancestor to be visible, so a hidden branch is skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so that each text stays on one output line.
            System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
