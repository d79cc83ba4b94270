package tjy.meijipin.ditu;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import utils.kkutils.AppTool;
import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.LogTool;

/**
 * The user's location (AMap) and distances from it.
 */
public class MapTool {

    /**
     * The last good location, null until one arrives.
     */
    public static AMapLocation location;

    /**
     * Sent after every good location.
     */
    public static String action_location_change = "action_location_change";

    static AMapLocationClient locationClient;

    /**
     * Asks once for the current location, with its address. A client that cannot start is only
     * logged, so the caller's screen goes on without a location.
     */
    public static void startLocation() {
        try {
            if (locationClient == null) {
                AMapLocationClient.updatePrivacyShow(AppTool.getApplication(), true, true);
                AMapLocationClient.updatePrivacyAgree(AppTool.getApplication(), true);
                locationClient = new AMapLocationClient(AppTool.getApplication());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                locationClient.setLocationOption(option);
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // A failed fix keeps the last good location.
                        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                            location = aMapLocation;
                            BroadcastReceiverTool.sendAction(action_location_change);
                        } else if (aMapLocation != null) {
                            LogTool.s("location error " + aMapLocation.getErrorCode());
                        }
                    }
                });
            }
            locationClient.stopLocation();
            locationClient.startLocation();
        } catch (Throwable e) {
            LogTool.ex(e);
        }
    }

    /**
     * Straight-line distance in metres from the user to the point, 0 without a location. Computed
     * here on the sphere, so it needs no map library.
     */
    public static double getDistance(double latitude, double longitude) {
        if (location == null) {
            return 0;
        }
        double radius = 6371000;
        double lat1 = Math.toRadians(location.getLatitude());
        double lat2 = Math.toRadians(latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude - location.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(radius * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /**
     * "850m" below one kilometre, "1.2km" above; "" without a location.
     */
    public static String getDistanceStr(double latitude, double longitude) {
        if (location == null) {
            return "";
        }
        double distance = getDistance(latitude, longitude);
        if (distance < 1000) {
            return (int) distance + "m";
        }
        return Math.round(distance / 100) / 10.0 + "km";
    }
}
