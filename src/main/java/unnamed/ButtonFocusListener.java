/*
 * Shares one frame drawable among the control buttons: whichever button gains focus takes it as
 * its background and the one losing focus drops it, so moving between buttons with the D-pad also
 * restarts the controls' hide countdown.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cz.zalrenex.iptveasyplayertv.PlayerActivity;

/** The focused control button wears the shared frame; focus restarts the hide timer. */
public final class ButtonFocusListener implements View.OnFocusChangeListener {
    private final Drawable frame;
    private final PlayerActivity activity;

    public ButtonFocusListener(Drawable frame, PlayerActivity activity) {
        this.frame = frame;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        view.setBackground(hasFocus ? frame : null);
        if (hasFocus) {
            activity.scheduleHideControls();
        }
    }
}
