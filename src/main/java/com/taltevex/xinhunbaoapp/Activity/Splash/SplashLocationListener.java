/*
 * Receives location results for SplashActivity. Every callback starts the activity's countdown and
 * logs device details. A successful fix is stored on the activity, uploaded through its
 * SplashPresenter, and then the location client is stopped.
 */
package com.taltevex.xinhunbaoapp.Activity.Splash;

import app.presenter.splash.SplashPresenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.DeviceUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

class SplashLocationListener implements AMapLocationListener
{
        final SplashActivity activity;

        SplashLocationListener(SplashActivity activity)
        {
                this.activity = activity;
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation)
        {
                // Started before the result is checked, so the splash moves on after about three
                // seconds whether or not the fix succeeded.
                activity.startCountDown();
                Logger.i(DeviceUtil.getInstance(activity.activity).getDeviceId() + "\n"
                                + DeviceUtil.getInstance(activity.activity).getIMSI() + "\n"
                                + DeviceUtil.getInstance(activity.activity).getBrand()
                                + DeviceUtil.getInstance(activity.activity).getModel() + "\n"
                                + DeviceUtil.getInstance(activity.activity).getUserVersion());
                // Success requires a non-null location whose error code equals LOCATION_SUCCESS;
                // anything else only shows a failure toast.
                if (null != aMapLocation && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS)
                {
                        ToastUtil.showToast(activity.getApplicationContext(), aMapLocation.getAddress());
                        activity.longitude = aMapLocation.getLongitude();
                        activity.latitude = aMapLocation.getLatitude();
                        // Coordinates are uploaded as strings from String.valueOf, for example a
                        // longitude of 120.5 is sent as "120.5".
                        Logger.i(activity.longitude + "\n" + activity.latitude);
                        ((SplashPresenter) activity.presenter).uploadLocation(String.valueOf(activity.longitude), String.valueOf(activity.latitude));
                        ToastUtil.showToast(activity.context, activity.longitude + "\n" + activity.latitude);
                        // Stops updates once the coordinates have been uploaded.
                        activity.stopLocating();
                }
                else
                {
                        ToastUtil.showToast(activity.getApplicationContext(), "定位失败，请手动定位");
                }
        }
}
