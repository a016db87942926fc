/*
 * Shows a dialog whose image reflects a sign status and closes when its layout is tapped. A caller
 * sets the status with setSignStatus before the view exists. onSaveInstanceState puts the status
 * in the bundle, and onViewCreated reads it back only when the field is still null after
 * recreation. Status 0 and status 1 each pick their own image, and any other value falls through
 * to the signed image.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.utils.DialogHelper;

public class SignDialog extends BaseDialogFragment
{
    /**
     * Also serves as the fragment tag that dismissSafely uses when it removes the dialog by tag.
     */
    public static final String logTag = SignDialog.class.getSimpleName();

    private ImageView signImage;

    private RelativeLayout signDialogLayout;

    /**
     * Boxed so that null can mean no status was given, and only a non-null value is written to the
     * saved state.
     */
    private Integer signStatus;

    private static final String KEY_SIGN_STATUS = "sign_status";

    public static SignDialog newInstance()
    {
        return new SignDialog();
    }

    public void setSignStatus(Integer signStatus)
    {
        this.signStatus = signStatus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_sign_dialog, container, true);

        signImage = (ImageView)view.findViewById(R.id.sign_image);

        signDialogLayout = (RelativeLayout)view.findViewById(R.id.sign_dialog_layout);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Taps anywhere on the dialog layout reach onClick below, which closes the dialog.
        signDialogLayout.setOnClickListener(this);

        // A value set through setSignStatus takes precedence. The bundle is used only when the
        // field is empty and the key was saved earlier.
        if (signStatus == null && savedInstanceState != null && savedInstanceState.containsKey(KEY_SIGN_STATUS))
        {
            signStatus = savedInstanceState.getInt(KEY_SIGN_STATUS);
        }

        if (signStatus == 0)
        {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.first_logon);
            signImage.setBackground(drawable);
        } else if (signStatus == 1)
        {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.sign_success);
            signImage.setBackground(drawable);
        } else
        {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.signed);
            signImage.setBackground(drawable);
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if (signStatus != null)
        {
            outState.putInt(KEY_SIGN_STATUS, signStatus);
        }
    }

    @Override
    public void onClick(View v)
    {
        dismissSafely();
    }

    /**
     * dismiss can throw, for example when it is called after the host has saved its state. In that
     * case the fragment is removed through DialogHelper using logTag and the activity's support
     * fragment manager.
     */
    private void dismissSafely()
    {
        try
        {
            dismiss();
        } catch (Exception ex)
        {
            DialogHelper.removeFragmentByTag(getActivity().getSupportFragmentManager(), logTag);
        }
    }
}
