/*
 * Lets the user edit or delete one saved delivery address passed in through the launching Intent.
 * initalizeViewData copies the received DeliveryAddressListDTO into the form and derives an
 * UpdateDeliveryAddressDTO from it. The label checkboxes, the gender radio group, the province
 * picker and the EventBus PoiItem handler write their changes into that DTO as they happen, while
 * the text fields are copied in only at save time. Saving validates the form, sends the DTO, and
 * on success posts a BackRefresh event with the new coordinates before closing. Deleting asks for
 * confirmation, removes the address by id and posts a plain BackRefresh.
 */
package com.talromex.newretail.module.address;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.BackRefresh;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.GenderEnum;
import com.talromex.newretail.model.swagger.UpdateDeliveryAddressDTO;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.citypicker.AddressPickerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改用户地址
 */
public class UpdateAddressActivity extends BaseSwipeBackActivity {
    /**
     * Intent extra key under which the caller must pass a Serializable DeliveryAddressListDTO;
     * without it the activity closes.
     */
    public final static String DELIVERY_ADDRESS = "DeliveryAddress";

    EditText edtContacts;//收货人
    EditText edtContactsMobile;//电话
    TextView tvCity;//城市
    TextView tvAddress;//地址
    EditText edtHouseNumber;//门牌号
    RadioGroup radio_group;
    RadioButton rb_male;
    RadioButton rb_female;
    CheckBox ck_label_home;
    CheckBox ck_label_company;
    CheckBox ck_label_school;

    CommonTitleBar titleBar;


    /**
     * The address as received; it fills the form, supplies the id for deletion and is handed to
     * the map POI screen.
     */
    DeliveryAddressListDTO deliveryAddressListDTO;
    /**
     * Kept so that a tap on the city view while the picker is showing does nothing, and so the
     * picker's own listeners can dismiss it.
     */
    PopupWindow mPopWindow;

    private DataRepository mDataRepository;

    /**
     * Request body for saving; every selection listener writes into it directly, so it must be
     * non-null before any of them fire.
     */
    private UpdateDeliveryAddressDTO updateDeliveryAddressDTO;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_update_address;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Registration is what lets onEventMainThread receive the PoiItem chosen on the map
        // screen; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        if (getIntent() != null) {
            deliveryAddressListDTO = (DeliveryAddressListDTO) getIntent().getSerializableExtra(DELIVERY_ADDRESS);
        }
        if (deliveryAddressListDTO != null) {
            updateView();
            // 由列表数据生成修改用的 DTO
            updateDeliveryAddressDTO = deliveryAddressListDTO.getUpdateDeliveryAddress(false);
        } else {
            // With no address to edit, the screen closes at once.
            finish();
        }

    }

    /**
     * Single click handler for the four views bound by the view binder, told apart by id.
     */
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                showPopWindow();

                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.tv_address:
                // The map screen answers through EventBus with a PoiItem, which onEventMainThread
                // handles.
                IntentStart.IntentStart().startMapPoiActivity(this, deliveryAddressListDTO, false);

                break;
            case R.id.btn_save:
                // Saving starts only when isSave passes; otherwise isSave has already shown the
                // reason.
                if (isSave()) {
                    deliveryAddressUpdate();
                }

                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.tv_delete:
                // Deletion runs only after the user confirms in the dialog.
                DialogUtils.confirmDialog(this, getString(R.string.tips), getString(R.string.delete_ok), sweetAlertDialog -> {
                    DialogUtils.closeLoadingDialog();
                    deleteAddress();
                });


                break;

            default:
                break;
        }
    }

    @Override
    protected void initalizeViews() {
        // The title bar's back button closes the screen without saving.
        titleBar.getLeftImageButton().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The three label checkboxes act as one radio set: checking one unchecks the other two and
        // sets the label. Those uncheck calls fire the other listeners with isChecked false, but
        // those listeners clear the label only when no box is checked. So checking home while
        // company was set leaves the label as home, not empty.
        ck_label_home.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
            if (isChecked) {
                ck_label_company.setChecked(false);
                updateDeliveryAddressDTO.setLabel(getString(R.string.label_home));
                ck_label_school.setChecked(false);

            } else {
                // The label is emptied only when the user unchecks the last checked box.
                if (!ck_label_company.isChecked() && !ck_label_school.isChecked()) {
                    updateDeliveryAddressDTO.setLabel("");
                }
            }
        });
        ck_label_company.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
            if (isChecked) {
                updateDeliveryAddressDTO.setLabel(getString(R.string.label_company));
                ck_label_home.setChecked(false);
                ck_label_school.setChecked(false);
            } else {
                if (!ck_label_home.isChecked() && !ck_label_school.isChecked()) {
                    updateDeliveryAddressDTO.setLabel("");
                }
            }
        });
        ck_label_school.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
            if (isChecked) {
                updateDeliveryAddressDTO.setLabel(getString(R.string.label_school));
                ck_label_home.setChecked(false);
                ck_label_company.setChecked(false);
            } else {
                if (!ck_label_home.isChecked() && !ck_label_company.isChecked()) {
                    updateDeliveryAddressDTO.setLabel("");
                }
            }
        });
        // Gender changes go straight into the DTO; any id other than the two buttons leaves the
        // gender unchanged.
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            VdsAgent.lambdaOnCheckedChangeRadioGroup(group, checkedId);
            switch (checkedId) {
                case R.id.rb_male:
                    updateDeliveryAddressDTO.setGender(GenderEnum.MALE);

                    break;
                case R.id.rb_female:
                    updateDeliveryAddressDTO.setGender(GenderEnum.FEMALE);
                    break;
                default:
                    break;
            }


        });

    }

    /**
     * Fills the form from the received address, with null fields shown as empty text. The label is
     * matched against the localized label strings, so a label equal to none of them leaves every
     * box unchecked.
     */
    private void updateView() {


        if (deliveryAddressListDTO.getGender() != null) {
            switch (deliveryAddressListDTO.getGender()) {
                case MALE:
                    rb_male.setChecked(true);
                    break;
                case FEMALE:
                    rb_female.setChecked(true);

                    break;
                default:
                    break;
            }
        }
        if (StringUtils.isNotEmpty(deliveryAddressListDTO.getLabel())) {
            if (deliveryAddressListDTO.getLabel().equals(getString(R.string.label_home))) {
                ck_label_home.setChecked(true);
            }
            if (deliveryAddressListDTO.getLabel().equals(getString(R.string.label_company))) {
                ck_label_company.setChecked(true);
            }
            if (deliveryAddressListDTO.getLabel().equals(getString(R.string.label_school))) {
                ck_label_school.setChecked(true);
            }

        }
        // Province, city and county are joined with no separator and nulls are skipped: province
        // A, city null, county C gives AC.
        String city = "";
        if (deliveryAddressListDTO.getProvince() != null) {
            city = city + deliveryAddressListDTO.getProvince();
        }
        if (deliveryAddressListDTO.getCity() != null) {
            city = city + deliveryAddressListDTO.getCity();
        }
        if (deliveryAddressListDTO.getCounty() != null) {
            city = city + deliveryAddressListDTO.getCounty();
        }

        tvCity.setText(city);
        tvAddress.setText(deliveryAddressListDTO.getDetailedAddress() == null ? "" : deliveryAddressListDTO.getDetailedAddress());
        edtHouseNumber.setText(deliveryAddressListDTO.getHouseNum() == null ? "" : deliveryAddressListDTO.getHouseNum());
        edtContacts.setText(deliveryAddressListDTO.getContacts() == null ? "" : deliveryAddressListDTO.getContacts());
        edtContactsMobile.setText(deliveryAddressListDTO.getContactsMobile() == null ? "" : deliveryAddressListDTO.getContactsMobile());
    }

    /**
     * 非空校验
     */
    private boolean isSave() {
        // Checks run in order and stop at the first failure, so each tap shows only one message.
        if (StringUtils.isEmpty(edtContacts.getText().toString())) {
            showMessage(null, R.string.input_contacts_name);
            return false;
        } else if (StringUtils.isEmpty(edtContactsMobile.getText().toString())) {
            showMessage(null, R.string.input_contacts_mobile);
            return false;
        } else if (edtContactsMobile.getText().toString().trim().length() != 11) {
            showMessage(null, R.string.input_phone_format);
            return false;
        } else if (StringUtils.isEmpty(tvCity.getText().toString())) {
            showMessage(null, R.string.select_city);
            return false;
        } else if (StringUtils.isEmpty(tvAddress.getText().toString())) {
            showMessage(null, R.string.select_delivery_address);
            return false;
        } else if (StringUtils.isEmpty(edtHouseNumber.getText().toString())) {
            showMessage(null, R.string.input_house_number);
            return false;
        } else {
            return true;
        }

    }

    /**
     * 修改用户地址
     */
    private void deliveryAddressUpdate() {
        // The loading dialog is closed again in both onNext and onError.
        MyDialogUtils.showLoadingDialog(this);
        //增加修改的值
        updateDeliveryAddressDTO.setHouseNum(edtHouseNumber.getText().toString());
        updateDeliveryAddressDTO.setContacts(edtContacts.getText().toString());
        updateDeliveryAddressDTO.setContactsMobile(edtContactsMobile.getText().toString());

        // The user id is set only when a user with a member is available; otherwise the DTO keeps
        // the id it already holds.
        if (mDataRepository.getUser() != null) {
            if (mDataRepository.getUser().getMember() != null) {
                updateDeliveryAddressDTO.setUserId(mDataRepository.getUser().getMember().getId());
            }
        }

        // The response is mapped through ServerResponseFunc and errors go through HttpResponseFunc
        // before reaching the subscriber. The request runs on the io scheduler and the callbacks
        // run on the main thread, so the callbacks can touch views.
        mDataRepository.deliveryAddressUpdate(updateDeliveryAddressDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {

            @Override
            public void onNext(String result) {
                super.onNext(result);
                MyDialogUtils.closeLoadingDialog();
                //刷新数据
                BackRefresh backRefresh = new BackRefresh(true);
                // The event carries the saved location, with the DTO's string latitude and
                // longitude parsed back to doubles, plus the detailed address, so receivers can
                // refresh with the new place.
                backRefresh.setLatLng(new LatLng(Double.parseDouble(updateDeliveryAddressDTO.getLatitude()), Double.parseDouble(updateDeliveryAddressDTO.getLongitude())));
                backRefresh.setDetailAddress(updateDeliveryAddressDTO.getDetailedAddress());
                EventBus.getDefault().post(backRefresh);
                finish();
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                MyDialogUtils.closeLoadingDialog();

                // Errors coded TOKEN_INVALID show no toast here; any other error shows the server
                // message, or the text of R.string.empty when the message is null.
                if (ex.code != RxSubscriber.TOKEN_INVALID) {
                    showErrorMessage(ex.message, R.string.empty);

                }
            }

        });
    }

    /**
     * 删除收货地址
     */
    private void deleteAddress() {
        MyDialogUtils.showLoadingDialog(this);
        // Deletion uses the received address's id, converted to a string.
        mDataRepository.deliveryAddressRemoveById(deliveryAddressListDTO.getId().toString())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {

            @Override
            public void onNext(String result) {
                super.onNext(result);
                MyDialogUtils.closeLoadingDialog();
                //刷新数据
                EventBus.getDefault().post(new BackRefresh(true));
                finish();
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                MyDialogUtils.closeLoadingDialog();

                if (ex.code != RxSubscriber.TOKEN_INVALID) {
                    showErrorMessage(ex.message, R.string.empty);

                }
            }

        });
    }

    /**
     * Shows msg as an error toast when it is non-null, and otherwise the text of the string
     * resource strId.
     */
    public void showErrorMessage(String msg, int strId) {
        if (msg != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(msg);
        } else {
            if (getString(strId) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(strId));
            }
        }

    }

    /**
     * Makes the same choice between msg and strId as showErrorMessage, but shows a normal toast;
     * isSave always passes null, so the resource text is used.
     */
    public void showMessage(String msg, int strId) {
        if (msg != null) {
            ToastShowUtils.getInstance().showToastMsg(msg);
        } else {
            if (getString(strId) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(strId));

            }
        }
    }

    /**
     * EventBus delivers the PoiItem picked on the map screen on the main thread. Its title becomes
     * the address and its snippet the house number. Focus then moves to the house number with the
     * cursor at the end, so the user can refine it.
     */
    public void onEventMainThread(PoiItem poiItem) {
        if (poiItem != null) {
            tvAddress.setText(poiItem.getTitle() == null ? "" : poiItem.getTitle());
            edtHouseNumber.setText(poiItem.getSnippet() == null ? "" : poiItem.getSnippet());
            edtContacts.clearFocus();
            edtContactsMobile.clearFocus();
            edtHouseNumber.requestFocus();
            edtHouseNumber.setSelection(edtHouseNumber.getText().toString().length());
            // 更新坐标相关数据
            updateDeliveryAddressDTO.setDetailedAddress(poiItem.getTitle());
            // Picking a place also marks the address as default and stores the place's coordinates
            // as strings, which the save callback later parses back.
            updateDeliveryAddressDTO.setDefaultAddress(new Boolean(true));
            updateDeliveryAddressDTO.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
            updateDeliveryAddressDTO.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
        }

    }

    /**
     * 显示省市区选择菜单
     */
    private void showPopWindow() {
        // A tap while the popup is already showing does nothing, so only one picker is open at a
        // time.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        LayoutInflater inflaterDl = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflaterDl.inflate(R.layout.pop_address_picker, null);
        AddressPickerView apvAddress = (AddressPickerView) layout.findViewById(R.id.apvAddress);

        apvAddress.setOnAddressPicker(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String area) {
                // Confirming closes the popup and shows the joined address text; the three region
                // parts are stored separately in the DTO.
                mPopWindow.dismiss();
                tvCity.setText(address == null ? "" : address);
                updateDeliveryAddressDTO.setProvince(province);
                updateDeliveryAddressDTO.setCity(city);
                updateDeliveryAddressDTO.setCounty(area);
            }
        });
        //关闭
        // 设置按钮的点击事件
        layout.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPopWindow.dismiss();
            }
        });

        // A new popup is built each time the picker opens, full width and as tall as its content,
        // and it replaces the previous reference.
        mPopWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_add_address, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(mPopWindow, rootview, Gravity.BOTTOM, 0, 0);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // The soft keyboard is hidden using the decor view's window token, so it does not cover
        // the picker.
        closeInputWindow();
    }

    private void closeInputWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops PoiItem events from reaching the activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
