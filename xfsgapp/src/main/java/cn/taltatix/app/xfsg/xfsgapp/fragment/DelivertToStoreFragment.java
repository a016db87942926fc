/*
 * Shows the pickup store's name and address and lets the user dial the store or choose it.
 * newInstance stores name, address and phone in the arguments. bindStoreInfo reads them back and
 * uses the stored storeName and storeAddress preferences when a value is empty. Tapping the store
 * layout posts the displayed name and address, with a pickup suffix, as one string on EventBus and
 * finishes the activity. The phone icon opens the dialer.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;

import org.greenrobot.eventbus.EventBus;

public class DelivertToStoreFragment extends Fragment {
    @BindView(R.id.store_phone)
    ImageView storePhonetv;
    @BindView(R.id.store_name)
    TextView storeNametv;
    @BindView(R.id.store_address)
    TextView storeAddresstv;
    @BindView(R.id.store_layout)
    LinearLayout storeLayout;
    String storeName, storeAddress, storePhone;
    private String defaultStoreName, defaultStoreAddress;

    /**
     * Values passed as arguments override the store saved in preferences. Null or empty strings
     * fall back to it in bindStoreInfo and onViewClicked.
     */
    public static DelivertToStoreFragment newInstance(String storeName, String storeAddress, String storePhone) {
        DelivertToStoreFragment fragment = new DelivertToStoreFragment();
        Bundle args = new Bundle();
        args.putString("storeName", storeName);
        args.putString("storeAddress", storeAddress);
        args.putString("storePhone", storePhone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.delivery_to_store_fragment, container, false);
        ButterKnife.bind(this,view);
        bindStoreInfo();
        return view;
    }

    /**
     * Name and address fall back to the preferences separately, so an argument name can appear
     * with the stored address.
     */
    private void bindStoreInfo() {
        Bundle arguments = getArguments();
        if(arguments!=null){
            storeName = arguments.getString("storeName");
            storeAddress = arguments.getString("storeAddress");
            storePhone = arguments.getString("storePhone");
        }
        defaultStoreName = App.prefs.get("storeName");
        defaultStoreAddress = App.prefs.get("storeAddress");
        if (!TextUtils.isEmpty(storeName)) {
            storeNametv.setText(storeName);
        } else {
            storeNametv.setText(defaultStoreName);
        }
        if (!TextUtils.isEmpty(storeAddress)) {
            storeAddresstv.setText(storeAddress);
        } else {
            storeAddresstv.setText(defaultStoreAddress);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.store_phone, R.id.store_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_phone:
                try {
                    Intent dialIntent;
                    if (!TextUtils.isEmpty(storePhone)) {//电话号码不为空
                        dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storePhone));
                    } else {//电话号码为空
                        dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + App.prefs.get("storePhone")));
                    }
                    // FLAG_ACTIVITY_NEW_TASK is set on the dial intent before it starts.
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.store_layout:
                // The text is read back from the TextViews, so the fallback values are posted too.
                // For example, name "A" and address "B" give "A B(门店自提)".
                EventBus.getDefault().post(storeNametv.getText().toString() + " " + storeAddresstv.getText().toString()+"(门店自提)");
                getActivity().finish();
                break;
        }
    }
}
