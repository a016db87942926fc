/*
 * Lists nearby stores in a full-screen dialog and lets the user pick one. init sizes the window,
 * finds the list and count views, and wires the more-stores text and root layout; setStoreList
 * then fills the list. Choosing a row saves that store through StoreDTOUtils, posts a
 * SelectStoreChange event on the default EventBus and closes. The more-stores text closes and then
 * opens the store list screen.
 */
package com.talromex.newretail.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.dialog.adapter.SelectNearbyStoreAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NearbyStoresDialog extends ReDialog {

    /**
     * Set in init during the super constructor and later used for the layout manager and for
     * starting the store list; it has no initializer, so subclass field setup does not clear it.
     */
    private Activity activity;
    private RecyclerView mStoresRecyclerView;
    private TextView txtStoreNum;
    private boolean mIsMonitorBackKey = true;

    public NearbyStoresDialog(Activity context, int layoutId, View contentView) {
        super(context, layoutId, null, contentView, DialogButtonsStyle.LOADING);
    }

    @Override
    protected void closeDialog() {
        if (getOwnerActivity() != null) {
            super.onBackPressed();
        } else {
            dismiss();
        }
    }

    @Override
    public void onClose() {
        closeDialog();
    }

    public void setStoreList(List<StoreDTO> storeDTOS) {
        // A null list returns early and leaves the count and any previous adapter as they were; an
        // empty list shows "0" and no rows.
        if (storeDTOS == null) {
            return;
        }
        txtStoreNum.setText(String.valueOf(storeDTOS.size()));

        // Each call builds a fresh adapter and layout manager, replacing whatever list was shown
        // before.
        SelectNearbyStoreAdapter storeAdapter = new SelectNearbyStoreAdapter(storeDTOS);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(activity);
        mStoresRecyclerView.setLayoutManager(myLinearLayoutManager);
        mStoresRecyclerView.setAdapter(storeAdapter);

        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the list captured by this call, so positions map directly: tapping
                // row 2 of a five-store list saves storeDTOS.get(2).
                StoreDTO storeDTO = storeDTOS.get(position);
                StoreDTOUtils.getInstance().saveStoreDTO(storeDTO);
                // Order is save, then post, then close.
                EventBus.getDefault().post(new SelectStoreChange(true));
                onClose();
            }
        });
    }
    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog((Dialog) this);
    }

    @Override
    protected void init(Activity activity, DialogButtonsStyle style) {
        super.init(activity, style);
        this.activity = activity;
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.getScreenW(activity);
        lp.height = DensityUtil.getScreenH(activity);
        dialogWindow.setBackgroundDrawableResource(R.color.alph_80_black);

        mStoresRecyclerView = mDialogView.findViewById(R.id.store_list);
        txtStoreNum = mDialogView.findViewById(R.id.txt_store_num);
        mDialogView.findViewById(R.id.txt_more_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closes first, then opens the store list with the flag false, using the activity
                // captured in init.
                onClose();
                IntentStart.IntentStart().startStoreListActivity(activity, false);
            }
        });

        RelativeLayout relativeLayout = mDialogView.findViewById(R.id.root_view);
        // Taps on child views that handle clicks, such as list rows and the more-stores text, are
        // consumed by them; other taps on the root layout close the dialog.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onClose();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // mIsMonitorBackKey is never changed, so back always dismisses directly.
        if (mIsMonitorBackKey) {
            dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    @Override
    protected int getDialogId() {
        return 0;
    }
}
