/*
 * Computes the great-circle distance in metres with the haversine formula on a sphere of radius
 * 6378137 m. Note that longitude comes before latitude in the arguments.
 */
package cn.net.calridor.dlfstore.views.dialog;

/**
 * 两个经纬度之间的距离
 */
public class CalculatingDistance {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * @return 距离，单位米
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double dLat = lat1 - lat2;
        double dLng = Math.toRadians(longitude1) - Math.toRadians(longitude2);
        // Example: two points one degree of latitude apart give s≈0.017453 rad, about 111,319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
