/* Stand-in for the media engine: the playback thread. Message 17 brings the playlist; once prepared (message 0)
 * it loads the first item's media and hands the result to the app thread; message 7 releases it. */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

public final class PlaybackLoop implements Handler.Callback {
    public final long releaseTimeoutMs = 500;
    public final Looper playbackLooper;
    public final Handler handler;
    public boolean released;
    private final PlayerEngine engine;
    private PlaylistUpdate playlist;
    private boolean prepared;

    PlaybackLoop(PlayerEngine engine) {
        this.engine = engine;
        HandlerThread thread = new HandlerThread("Playback");
        thread.start();
        playbackLooper = thread.getLooper();
        handler = new Handler(playbackLooper, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                prepared = true;
                load();
                break;
            case 17:
                playlist = (PlaylistUpdate) message.obj;
                if (prepared) {
                    load();
                }
                break;
            case 7:
                synchronized (this) {
                    released = true;
                    notifyAll();
                }
                playbackLooper.quit();
                break;
            default:
                return false;
        }
        return true;
    }

    private void load() {
        if (playlist == null || playlist.firstIndex == -1) {
            return;
        }
        SourceHolder holder = (SourceHolder) playlist.holders.get(playlist.firstIndex);
        IOException error = null;
        try {
            holder.source.load();
        } catch (IOException e) {
            // A failed item leaves the player idle until it is prepared again.
            error = e;
            prepared = false;
        }
        IOException failure = error;
        engine.eventHandler.post(() -> engine.onLoaded(holder, failure));
    }

    /** Waits on this loop until the condition holds or timeoutMs has passed, ignoring interrupts. */
    public synchronized void waitUninterruptibly(IndexedSupplier condition, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        boolean interrupted = false;
        for (long left = timeoutMs; !condition.get() && left > 0; left = deadline - System.currentTimeMillis()) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
