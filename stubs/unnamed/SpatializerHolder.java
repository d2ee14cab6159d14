/* Stand-in for the media engine: the spatializer's registration; the stand-in has no spatializer. */
package unnamed;

public final class SpatializerHolder {
    public Object spatializer;
    public Object handler;
    public Object listener;
}
