package com.talromex.newretail.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talromex.newretail.R;
import com.talromex.newretail.data.local.PreferencesManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's update check (UpdateApkUtil starting UpdateService) asks the server on 127.0.0.1 for
 * the latest version and offers a newer one in UpdateVersionDialogActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateApkUtilTest {

    private HttpServer server;
    private String versionAnswer;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/newretail/api/sys/app/version/getLastest", exchange -> {
            byte[] body = versionAnswer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setUrlType(baseUrl());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws InterruptedException {
        String apkUrl = baseUrl() + "newretail-3.0.9.apk";
        versionAnswer = "{\"code\":0,\"data\":{\"versionCode\":308002,\"versionName\":\"3.0.9\",\"downloadUrl\":\""
                + apkUrl + "\",\"forceUpdate\":false,\"desciption\":\"修复了若干问题\"},\"timestamp\":1700000000000}";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new UpdateApkUtil(activity).showUpdateApk(false, "3.0.9", apkUrl);
        Application app = RuntimeEnvironment.getApplication();
        Intent check = shadowOf(app).getNextStartedService();
        Robolectric.buildService(UpdateService.class, check).create().startCommand(0, 1);
        Intent offer = awaitStartedActivity(app);

        assertEquals(UpdateVersionDialogActivity.class.getName(), offer.getComponent().getClassName());
        Robolectric.buildActivity(UpdateVersionDialogActivity.class, offer).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The service asks the server on its own thread and answers on the main thread. */
    private static Intent awaitStartedActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        assertNotNull("no update dialog was started", null);
        return null;
    }
}
