/*
 * Builds one new delivery address and submits it. The request object comes from the intent or is
 * created here and seeded with the stored location's province, city and district, and every
 * listener, the region picker popup and the PoiItem event write into it. The PoiItem event is the
 * map point chosen on the map screen and arrives over EventBus. On save, the form is checked field
 * by field, the remaining text fields are copied into the request, and it is sent through the
 * repository. On success a BackRefresh event carrying the point's coordinates and detailed address
 * is posted and the screen closes. EventBus registration in initalizeViewData is paired with
 * unregistering in onDestroy.
 */
package com.talromex.newretail.module.address;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.BackRefresh;
import com.talromex.newretail.model.MapLocation;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.GenderEnum;
import com.talromex.newretail.model.swagger.InsertDeliveryAddressDTO;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.citypicker.AddressPickerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加地址
 */

public class AddAddressActivity extends BaseSwipeBackActivity {
    /**
     * Intent extra key; when present, its value is cast to InsertDeliveryAddressDTO in
     * initalizeViewData, so callers must pass that type.
     */
    public static final String DELIVERY_ADDRESS = "DeliveryAddress";

    EditText edtContacts;
    EditText edtContactsMobile;

    TextView tv_city;

    EditText edtHouseNumber;

    RadioGroup radio_group;

    CommonTitleBar titlebar;

    CheckBox ck_label_home;
    CheckBox ck_label_company;
    CheckBox ck_label_school;

    TextView tvAddress;
    ImageView imgContactsDelete;
    ImageView imgDelete;

    PopupWindow mPopWindow;

    /**
     * Request shared by all listeners, the picker callback and the PoiItem event, and sent by
     * deliveryAddressCreate; it is assigned in initalizeViewData, so it must exist before any of
     * those fire.
     */
    InsertDeliveryAddressDTO insertDeliveryAddressRequest;

    private DataRepository mDataRepository;

    /**
     * Last map point received, used to start the map screen at that point when it is reopened;
     * null until the first PoiItem event arrives.
     */
    PoiItem mPoiItem;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Registering lets onEventMainThread receive the PoiItem posted after a point is picked on
        // the map screen.
        EventBus.getDefault().register(this);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // A passed DTO keeps its own region and detailed address; only when none is passed is a
        // fresh one seeded from the stored location.
        insertDeliveryAddressRequest = (InsertDeliveryAddressDTO) getIntent().getSerializableExtra(DELIVERY_ADDRESS);
        if (insertDeliveryAddressRequest == null) {
            insertDeliveryAddressRequest = new InsertDeliveryAddressDTO();
            //定位信息
            MapLocation mapLocation = mDataRepository.getLocation();
            // With no stored location the region fields stay null, updateView shows an empty city,
            // and isSave later stops with the select-city message.
            if (mapLocation != null) {
                insertDeliveryAddressRequest.setCounty(mapLocation.getDistrict());
                insertDeliveryAddressRequest.setCity(mapLocation.getCity());
                insertDeliveryAddressRequest.setProvince(mapLocation.getProvince());
            }
        }
        // Forced to true whether the request came from the intent or was created here.
        insertDeliveryAddressRequest.setDefaultAddress(true);
        updateView();
    }

    /**
     * Joins the non-null region parts with no separator; for example, province "A", city null and
     * county "C" give "AC", and all null gives "".
     */
    private void updateView() {
        String tempAddress = "";
        if (insertDeliveryAddressRequest.getProvince() != null) {
            tempAddress = tempAddress + insertDeliveryAddressRequest.getProvince();
        }
        if (insertDeliveryAddressRequest.getCity() != null) {
            tempAddress = tempAddress + insertDeliveryAddressRequest.getCity();
        }

        if (insertDeliveryAddressRequest.getCounty() != null) {
            tempAddress = tempAddress + insertDeliveryAddressRequest.getCounty();
        }
        tv_city.setText(tempAddress);
        tvAddress.setText(insertDeliveryAddressRequest.getDetailedAddress() != null ? insertDeliveryAddressRequest.getDetailedAddress() : "");
        // The mobile field is always replaced with the stored member's number, even when a DTO was
        // passed; this chain expects a stored user with a member.
        edtContactsMobile.setText(PreferencesManager.getInstance(this).getUser().getMember().getMobile());
    }

    @Override
    protected void initalizeViews() {
        //标题设置
        titlebar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                finish();
            }
        });
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        //标签选择
        // The other boxes are unchecked before the label is set, as their callbacks clear it.
        ck_label_home.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    ck_label_company.setChecked(false);
                    ck_label_school.setChecked(false);
                    // Unchecking the only checked box runs the else branch, so the request can be
                    // saved with a null label.
                    insertDeliveryAddressRequest.setLabel(getString(R.string.label_home));
                } else {
                    insertDeliveryAddressRequest.setLabel(null);
                }
            }
        });

        ck_label_company.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    ck_label_home.setChecked(false);
                    ck_label_school.setChecked(false);
                    insertDeliveryAddressRequest.setLabel(getString(R.string.label_company));
                } else {
                    insertDeliveryAddressRequest.setLabel(null);
                }
            }
        });

        ck_label_school.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    ck_label_home.setChecked(false);
                    ck_label_company.setChecked(false);
                    insertDeliveryAddressRequest.setLabel(getString(R.string.label_school));
                } else {
                    insertDeliveryAddressRequest.setLabel(null);
                }
            }
        });

        //性别选择
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Only the two known ids set a gender; any other id leaves the previous value, and
                // no gender is set until the user picks one.
                switch (checkedId) {
                    case R.id.rb_male:
                        insertDeliveryAddressRequest.setGender(GenderEnum.MALE);
                        break;
                    case R.id.rb_female:
                        insertDeliveryAddressRequest.setGender(GenderEnum.FEMALE);
                        break;
                }
            }
        });

        edtContacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text; clicking it empties the
                // field through OnClick, which runs this watcher again and hides it.
                if (StringUtils.isNotEmpty(s.toString())) {
                    imgContactsDelete.setVisibility(View.VISIBLE);
                } else {
                    imgContactsDelete.setVisibility(View.GONE);
                }
            }
        });

        edtContactsMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    imgDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Dispatches clicks by view id: save, open the region picker, open the map screen, or clear
     * one of the two contact fields.
     */
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Validation runs first, so the loading dialog and the request start only for a
                // form that passes.
                if (isSave()) {
                    deliveryAddressCreate();
                }
                break;
            case R.id.tv_city:
                showPopWindow();
                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.tv_address:
                DeliveryAddressListDTO deliveryAddressRequest = null;
                // Passes the last picked point so the map screen can start there; on the first
                // visit null is passed.
                if (mPoiItem != null) {
                    deliveryAddressRequest = new DeliveryAddressListDTO();
                    deliveryAddressRequest.setLatitude(String.valueOf(mPoiItem.getLatLonPoint().getLatitude()));
                    deliveryAddressRequest.setLongitude(String.valueOf(mPoiItem.getLatLonPoint().getLongitude()));
                }
                IntentStart.IntentStart().startMapPoiActivity(this, deliveryAddressRequest, false);
                break;
            case R.id.img_contacts_delete:
                edtContacts.setText("");
                break;
            case R.id.img_delete:
                edtContactsMobile.setText("");
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast. For example, a
     * mobile of " 1380000000 " trims to 10 characters and fails with input_phone_format; only the
     * length is checked, not whether the characters are digits.
     */
    private boolean isSave() {
        if (StringUtils.isEmpty(edtContacts.getText().toString())) {
            showMessage(null, R.string.input_contacts_name);
            return false;
        }
        if (StringUtils.isEmpty(edtContactsMobile.getText().toString())) {
            showMessage(null, R.string.input_contacts_mobile);
            return false;
        }
        if (edtContactsMobile.getText().toString().trim().length() != 11) {
            showMessage(null, R.string.input_phone_format);
            return false;
        }

        // tv_city holds either updateView's joined region or the address text returned by the
        // picker.
        if (StringUtils.isEmpty(tv_city.getText().toString())) {
            showMessage(null, R.string.select_city);
            return false;
        }

        // tvAddress is filled by updateView from the request or by onEventMainThread from the
        // chosen map point.
        if (StringUtils.isEmpty(tvAddress.getText().toString())) {
            showMessage(null, R.string.select_delivery_address);
            return false;
        }

        if (StringUtils.isEmpty(edtHouseNumber.getText().toString())) {
            showMessage(null, R.string.input_house_number);
            return false;
        }

        return true;
    }

    /**
     * Region, label, gender, coordinates and detailed address are already in the request; only
     * house number, contact name and mobile are copied from the fields here, just before sending.
     */
    private void deliveryAddressCreate() {
        MyDialogUtils.showLoadingDialog(this);
        insertDeliveryAddressRequest.setHouseNum(edtHouseNumber.getText().toString());
        insertDeliveryAddressRequest.setContacts(edtContacts.getText().toString());
        insertDeliveryAddressRequest.setContactsMobile(edtContactsMobile.getText().toString());
        // userId is set only when both user and member are present; otherwise whatever the request
        // already held is kept.
        if (mDataRepository.getUser() != null && mDataRepository.getUser().getMember() != null) {
            insertDeliveryAddressRequest.setUserId(mDataRepository.getUser().getMember().getId());
        }
        // ServerResponseFunc maps the reply to the String given to onNext, and HttpResponseFunc
        // handles errors before onError receives an ApiException. The call runs on the io
        // scheduler, and callbacks come back on the main thread because they touch the dialog and
        // views.
        mDataRepository.deliveryAddressCreate(insertDeliveryAddressRequest)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        MyDialogUtils.closeLoadingDialog();
                        BackRefresh mBackRefresh = new BackRefresh(true);
                        // Coordinates are parsed from the strings set by onEventMainThread or
                        // carried in the passed DTO, and are sent on with the detailed address
                        // before the screen closes.
                        LatLng latLng = new LatLng(Double.parseDouble(insertDeliveryAddressRequest.getLatitude()),
                                Double.parseDouble(insertDeliveryAddressRequest.getLongitude()));
                        mBackRefresh.setLatLng(latLng);
                        mBackRefresh.setDetailAddress(insertDeliveryAddressRequest.getDetailedAddress());
                        EventBus.getDefault().post(mBackRefresh);
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        MyDialogUtils.closeLoadingDialog();
                        // Token-invalid errors get no toast here; any other error shows its
                        // message, or the R.string.empty text when the message is null.
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
    }

    /**
     * Prefers the given text; with a null message it falls back to the resource string, shown as
     * an error toast.
     */
    public void showErrorMessage(String message, int messageResId) {
        if (message != null)
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        else if (getString(messageResId) != null)
            ToastShowUtils.getInstance().showToastErrorMsg(getString(messageResId));
    }

    /**
     * Same fallback order as showErrorMessage but with a normal toast; isSave always passes null,
     * so the resource text is shown.
     */
    public void showMessage(String message, int messageResId) {
        if (message != null)
            ToastShowUtils.getInstance().showToastMsg(message);
        else if (getString(messageResId) != null)
            ToastShowUtils.getInstance().showToastMsg(getString(messageResId));
    }

    /**
     * EventBus calls this on the main thread when a PoiItem is posted. The item is always stored
     * for the next map launch; a null item clears mPoiItem and changes nothing else.
     */
    public void onEventMainThread(PoiItem poiItem) {
        this.mPoiItem = poiItem;
        if (poiItem != null) {
            tvAddress.setText(poiItem.getTitle());
            // The point's snippet prefills the house number, and the cursor is moved to its end so
            // the user can keep typing after it.
            edtHouseNumber.setText(poiItem.getSnippet() == null ? "" : poiItem.getSnippet());
            edtContacts.clearFocus();
            edtContactsMobile.clearFocus();
            edtHouseNumber.requestFocus();
            edtHouseNumber.setSelection(edtHouseNumber.getText().toString().length());
            insertDeliveryAddressRequest.setDetailedAddress(poiItem.getTitle());
            // Sets the default flag to true again, as initalizeViewData already does.
            insertDeliveryAddressRequest.setDefaultAddress(new Boolean(true));
            insertDeliveryAddressRequest.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
            insertDeliveryAddressRequest.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
        }
    }

    private void showPopWindow() {
        // Returns early while a popup is showing; once dismissed, a new PopupWindow and picker are
        // built on every call.
        if (mPopWindow != null && mPopWindow.isShowing()) return;

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.pop_address_picker, null);
        AddressPickerView apvAddress = (AddressPickerView) popView.findViewById(R.id.apvAddress);
        apvAddress.setOnAddressPicker(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String district) {
                // The picker result replaces both the shown text and the three region fields; the
                // shown text is the picker's own address string, not updateView's joined value.
                mPopWindow.dismiss();
                tv_city.setText(address == null ? "" : address);
                insertDeliveryAddressRequest.setProvince(province);
                insertDeliveryAddressRequest.setCity(city);
                insertDeliveryAddressRequest.setCounty(district);
            }
        });
        popView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPopWindow.dismiss();
            }
        });
        //设置弹出窗体的View
        mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_add_address, null);
        // Shown full width at the bottom of the screen, with the height of its content.
        mPopWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(mPopWindow, parentView, Gravity.BOTTOM, 0, 0);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Hides the soft keyboard so it does not cover the picker.
        closeInputWindow();
    }

    private void closeInputWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initalizeViewData, so events are no longer
        // delivered to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
