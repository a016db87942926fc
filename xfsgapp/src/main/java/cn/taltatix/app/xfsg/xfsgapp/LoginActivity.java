/*
 * Phone-number login screen that also takes a one-shot location fix. On creation it sets up the
 * location client, asking for location permission first on API 23 and later, and the listener
 * stores city, coordinates and POI name in App.preferences. If a mobile number is already stored,
 * it moves straight on to Splash2Activity. The code button checks the number and requests an SMS
 * code tagged id 1, and sign-in posts a saveMember JSON body tagged id 2. LoginCallback handles
 * only id 2: on errcode 0 it stores mobile, memberId and isFirstLogin, which is what later makes
 * skipIfLoggedIn skip this screen.
 */
package cn.taltatix.app.xfsg.xfsgapp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.LoginJson;
import cn.taltatix.app.xfsg.xfsgapp.ui.BaseActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.ProtocolActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.Splash2Activity;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.PhoneUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;
import cn.taltatix.app.xfsg.xfsgapp.view.TimeButton;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code_bt)
    TimeButton codeBt;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.email_sign_in_button)
    Button emailSignInButton;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    /**
     * Location client and its options are created in initLocation and released in onDestroy; the
     * listener also stops the client after its first callback.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Coarse and fine location are the only permissions actually requested, on both the dialog
     * path and the direct path.
     */
    private static final String[] locationPermissions = new String[]{  //所需权限
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private String poiName;
    /**
     * 0.0 means no fix yet; the listener stores coordinates only when at least one of them differs
     * from zero.
     */
    private double longitude = 0.0;//经度
    private double latitude = 0.0;//纬度

    /**
     * NEW_TASK with CLEAR_TASK clears the existing task so this screen becomes the root, unlike
     * start(), which adds no flags.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding happen before super.onCreate, so the bound view fields
        // are already set when BaseActivity.onCreate runs.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Location setup runs before the logged-in check, so a user who is sent on to
        // Splash2Activity still starts a location request.
        initLocation();//初始化定位
        skipIfLoggedIn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client's resources when the screen is destroyed.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * 已登录时直接跳转
     */
    private void skipIfLoggedIn() {
        // A non-empty stored "mobile" counts as logged in; a missing key reads as "", so a fresh
        // install stays on this screen.
        if (!TextUtils.isEmpty(App.preferences.get("mobile"))) {
            Splash2Activity.start(this);
            // Finishing removes login from the back stack, so Back from the next screen does not
            // return here.
            finish();
        }
    }

    /**
     * 初始化定位并进行权限检查
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        // High-accuracy mode with once-location asks for a single fix; the listener still calls
        // stopLocation after that callback.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        // Runtime permissions exist from API 23; below that the install-time grant applies, so
        // location starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkLocationPermission();
        } else {
            locationClient.startLocation();
        }
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        int coarseCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the OR is non-zero when either
        // permission is missing; e.g. coarse granted (0) and fine denied (-1) gives -1, and a
        // request is made.
        if ((coarseCheck | fineCheck) != 0) {
            requestLocationPermission();
        } else {
            //已有权限
            locationClient.startLocation();
        }
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {

        // If the user denied any of these four permissions before, an explanation dialog comes
        // first, and both of its buttons still launch the system request, with 100 for confirm and
        // 101 for cancel; otherwise the request goes out directly with 100.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示").setMessage("请求打开定位权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(LoginActivity.this,
                            locationPermissions,
                            100);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(LoginActivity.this,
                            locationPermissions,
                            101);
                }
            });
            builder.create().show();

        } else {
            ActivityCompat.requestPermissions(this,
                    locationPermissions,
                    100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both request codes are handled alike, and only grantResults[0] is checked, which is
        // coarse location because it is first in locationPermissions; a coarse grant alone starts
        // location.
        if ((requestCode == 100 || requestCode == 101) && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.startLocation();
        } else {
            ToastUtils.show("打开定位授权不通过");
        }
    }

    /**
     * 高德定位
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Error code 0 is a successful fix; any other code skips storing, but the client is
            // still stopped below.
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    poiName = location.getPoiName();
                    String city = location.getCity();
                    longitude = location.getLongitude();//获取经度
                    latitude = location.getLatitude();//获取纬度
                    // City is stored on every successful fix, even when both coordinates are zero.
                    App.preferences.put("city", city);
                    // Coordinates and POI name are written only if at least one coordinate is
                    // non-zero, so a 0,0 result keeps any values stored earlier.
                    if (longitude != 0 ||
                            latitude != 0) {
                        // Stored as strings because Store holds only String values, so readers
                        // must parse them back to numbers.
                        App.preferences.put("Longitude", String.valueOf(longitude));
                        App.preferences.put("Latitude", String.valueOf(latitude));
                        App.preferences.put("PoiName", poiName);
                    }
                }
                locationClient.stopLocation();
            }
        }
    };

    @OnClick({R.id.code_bt, R.id.login_protocol, R.id.email_sign_in_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_bt:
                // Phone text is checked for emptiness, then for format with PhoneUtils.isMobile;
                // either failure returns before the countdown below starts.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtils.show("请填写手机号");
                    return;
                } else if (!PhoneUtils.isMobile(phone.getText().toString())) {
                    ToastUtils.show("请填写正确的手机号格式");
                    return;
                } else {
                    // The SMS request is tagged id 1; LoginCallback has no case for id 1, so a
                    // successful response is ignored and only onError acts on failure.
                    HttpUtils.get("http://member.example/member/service/restful/sms" +
                                    "?mobile=" + phone.getText().toString()

                            , ""
                            , 1
                            , new LoginCallback());
                }
                // Countdown starts right after the request is sent, without waiting for its
                // response.
                codeBt.setRun(true);
                codeBt.setAfterBg(R.drawable.text_background);
                break;
            case R.id.login_protocol:
                ProtocolActivity.start(this);
                break;
            case R.id.email_sign_in_button:
                // Sign-in checks only that the phone and code fields are non-empty before showing
                // the loading dialog and posting.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtils.show("请填写手机号");
                } else if (TextUtils.isEmpty(password.getText().toString())) {
                    ToastUtils.show("请填写验证码");
                } else {
                    ToastUtils.showLoading(this,"正在登陆");
                    // The body carries op saveMember, a token, the entered code as validCode, and
                    // the mobile both at the top level and again inside a nested data object.
                    JSONObject request = new JSONObject();
                    try {
                        request.put("op", "saveMember");
                        request.put("access_token", "12345");
                        request.put("validCode", password.getText().toString());
                        request.put("mobile", phone.getText().toString());
                        request.put("partnerId", "YOUR_PARTNER_ID");
                        JSONObject data = new JSONObject();
                        data.put("mobile", phone.getText().toString());
                        request.put("data", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Id 2 routes the response to the case 2 branch of LoginCallback.
                    HttpUtils.post("http://member.example/member/service/restful/appMember"
                            , "Login"
                            , 2
                            , request.toString()
                            , new LoginCallback());
                }

                break;
        }
    }

    private class LoginCallback extends HttpCallback {

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 2:
                    // An empty body is treated as a failed login; a non-empty one is parsed as
                    // LoginJson, and errcode 0 means success.
                    if (!TextUtils.isEmpty(response)) {
                        LoginJson json = JsonUtils.fromJson(response, LoginJson.class);
                        if (json.getErrcode() == 0) {
                            ToastUtils.dismissLoading();
                            // Saving "mobile" is what makes skipIfLoggedIn send later launches
                            // straight to Splash2Activity.
                            App.preferences.put("mobile", phone.getText().toString());
                            String memberId = json.getData().getMemberId();
                            boolean firstLogin = json.getData().isFirstLogin();
                            App.preferences.put("memberId", memberId);
                            // The flag is stored as the text "true" or "false", since the store
                            // keeps only strings.
                            App.preferences.put("isFirstLogin", String.valueOf(firstLogin));
                            Splash2Activity.start(LoginActivity.this);
                        } else {
                            ToastUtils.dismissLoading();
                            ToastUtils.show(json.getErrmsg());
                        }
                    } else {
                        ToastUtils.dismissLoading();
                        ToastUtils.show("登录失败");
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure for either id just closes the loading dialog and shows no message.
            ToastUtils.dismissLoading();
        }
    }

    /**
     * Plain launch without task flags, which leaves the caller's back stack in place; createIntent
     * clears it instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
