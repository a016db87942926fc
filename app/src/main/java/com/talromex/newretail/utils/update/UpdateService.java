/*
 * Handles the version-check response for the update library. It parses the JSON body, reads its
 * "data" object into an AppVersionDTO, and, when a download URL is present, asks the base
 * VersionService to show the version dialog with the URL, version name and description. A forced
 * update first posts EventCloseNewPersonDialog(true) on the default EventBus. Parse errors are
 * caught and printed, so a bad response shows no dialog.
 */
package com.talromex.newretail.utils.update;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.talromex.gomorelibrary.update.core.VersionService;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.model.Event.EventCloseNewPersonDialog;
import com.talromex.newretail.model.swagger.AppVersionDTO;
import com.talromex.newretail.utils.GsonUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类用来自定义 请求最新版本的异步请求工作
 */
public class UpdateService extends VersionService {


    public UpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding to this service throws; it is only named as the service class in the version
        // parameters.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onResponses(VersionService service, String response) {
        String TAG = "UpdateService";
        // Logs the whole raw response at error level.
        Log.e(TAG, response);

        try {
            JSONObject json = new JSONObject(response);
            // A body without a "data" object throws JSONException, which the first catch handles.
            final AppVersionDTO appVersionDTO = GsonUtils.fromJson(json.getJSONObject("data").toString(), AppVersionDTO.class);

            if (appVersionDTO != null) {
                if (appVersionDTO.getForceUpdate()) EventBus.getDefault().post(new EventCloseNewPersonDialog(true));
                if (StringUtils.isNotEmpty(appVersionDTO.getDownloadUrl())) {
                    // A null description is replaced by a fixed placeholder text, while an empty
                    // download URL skips the dialog entirely.
                    showVersionDialog(appVersionDTO.getDownloadUrl(), appVersionDTO.getVersionName(), appVersionDTO.getDesciption() == null ? "暂无描述" : appVersionDTO.getDesciption());
                }

            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }




}
