/*
 * Shows a full-screen advertisement image over an 80% black backdrop and closes on a tap.
 * ReDialog's constructor runs init, which sizes the window to the screen, finds the views and
 * wires the delete icon and root layout to onClose. Callers then pass an Advertisement to setBg,
 * which loads the picture and turns it into a link. Close paths through onClose go via
 * closeDialog, while the back key dismisses directly.
 */
package com.talromex.newretail.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.model.Advertisement;
import com.talromex.newretail.utils.PictureGoToUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.WeakReference;

public class AdvertisementDialog extends ReDialog {

    /**
     * Assigned in init during the super constructor; it has no initializer, so the subclass field
     * setup that runs afterwards leaves it set.
     */
    private Activity activity;
    ImageView imageBg;
    private boolean mIsMonitorBackKey = true;

    public AdvertisementDialog(Activity context, int layoutId, View contentView) {
        super(context, layoutId, null, contentView, DialogButtonsStyle.LOADING);
    }

    @Override
    protected void closeDialog() {
        // With an owner activity, super.onBackPressed skips this class's override and uses
        // Dialog's back handling, which cancels because the LOADING style made the dialog
        // cancelable; without one it just dismisses.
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

    public void setBg(Advertisement advertisement) {
        // imageBg is cleared on the next line, so from here on the view is reached only through
        // this weak reference; setBg relies on init having found the view and is meant to run once
        // per dialog.
        final WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageBg);
        imageBg = null;
        // A null type returns before the click listener is attached, so the image is neither
        // loaded nor clickable.
        if (advertisement.getAdvertisementType() == null) {
            return;
        }
        // Only ONLINE loads a picture; other types skip the load but still make the view clickable
        // below.
        switch (advertisement.getAdvertisementType()) {
            case ONLINE:
                // skipMemoryCache(true) keeps the bitmap out of Glide's memory cache, so each load
                // fetches it again from disk or network.
                Glide.with(activity)
                        .load(advertisement.getBackgroundUrl())
                        .apply(new RequestOptions().skipMemoryCache(true))
                        .into(imageViewWeakReference.get());
                break;
        }
        imageViewWeakReference.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Navigates by the advertisement's jump type, message and business first, then
                // closes the dialog.
                PictureGoToUtils.getInstance().goTo(activity, advertisement.getPictureGoToType(), advertisement.getMessage(), advertisement.getBusiness());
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
        // Sizes the window to the full screen so the translucent backdrop covers it.
        lp.width = DensityUtil.getScreenW(activity);
        lp.height = DensityUtil.getScreenH(activity);
        dialogWindow.setBackgroundDrawableResource(R.color.alph_80_black);

        imageBg = mDialogView.findViewById(R.id.bg);

        ImageView imageViewDelete = mDialogView.findViewById(R.id.delete);

        RelativeLayout relativeLayout = mDialogView.findViewById(R.id.root_view);

        imageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onClose();
            }
        });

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
        // mIsMonitorBackKey is never changed in this class, so back always dismisses directly
        // instead of going through Dialog's cancel handling.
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
