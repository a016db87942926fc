/*
 * Shows one gift card's details and a popup listing the stores where the card can be used.
 * initalizeData builds the presenter, which registers itself through setPresenter, then passes it
 * the host activity's intent. The presenter loads the card and calls showContent, which reads
 * getData and fills in the image, card number, balance, usage period, service phone and validity
 * text. A tap on the store row builds a list view with getDialogView and shows it in a PopupWindow
 * through showCashDetailDialog. A tap on the phone row opens a dial dialog. The popupWindow field
 * is shared between the popup builder and the cancel button.
 */
package com.talromex.newretail.module.card.mygiftcarddetail;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.GiftCardUseRuleDTO;
import com.talromex.newretail.model.swagger.MyGiftCardDTO;
import com.talromex.newretail.model.swagger.MyGiftCardDetailsDTO;
import com.talromex.newretail.model.swagger.UniversalIdNameDTO;
import com.talromex.newretail.module.card.adapter.CheckStoreAdapter;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.ChangeTextViewSpace;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.NiceImageView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MyGiftCardDetailFragment extends BaseFragment implements MyGiftCardDetailContract.View{


    @BindView(R.id.root_view)
    NestedScrollView root_view;
    @BindView(R.id.imageView)
    NiceImageView imageView;
    @BindView(R.id.card_number)
    ChangeTextViewSpace card_number;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.use_time)
    TextView use_time;
    @BindView(R.id.customer_phone)
    TextView customer_phone;

    @BindView(R.id.use_rule)
    TextView use_rule;

    private MyGiftCardDetailContract.Presenter mPresenter;

    private PopupWindow popupWindow;
    /**
     * Takes no arguments: the card id is read from the host activity's intent in initalizeData
     * instead.
     */
    public static MyGiftCardDetailFragment getInstance() {
        return new MyGiftCardDetailFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The presenter's constructor calls setPresenter, so mPresenter is set before the next
        // line uses it. The new presenter is reachable only through that field.
        new MyGiftCardDetailPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
        mPresenter.praseIntent(getActivity().getIntent());
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

    }


    @Override
    public void showProgressDialog(int messageId) {
        // messageId is ignored, so the dialog always shows the loading string.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message, int messageId) {
        if (isAdded()) {//阻止因为fragment与activity之间解绑导致的bug
            if (message != null) {
                ToastShowUtils.getInstance().showToastMsg(message);
            } else {
                // Falls back to the resource text when no message is given. The presenter's error
                // path passes R.string.empty here.
                if (getString(messageId) != null) {
                    ToastShowUtils.getInstance().showToastMsg(getString(messageId));
                }
            }
        }
    }

    @Override
    public void showErrorMessage(String message, int messageId) {
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(message);
            } else {
                if (getString(messageId) != null) {
                    ToastShowUtils.getInstance().showToastErrorMsg(getString(messageId));
                }
            }
        }
    }

    @Override
    public void showContent() {
        // With no data loaded, for example after a failed first request, the method returns before
        // changing root_view or any field.
        if(mPresenter.getData()==null)
            return;
        root_view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(root_view, View.VISIBLE);
        MyGiftCardDetailsDTO dto=mPresenter.getData();
        MyGiftCardDTO giftCard=dto.getMyGiftCardDTO();
        GiftCardUseRuleDTO use=dto.getUseRule();

        String imgUrl=null;
        String cardNumber=null;
        BigDecimal ba=null;
        String canResumeText = null;
        // Without a card object, the number shows as a masked pattern, the image url stays null
        // and loads as an empty string, and the balance and usage-period fields end up blank.
        if (giftCard!=null) {
            imgUrl=giftCard.getImageUrl();
            cardNumber=giftCard.getCardNo();
            ba=giftCard.getBalance();

            // Both dates are needed to show a real range. If either is missing, both slots of the
            // format become "*".
            if (giftCard.getBeginDate()!=null&&giftCard.getEndDate()!=null)
                canResumeText = String.format(getString(R.string.can_use_time_format),DateUtil.dateToString(giftCard.getBeginDate(),"yyyy-MM-dd"),DateUtil.dateToString(giftCard.getEndDate(),"yyyy-MM-dd"));
            else
                canResumeText = String.format(getString(R.string.can_use_time_format),"*","*");
        }else {
            cardNumber="**** **** **** ****";
        }

        // The validity falls back to 3 when the rule or its validity is missing. The number is
        // passed as a string into the gift_card_date format.
        String  canUse= getString(R.string.gift_card_date,""+(use!=null&&use.getValidity()!=null?use.getValidity().intValue():3));

        // The image takes the screen width less 60dp, with height at six tenths of that. For
        // example, on a 1080px screen at density 3: 1080 - 180 = 900px wide and 900*6/10 = 540px
        // high. The 30dp left margin then centres it.
        int screenW = DensityUtil.getScreenW(getActivity())- DensityUtil.dpToPx(getActivity(),60);
        int h = screenW*6/10;
        //根据宽度设置图片大小
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenW, h);
        int margin = DensityUtil.dpToPx(getActivity(),30);
        int top = DensityUtil.dpToPx(getActivity(),15);
        lp.setMargins(margin,top,0,0);
        imageView.setLayoutParams(lp);

        // A null url becomes an empty string, so Glide shows the error placeholder.
        // skipMemoryCache makes each showContent reload the image instead of taking it from the
        // memory cache.
        Glide.with(getActivity()).load(imgUrl!=null?imgUrl:"").apply(new RequestOptions()
                .override(screenW, h)
                .error(R.mipmap.placeholder_rectangle)
                .placeholder(R.mipmap.placeholder_rectangle)
                .skipMemoryCache(true)).into(imageView);
        card_number.setText(cardNumber!=null?cardNumber:"");
        card_number.setSpacing(5f);

        // Left blank when the balance is null rather than showing zero.
        balance.setText(ba!=null? BigDecimalUtils.forMate(ba).toString():"");
        use_time.setText(canResumeText!=null?canResumeText:"");
        customer_phone.setText(Constant.PHONE_NUMBER);

        use_rule.setText(canUse);

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_my_gift_card_detail;
    }

    @Override
    public void setPresenter(MyGiftCardDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.check_store_layout,R.id.customer_phone_layout })
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.check_store_layout:
                // Each missing piece of the store range (rule, range, limit flag, store list)
                // makes the tap do nothing. A limit of true lists the card's own stores. False
                // lists every store known to StoreDTOUtils.
                GiftCardUseRuleDTO use=mPresenter.getData().getUseRule();
                if(use==null)
                    return;
                if (use.getStoreRange()==null)
                    return;
                if (use.getStoreRange().getLimit()==null)
                    return;
                if (use.getStoreRange().getLimit()==true){
                    if (use.getStoreRange().getStores()==null)
                        return;
                    showCashDetailDialog(getDialogView(use.getStoreRange().getStores()));
                }else {
                    List<UniversalIdNameDTO> universalIdNameDTOS=new ArrayList<>();
                    List<StoreDTO> stores=StoreDTOUtils.getInstance().getStoreDTOList();
                    if(stores==null)
                        return;
                    for (StoreDTO store:stores){
                        UniversalIdNameDTO dto=new UniversalIdNameDTO();
                        // Store ids are converted to their decimal text, so 42L becomes "42", to
                        // fit the id-name type the adapter takes.
                        dto.setId(""+store.getId().longValue());
                        dto.setName(store.getName());
                        universalIdNameDTOS.add(dto);
                    }
                    showCashDetailDialog(getDialogView(universalIdNameDTOS));
                }
                break;
            case R.id.customer_phone_layout:
                // Dials the number currently shown, which showContent set from
                // Constant.PHONE_NUMBER.
                MyDialogUtils.showPhoneDailog(getActivity(),customer_phone.getText().toString());
                break;
        }
    }
    /**
     * Each call builds a new full-screen PopupWindow and overwrites the field, so the cancel
     * button always acts on the latest popup. A tap on the inflated layout's root_view also
     * dismisses it, and the dismiss listener does nothing.
     */
    private void showCashDetailDialog(View view) {
        final View rootView= view.findViewById(R.id.root_view);

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation(popupWindow, rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Inflated with no parent because the popup owns it. This runs before showCashDetailDialog
     * assigns popupWindow, so the cancel listener reads the field at click time and checks that it
     * is showing before dismissing.
     */
    private View getDialogView(List<UniversalIdNameDTO> store) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.check_store_layout, null);
        ImageView dialog_cancel = (ImageView)view.findViewById(R.id.dialog_cancel);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.store_recycler_view);
        CheckStoreAdapter adapter=new CheckStoreAdapter(getActivity(),store);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
