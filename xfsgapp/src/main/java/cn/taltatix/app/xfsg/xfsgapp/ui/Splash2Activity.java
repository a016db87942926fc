/*
 * Shows a full-width splash image for three seconds, then opens MainActivity, and meanwhile tries
 * to cache one location fix. When App.cache has no stored longitude or latitude, initLocation sets
 * up a one-shot high-accuracy AMap client. It starts the client directly, or from Android 6.0 on
 * only after the permission check and request chain. The location listener writes city,
 * coordinates and point-of-interest name into App.cache and stops the client. The delayed jump
 * runs on its own timer whatever happens with location; onDestroy cancels it and destroys the
 * client.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.MainActivity;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.utils.LogUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ScreenUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class Splash2Activity extends BaseActivity {

     /**
      * Both location permissions are requested together, and both must be granted before locating
      * starts.
      */
     private static final String[] PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
               Manifest.permission.ACCESS_FINE_LOCATION};

     /**
      * Stays null when cached coordinates already exist, which is why onDestroy checks it before
      * use.
      */
     public AMapLocationClient locationClient = null;
     public AMapLocationClientOption locationOption = null;
     private double longitude = 0.0;
     private double latitude = 0.0;
     private String poiName;

     private ImageView splashImage = null;


     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_splash2);

          splashImage = (ImageView) findViewById(R.id.splash2_img);

          // The splash drawable also serves as the placeholder; the callback sets the image and
          // resizes the view once Glide delivers it.
          Glide.with(this)
                    .load(R.drawable.splash)
                    .placeholder(R.drawable.splash)
                    .into(new SimpleTarget<GlideDrawable>() {
                         @Override
                         public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                              int width = ScreenUtils.getScreenWidth(Splash2Activity.this);
                              ScreenUtils.getScreenHeight(Splash2Activity.this);
                              splashImage.setImageDrawable(resource);
                              ViewGroup.LayoutParams params = splashImage.getLayoutParams();
                              // keep the image's aspect ratio at full screen width
                              float scale = (float) resource.getMinimumHeight() / resource.getMinimumWidth();
                              // Example: a drawable 720 wide and 1280 high on a 1080-pixel-wide
                              // screen gives a scale of 1.777… and a height of 1920.
                              params.height = (int) (width * scale);
                              splashImage.setLayoutParams(params);
                         }
                    });

          // Locating runs only if either coordinate is missing, so once a fix is cached, later
          // launches skip it.
          if (TextUtils.isEmpty(App.cache.get("Longitude")) ||
                    TextUtils.isEmpty(App.cache.get("Latitude"))) {
               initLocation();
          }

          // The jump does not wait for a location. If no fix has arrived by then, finishing leads
          // to onDestroy, which destroys the client, and nothing is cached.
          handler.postDelayed(jumpRunnable, 3 * 1000);
     }


     private void initLocation() {
          locationClient = new AMapLocationClient(this);
          locationClient.setLocationListener(locationListener);
          locationOption = new AMapLocationClientOption();
          locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
          // A single fix is enough, since the result is only cached.
          locationOption.setOnceLocation(true);
          locationClient.setLocationOption(locationOption);
          // Runtime permissions exist from API 23; older devices were granted them at install.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               checkLocationPermission();
          } else {
               locationClient.startLocation();
          }
     }

     /**
      * Created while the activity is constructed on the main thread, so the jump runs on that
      * thread.
      */
     Handler handler = new Handler();
     Runnable jumpRunnable = new Runnable() {
          @Override
          public void run() {
               try {
                    MainActivity.start(Splash2Activity.this);

                    // Finishing keeps the splash off the back stack once MainActivity is open.
                    Splash2Activity.this.finish();
               } catch (Exception e) {
                    e.printStackTrace();
               }
          }
     };

     AMapLocationListener locationListener = new AMapLocationListener() {
          @Override
          public void onLocationChanged(AMapLocation location) {
               if (null != location) {
                    // An error code of 0 marks a successful fix; otherwise nothing is cached, but
                    // the client is still stopped below.
                    if (location.getErrorCode() == 0) {
                         poiName = location.getPoiName();
                         String city = location.getCity();
                         longitude = location.getLongitude();
                         latitude = location.getLatitude();
                         LogUtils.log("Longitude=" + longitude + "  Latitude=" + latitude);
                         App.cache.put("city", city);
                         // The city is stored even with zero coordinates, but coordinates and POI
                         // name are stored only when at least one is non-zero, so the check in
                         // onCreate retries on the next launch.
                         if (longitude != 0 || latitude != 0) {
                              App.cache.put("Longitude", String.valueOf(longitude));
                              App.cache.put("Latitude", String.valueOf(latitude));
                              App.cache.put("PoiName", poiName);
                         }
                    }
                    locationClient.stopLocation();
               }
          }
     };

     /**
      * 检查定位权限
      */
     private void checkLocationPermission() {
          if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
          ) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this,
                              Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED) {
               locationClient.startLocation();
          } else {
               requestLocationPermission();
          }
     }

     /**
      * 请求权限
      */
     private void requestLocationPermission() {
          // The dialog is shown if any of the four listed permissions calls for a rationale,
          // including two that are not in PERMISSIONS.
          boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this,
                              Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this,
                              Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this,
                              Manifest.permission.READ_PHONE_STATE);
          // Both dialog buttons request the same permissions, one with code 100 and the other with
          // 101, and onRequestPermissionsResult treats both codes alike.
          if (showRationale) {
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               builder.setTitle("提示").setMessage("请求打开定位权限")
                         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                   ActivityCompat.requestPermissions(Splash2Activity.this,
                                             PERMISSIONS, 100);
                              }
                         }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                         ActivityCompat.requestPermissions(Splash2Activity.this,
                                   PERMISSIONS, 101);
                    }
               });
               builder.create().show();
          } else {
               ActivityCompat.requestPermissions(this, PERMISSIONS, 100);
          }
     }

     @Override
     public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
          // Location starts only when every requested permission was granted.
          boolean granted = grantResults.length > 0;
          for (int result : grantResults) {
               if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
               }
          }
          if ((requestCode == 100 || requestCode == 101) && granted) {
               locationClient.startLocation();
          } else {
               ToastUtils.show("打开定位授权不通过");
          }
     }

     @Override
     protected void onDestroy() {
          // Removing the pending jump stops a destroyed splash from opening MainActivity.
          handler.removeCallbacks(jumpRunnable);
          if (locationClient != null) {
               locationClient.onDestroy();
               locationClient = null;
          }
          super.onDestroy();
     }

     public static void start(Context context) {
          Intent starter = new Intent(context, Splash2Activity.class);
          context.startActivity(starter);
     }
}
