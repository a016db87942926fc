/*
 * Lets the user create or edit a delivery address and submit it to the order service. start opens
 * the screen, optionally carrying an existing address that fillForm copies into the views. The
 * location field opens a map picker, and the chosen PoiItem comes back through the default
 * EventBus, which is registered in onCreate and unregistered in onDestroy. On save, validateInput
 * gates the request, readSelections turns the radio buttons and checkbox into numeric codes, and
 * AddressSaveCallback either posts a refresh event and closes the screen or shows the server's
 * message.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeAddressJson;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.PhoneUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.amap.api.services.core.PoiItem;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址编辑页面
 */
public class AddressEditActivity extends BaseActivity {

    //姓名、手机号、收货地址、标签、性别。
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.addAddress_edit_name)
    EditText addAddressEditName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;

    @BindView(R.id.addAddress_edit_mobile)
    EditText addAddressEditMobile;
    @BindView(R.id.addAddress_edit_city)
    TextView addAddressEditCity;
    @BindView(R.id.addAddress_edit_PoiName)
    TextView addAddressEditPoiName;
    @BindView(R.id.addAddress_edit_houseNo)
    EditText addAddressEditHouseNo;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_school)
    RadioButton rbSchool;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.titleRight)
    TextView titleRight;
    @BindView(R.id.address_add)
    TextView addressAdd;
    @BindView(R.id.cb_default_address)
    CheckBox cbDefaultAddress;

    /**
     * Coordinates are kept as strings and set only by fillForm or by a picked PoiItem, so a new
     * address cannot pass validateInput until a location has been picked.
     */
    private String longitude;
    private String latitude;
    /**
     * Address being edited, or null when creating; it decides whether receiveId is sent empty or
     * with this address's id.
     */
    private MimeAddressJson.DataBean.ResultsBean addressData;
    /**
     * Numeric codes filled by readSelections just before sending: label 1 to 4, isDefault 1 (not
     * default) or 2 (default), sex 1 or 2. If no label or sex button is checked, the field keeps
     * its previous value, which starts at 0.
     */
    private int label;
    private int isDefault;
    private int sex;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        // Registration must happen before the picker can post a PoiItem; EventBus finds the
        // @Subscribe method below, and the registration is released in onDestroy.
        EventBus.getDefault().register(this);
        initForm();
    }

    private void initForm() {
        titleTitle.setText("新增收货地址");
        // The extra is absent when start was given null, which leaves the form empty for a new
        // address.
        if (getIntent()!=null){
            addressData = (MimeAddressJson.DataBean.ResultsBean) getIntent().getSerializableExtra("addressData");
            if (addressData!=null){
                fillForm();
            }
        }
    }


    /**
     * 标签和是否默认判定方法
     */
    private void readSelections() {
        //性别
        if (rbMan.isChecked()) sex = 1;
        if (rbWoman.isChecked()) sex = 2;
        //标签
        if (rbCompany.isChecked()) label = 1;//公司
        if (rbHome.isChecked()) label = 2;//家
        if (rbSchool.isChecked()) label = 3;//学校
        if (rbOther.isChecked()) label = 4;//其他

        // The checkbox maps to 2 when checked and 1 otherwise, the same codes fillForm reads back.
        if (cbDefaultAddress.isChecked()) isDefault = 2;//选中为默认
        else isDefault = 1;
    }

    /**
     * Reverses the save path by mapping stored codes back onto the widgets; sex, label or
     * isDefault values outside the known codes leave the matching widgets untouched.
     */
    private void fillForm() {
        //名字
        addAddressEditName.setText(addressData.getReciveName());
        //性别
        if (addressData.getSex() ==1 )rbMan.setChecked(true);
        else if (addressData.getSex() ==2 ) rbWoman.setChecked(true);
        //手机号
        addAddressEditMobile.setText(addressData.getReciveMobile());
        //收货地址：城市、城区和详细地址
        String receiveAddress = addressData.getReceiveAddress();
        if (!TextUtils.isEmpty(receiveAddress) ){
            // The stored address is the three fields joined by single spaces at save time.
            // Splitting into at most three pieces keeps spaces inside the house number: "CityA
            // PoiB Room 5 East" gives city "CityA", POI "PoiB" and house number "Room 5 East".
            // Missing pieces become empty strings.
            String[] parts = receiveAddress.split(" ", 3);
            String city = parts[0];
            String poiName = parts.length > 1 ? parts[1] : "";
            String houseNumber = parts.length > 2 ? parts[2] : "";
            addAddressEditCity.setText(city);
            addAddressEditPoiName.setText(poiName);
            addAddressEditHouseNo.setText(houseNumber);

        }
        //经纬度
        longitude = addressData.getLongitude();
        // Carrying the stored coordinates over lets an edit be saved without picking a location
        // again.
        latitude = addressData.getLatitude();
        //标签定
        switch (addressData.getLabel()){
            case 1:
                rbCompany.setChecked(true);
                break;
            case 2:
                rbHome.setChecked(true);
                break;
            case 3:
                rbSchool.setChecked(true);
                break;
            case 4:
                rbOther.setChecked(true);
                break;

            default:
                break;
        }

        if (addressData.getIsDefault() ==1)cbDefaultAddress.setChecked(false);
        else if (addressData.getIsDefault() ==2 )cbDefaultAddress.setChecked(true);


    }

    /**
     * Runs when a PoiItem is posted on the default bus, on the posting thread under the default
     * thread mode. City and district, and snippet and title, are concatenated without separators,
     * and the picked coordinates replace any loaded ones.
     */
    @Subscribe
    public void onEventMainThread(PoiItem poiItem) {
        if (poiItem != null) {
            addAddressEditCity.setText(poiItem.getCityName()+poiItem.getAdName());
            addAddressEditPoiName.setText(poiItem.getSnippet()+poiItem.getTitle());
            longitude = String.valueOf(poiItem.getLatLonPoint().getLongitude());
            latitude = String.valueOf(poiItem.getLatLonPoint().getLatitude());
        }


    }


    @OnClick({R.id.titleBack, R.id.addAddress_edit_city, R.id.address_add,R.id.titleRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBack:
                //标题栏：返回
                finish();
                break;
            case R.id.addAddress_edit_city:
                //城市选择器
                Intent intent = new Intent(this,PoiSearchMapActivity.class);
                // This extra tells the picker which screen opened it.
                intent.putExtra("PoiSearchMapActivity","AddressEditActivity");
                startActivity(intent);
                break;
            case R.id.address_add:
                // Nothing is sent unless every check passes; validateInput has already shown the
                // toast for the first failing field.
                if (validateInput()){

                    LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
                    // An empty receiveId is sent for a new address; otherwise the loaded address's
                    // id is sent.
                    if ( addressData != null) paramsMap.put("receiveId", addressData.getId());
                    else paramsMap.put("receiveId", "");

                    paramsMap.put("reciveName", addAddressEditName.getText().toString());
                    paramsMap.put("partnerId", "YOUR_PARTNER_ID");
                    paramsMap.put("sendMobile", App.preferences.getString("mobile"));
                    paramsMap.put("reciveMobile", addAddressEditMobile.getText().toString());
                    // Fields are joined with single spaces, the format fillForm splits when this
                    // address is edited again.
                    paramsMap.put("receiveAddress", addAddressEditCity.getText().toString()+" "+addAddressEditPoiName.getText().toString()+" "+addAddressEditHouseNo.getText().toString());
                    paramsMap.put("op", "saveAPPReceiveInfo");
                    paramsMap.put("access_token", "12345");
                    paramsMap.put("longitude", longitude);
                    paramsMap.put("latitude", latitude);
                    paramsMap.put("memberId", App.preferences.getString("memberId"));

                    //标签、性别、是否默认。
                    readSelections();
                    // readSelections runs immediately before these reads, so the codes match the
                    // widgets at the moment of saving.
                    paramsMap.put("label", label+"");
                    paramsMap.put("sex", sex+"");
                    paramsMap.put("isDefault", isDefault+"");

                    //进行网络请求新增收货地址
                    HttpUtils.request("http://shop.example/order/service/restful/order",
                            1,
                            "addAddress",
                            paramsMap,
                            new AddressSaveCallback());
                }
                break;
            // The click is bound but does nothing.
            case R.id.titleRight:

                break;
        }
    }

    /**
     * 新增收货地址，提交内容的合法性验证.
     * @return
     */
    private boolean validateInput() {
        // Checks run in order and stop at the first empty or invalid field, showing one toast. The
        // POI name field is not checked.
        boolean inputNotEmpty = false;

        String reciveName = addAddressEditName.getText().toString();
        if (TextUtils.isEmpty(reciveName)){
            //姓名不能为空
            ToastUtils.show("请输入姓名");
        }else if (TextUtils.isEmpty(addAddressEditMobile.getText().toString())){
            //手机号为空
            ToastUtils.show("请填写收货人手机号");
        }else if (!PhoneUtils.isMobile(addAddressEditMobile.getText().toString())){
            //手机号格式不合要求
            ToastUtils.show("请输入正确的手机号码");
        }else if (TextUtils.isEmpty(addAddressEditCity.getText().toString())){
            //地址中的城市为空
            ToastUtils.show("请填写收货人城市");
        }else if (TextUtils.isEmpty(addAddressEditHouseNo.getText().toString())){
            //详细地址为空（门牌号）
            ToastUtils.show("请填写门牌号");
        }else if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)){
            //经纬度为空
            ToastUtils.show("收货地址经纬度确认失败");
        }else{
            //条件满足放行
            inputNotEmpty=true;
        }
        // True only when the final else branch is reached.
        return inputNotEmpty;
    }



    /**
     * Handles the save response. A failed request only shows a timeout toast and leaves the form
     * as it is.
     */
    private class AddressSaveCallback extends HttpCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.show("请求超时");
        }

        @Override
        public void onResponse(String response, int id) {
            // An empty response produces no feedback, and the screen stays open.
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject mJSONObject = new JSONObject(response);
                    // getInt and getString throw JSONException when a key is missing or cannot be
                    // converted, which lands in the catch and shows the save-failed toast.
                    int errcode = mJSONObject.getInt("errcode");
                    String errmsg = mJSONObject.getString("errmsg");
                    // errcode 0 means success: the string event is posted so a subscriber can
                    // refresh the address list, and then this screen closes. Any other code shows
                    // errmsg and keeps the form open.
                    if (errcode == 0) {
                        //刷新收货地址列表
                        EventBus.getDefault().post("DeliveryAddressActivity");
                        AddressEditActivity.this.finish();
                    } else {
                        ToastUtils.show(errmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("保存失败");
                }
            }
        }
    }

    /**
     * 启动方法
     * @param context
     */
    public static void start(Context context, MimeAddressJson.DataBean.ResultsBean result) {
        // Passing null opens an empty form for a new address; a non-null result is stored as the
        // addressData extra that initForm reads back.
        Intent intent=new Intent(context,AddressEditActivity.class);
        intent.putExtra("addressData",result);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further PoiItem deliveries to a destroyed activity and drops the
        // bus's reference to it.
        EventBus.getDefault().unregister(this);
    }
}
