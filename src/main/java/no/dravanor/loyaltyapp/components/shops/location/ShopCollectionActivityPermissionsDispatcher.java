/*
 * Checks the fine location permission for ShopCollectionActivity, requests it when needed and
 * sends the outcome back to the activity. requestLocationWithCheck calls requestLocation at once
 * when the permission is held. Otherwise it hands a rationale request to the activity, or asks the
 * system directly using request code 0. The system's answer comes back through
 * onRequestPermissionsResult, which calls requestLocation when the permission is granted and
 * showDeniedForLocation in every other case.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ShopCollectionActivityPermissionsDispatcher {

    private static final String[] PERMISSION_REQUESTLOCATION = {"android.permission.ACCESS_FINE_LOCATION"};


    /**
     * The request code that onRequestPermissionsResult matches; any other code is ignored.
     */
    private static final int REQUEST_REQUESTLOCATION = 0;

    static void requestLocationWithCheck(ShopCollectionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATION)) {
            target.requestLocation();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATION)) {
                target.showRationaleForLocation(new RequestLocationPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
            }
        }
    }

    static void onRequestPermissionsResult(ShopCollectionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATION:
                // When the app targets an API level below 23, a missing permission counts as
                // denied whatever grantResults holds.
                if ((PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATION))) {
                    target.showDeniedForLocation();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocation();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATION)) {
                        target.showDeniedForLocation();
                    } else {
                        target.showDeniedForLocation();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class RequestLocationPermissionRequest implements PermissionRequest {

        /**
         * Held weakly so a pending rationale does not keep the activity alive; proceed does
         * nothing once the activity is gone.
         */
        private final WeakReference<ShopCollectionActivity> weakTarget;

        private RequestLocationPermissionRequest(ShopCollectionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ShopCollectionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }
    }
}
