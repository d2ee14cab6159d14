/* Stand-in for Media3's PlayerView: a FrameLayout that holds the player; the stand-in engine renders nothing. */
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.media3.common.Player;

public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores it; Media3 also wires its views to it.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }
}
