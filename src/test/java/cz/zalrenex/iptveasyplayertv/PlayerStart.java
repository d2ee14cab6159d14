/*
 * Launches PlayerActivity from an intent built out of system properties and lets it run while both
 * Robolectric's clock and the real clock move forward. It then prints what a user would see: the
 * visible TextViews in depth-first order, and the title and message of any alert dialog that is
 * still showing.
 */
package cz.zalrenex.iptveasyplayertv;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start here, where Robolectric is its host: PlayerActivity started as Android would, with the stream from
 * -Durl (and -Dtitle, -Dcategory); it plays for four seconds, then the screen's texts are printed. Left out of the
 * default test run: mvn test -Dtest=PlayerStart -Durl=...
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStart {
    @Test
    public void start() throws Exception {
        // System.getProperty gives null for a property that is not set, so that extra is stored
        // with a null value rather than left out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("VIDEO_URL", System.getProperty("url"))
                .putExtra("VIDEO_TITLE", System.getProperty("title"))
                .putExtra("CATEGORY", System.getProperty("category"));
        // setup() runs create, start, postCreate, resume and visible in that order, so the views
        // are attached before the loop starts.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Each pass moves the paused main looper forward 100 ms and also sleeps 100 ms of real
        // time, which gives work posted back from background threads a chance to arrive; 40 passes
        // make the four seconds.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        print(activity.getWindow().getDecorView());
        // This gives the last alert dialog created, or null if none was, and it may already be
        // dismissed, so the isShowing check is needed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage());
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree, even if a child is
        // itself marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // The instanceof test sits in the loop condition, so a leaf view runs zero iterations;
        // children are printed in index order, giving a pre-order walk.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
