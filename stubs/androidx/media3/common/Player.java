/* Stand-in for Media3's Player interface: the type that PlayerView.setPlayer takes. */
package androidx.media3.common;

/**
 * Empty here; Media3's Player declares the playback methods.
 */
public interface Player {
}
