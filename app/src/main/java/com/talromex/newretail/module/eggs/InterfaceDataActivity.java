/*
 * Shows the details of one recorded network call, read from the launching intent's serializable
 * "InterfaceData" extra. The URL, method, request body and response body each go into their own
 * text field. initalizeViews relies on initalizeViewData having already read the extra: if nothing
 * was read, the screen closes itself. Tapping cancel closes the screen, and tapping copy places
 * all four values on the clipboard as labelled sections.
 */
package com.talromex.newretail.module.eggs;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.model.InterfaceData;
import com.talromex.newretail.utils.ToastShowUtils;

public class InterfaceDataActivity extends BaseSwipeBackActivity {

    InterfaceData interfaceData;

    /**
     * These fields are package-private because the generated binder assigns them directly. They
     * stay null until binding has run.
     */
    EditText txt_url;
    EditText txt_method;
    EditText txt_request_body;
    EditText txt_response_body;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_interface_data;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        if (getIntent() != null) {
            interfaceData = (InterfaceData) getIntent().getSerializableExtra("InterfaceData");
        }
    }

    @Override
    protected void initalizeViews() {
        // With no data there is nothing to show, so the activity finishes instead of displaying
        // empty fields.
        if (interfaceData == null) {
            finish();
        } else {
            // Null values are shown as empty text rather than the literal word "null".
            txt_url.setText(interfaceData.getUrl() == null ? "" : interfaceData.getUrl());
            txt_method.setText(interfaceData.getMethod() == null ? "" : interfaceData.getMethod());
            txt_request_body.setText(interfaceData.getRequestBody() == null ? "" : interfaceData.getRequestBody());
            txt_response_body.setText(interfaceData.getResponseBody() == null ? "" : interfaceData.getResponseBody());
        }
    }

    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                this.finish();
                break;
            case R.id.txt_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
                // Unlike the display fields, these are plain string concatenations, so a null
                // value appears in the copied text as "null".
                cmb.setText("请求URL:\n" + interfaceData.getUrl() + "\n请求方式:\n" + interfaceData.getMethod() + "\n请求参数:\n" + interfaceData.getRequestBody() + "\n返回数据:\n" + interfaceData.getResponseBody());
                ToastShowUtils.getInstance().showToastMsg(getString(R.string.copy_success));
                break;
        }
    }
}
