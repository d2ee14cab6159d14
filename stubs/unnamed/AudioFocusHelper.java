/* Stand-in for the media engine; it plays no sound, so there is no focus to give up. */
package unnamed;

public final class AudioFocusHelper {
    public Object controller;

    public void abandonFocus() {
    }
}
