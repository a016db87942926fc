/*
 * Runs a JDK HttpServer on a free loopback port and points the urlType preference at it. Each test
 * then drives DataRepository.sendSms through ServerResponseFunc, HttpResponseFunc and
 * RxSubscriber. It checks both the raw request the server recorded and what reached onNext or
 * onError. The handler answers every request with whatever reply holds, so each test sets reply
 * before calling sendSms. The assertions read the Result as soon as sendSms returns, so they
 * expect the callbacks to have run by then.
 */
package com.talromex.newretail.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.data.remote.request.SendSmsRequest;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A DataRepository call goes through Retrofit to a server on 127.0.0.1, chosen by the urlType
 * setting, and its answer comes back through the app's Rx chain.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRepositoryRemoteTest {

    private HttpServer server;
    /**
     * Each entry has the form "METHOD path body", the form the first test compares against.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Must be set before the request is made, because the handler calls getBytes on it.
     */
    private String reply;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back through getAddress below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length passed is the exact byte count of body, so the response has a fixed
            // length. Closing the body stream in the try block completes the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Written only after start, so that the chosen port is known. The trailing slash lets
        // relative paths such as newretail/api/sms/sendSms resolve beneath it.
        PreferencesManager.getInstance(MyApplication.getInstance())
                .setUrlType("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, and each test gets its own server on a new port.
        server.stop(0);
    }

    @Test
    public void sendSmsReachesTheServerAndReturnsItsData() {
        // Code 0 is the success answer here, so the data "sent" goes to onNext and error stays
        // null.
        reply = "{\"code\":0,\"data\":\"sent\",\"timestamp\":1700000000000}";
        Result result = sendSms();

        assertEquals("POST /newretail/api/sms/sendSms {\"mobile\":\"13800000000\"}", requests.get(0));
        assertEquals("sent", result.data);
        assertNull(result.error);
    }

    @Test
    public void serverErrorCodeReachesOnErrorAsApiException() {
        // A nonzero code with a message. The chain turns it into an ApiException carrying both
        // values, and onNext never runs.
        reply = "{\"code\":7,\"message\":\"too many codes\",\"timestamp\":1700000000000}";
        Result result = sendSms();

        assertNull(result.data);
        assertEquals(7, result.error.getCode());
        assertEquals("too many codes", result.error.getMsg());
    }

    /**
     * Sends a fixed number, maps the server's envelope to its data, and turns failures into an
     * ApiException. It then fills a Result from whichever callback fires.
     */
    private Result sendSms() {
        Result result = new Result();
        MyApplication.getInstance().getRepositoryComponent().getDataRepository()
                .sendSms(new SendSmsRequest("13800000000"))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        result.data = s;
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Keeps the base class's error handling before recording the exception for
                        // the assertions.
                        super.onError(ex);
                        result.error = ex;
                    }
                });
        return result;
    }

    private static class Result {
        String data;
        ApiException error;
    }
}
