/*
 * Shows the details of one coupon passed in through the launching Intent, together with a barcode
 * and a logo-marked QR code for its code. onCreate inflates the layout, binds the views and then
 * fills them in once from the parcelable bean. The title back button closes the screen.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.Common.ToolUtils;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CouponResponse;

import com.google.zxing.WriterException;

/**
 * Extends AppCompatActivity directly, so it gets neither the network receiver nor the
 * ActivityCollector registration from BaseActivity.
 */
public class CouponInfoActivity extends AppCompatActivity {

    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.coupon_info_couponCode)
    TextView couponInfoCouponCode;
    @BindView(R.id.coupon_info_price)
    TextView couponInfoPrice;
    @BindView(R.id.coupon_info_type)
    TextView couponInfoType;
    @BindView(R.id.coupon_info_time)
    TextView couponInfoTime;
    @BindView(R.id.coupon_info_description)
    TextView couponInfoDescription;
    private CouponResponse.RecordsBean couponBean;
    /**
     * Set only when the bean carries a non-empty couponCode, so it stays null otherwise.
     */
    private String couponCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_info);
        // Must run before showCouponInfo, which writes to the bound TextViews.
        ButterKnife.bind(this);

        showCouponInfo();
    }

    private void showCouponInfo() {
        // The two code image views are looked up directly instead of through ButterKnife bindings.
        ImageView couponBarcode = (ImageView) findViewById(R.id.coupon_barcode);
        ImageView couponQrcode = (ImageView) findViewById(R.id.coupon_qrcode);
        if (getIntent() != null) {
            // Requires a RecordsBean under the "bean" extra. Its fields are read below without a
            // null check.
            couponBean = getIntent().getParcelableExtra("bean");
            couponInfoCouponCode.setText(couponBean.couponCode);
            if (!TextUtils.isEmpty(String.valueOf(couponBean.priceB))) {
                couponInfoPrice.setText(String.valueOf(couponBean.priceB));
            }
            couponInfoType.setText(couponBean.couponName);
            // Shows the validity period as the two raw values joined by a tilde, for example
            // createTime "A" and endTime "B" give "A~B".
            couponInfoTime.setText(couponBean.createTime + "~" + couponBean.endTime);
            couponInfoDescription.setText(couponBean.remark);

            // Both codes are drawn only for a non-empty couponCode. Otherwise both image views
            // keep whatever the layout gives them.
            if (!TextUtils.isEmpty(couponBean.couponCode)) {
                couponCode = couponBean.couponCode;
                Bitmap bitmap = null;
                try {
                    bitmap = ToolUtils.generateBarcode(couponCode);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                if (bitmap !=null) {
                    couponBarcode.setImageBitmap(bitmap);
                }
                // QR code is 400x400 px with the logo drawable overlaid.
                Bitmap qrCode = ToolUtils.generateBitmap(couponCode, 400, 400);
                // The logo is decoded from resources on each call, and the QR bitmap and the logo
                // are then combined by ToolUtils.addLogo.
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                Bitmap qrCodeWithLogo = ToolUtils.addLogo(qrCode, logo);
                couponQrcode.setImageBitmap(qrCodeWithLogo );
            }
        }
    }


    @OnClick(R.id.titleBack)
    public void onViewClicked() {
        // Closes only this activity and returns to whatever launched it.
        finish();
    }

}
