/*
 * Plain holder for an x and y scale and a center latitude and longitude, with no behavior of its
 * own.
 */
package unnamed;

final class Viewport {
    float scaleX;
    float scaleY;

    double centerLatitude;
    double centerLongitude;
}
