/* Stand-in for the media engine: posts tasks to one thread. */
package unnamed;

import android.os.Handler;

public final class TaskHandler {
    public final Handler handler;

    TaskHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
