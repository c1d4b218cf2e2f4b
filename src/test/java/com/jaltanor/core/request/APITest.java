/*
 * Checks API's get, post, isValidResponse and uploadForFile against the local BackendServer, which
 * is started once for the whole class. signIn chains a send-verify-code post and a login with the
 * code the server recorded, and returns the access token that the upload test sends as a header.
 * One test stops the server to make the host unreachable and restarts it in a finally block, so
 * later tests still find the server running.
 */
package com.jaltanor.core.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.jaltanor.xspqsy.BuildConfig;
import com.jaltanor.xspqsy.Constants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

// API's rules through its own code against the backend stand-in.
@RunWith(RobolectricTestRunner.class)
public class APITest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
        // The host is read once, when BuildConfig loads: it must be the stand-in, never the vendor.
        assertTrue(BuildConfig.API_SERVER_URL, BuildConfig.API_SERVER_URL.startsWith("http://127.0.0.1:"));
    }

    private static JSONObject login(String phone, String code) {
        RequestParam params = new RequestParam();
        params.put("phone", phone);
        params.put("code", code);
        return API.post(Constants.API_URL_LOGIN, params);
    }

    private static String signIn(String phone) {
        RequestParam params = new RequestParam();
        params.put("phone", phone);
        assertTrue(API.isValidResponse(API.post(Constants.API_URL_SEND_VERIFY_CODE, params)));
        // lastCode returns the code the server recorded for this phone, so the login needs no real
        // SMS.
        JSONObject answer = login(phone, BackendServer.lastCode(phone));
        assertEquals(phone, answer.getJSONObject("data").getJSONObject("user").getString("phone"));
        // The token sits at data.loginResult.access_token in the login answer.
        return answer.getJSONObject("data").getJSONObject("loginResult").getString("access_token");
    }

    @Test
    public void getSendsItsParamsAndPostItsBody() {
        // The server advertises VERSION_CODE + 1, so the get with the current versionCode must
        // come back with the newer code.
        BackendServer.setVersion(BuildConfig.VERSION_CODE + 1, "9.9.9", "新版本", new byte[2048], 0);
        RequestParam params = new RequestParam();
        params.put("versionCode", BuildConfig.VERSION_CODE);
        JSONObject version = API.get(Constants.API_URL_GET_NEW_VERSION, params);
        assertEquals(BuildConfig.VERSION_CODE + 1, version.getJSONObject("data").getIntValue("versionCode"));
        // free text arrives whole, not split at "&" or cut at "#"
        RequestParam text = new RequestParam();
        text.put("content", "画质+音质 & 速度都不错 #好评");
        assertTrue(API.isValidResponse(API.get(Constants.API_URL_FEEDBACK_SAVE, text)));
        // Only the last recorded entry is compared, so feedback saved earlier by other tests does
        // not matter.
        List<JSONObject> feedback = BackendServer.feedbackReceived();
        assertEquals("画质+音质 & 速度都不错 #好评", feedback.get(feedback.size() - 1).getString("content"));

        assertFalse(signIn("13800000001").isEmpty());
    }

    @Test
    public void refusalOrNoSuccessIsNotValid() {
        // A login the server refuses is invalid, and so is a body that carries only a data field.
        assertFalse(API.isValidResponse(login("13800000002", "wrong")));
        assertFalse(API.isValidResponse(new JSONObject().fluentPut("data", "x")));
    }

    @Test
    public void serverFaultAndUnreachableHostThrow() throws Exception {
        // An unknown path must throw APIException rather than return a body.
        assertThrows(APIException.class, () -> API.get("/centro/api/no/such/path", null));
        // With the server stopped, the post has no host to reach and must throw as well.
        BackendServer.stop();
        try {
            assertThrows(APIException.class, () -> API.post(Constants.API_URL_FEEDBACK_SAVE, new RequestParam()));
        } finally {
            // Restarting in finally keeps the shared server up for the other tests even when the
            // assertion fails.
            BackendServer.start();
        }
    }

    @Test
    public void uploadForFileGivesTheBodyOrNullForASmallFailure() throws Exception {
        RequestParam headers = new RequestParam();
        headers.put("access_token", signIn("13800000003"));
        File pdf = File.createTempFile("doc", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 stand-in".getBytes(StandardCharsets.ISO_8859_1));
        // The server sends a valid PDF back unchanged, so the returned file must hold the same
        // bytes.
        File back = API.uploadForFile(Constants.API_URL_CONVERT_FROM_PDF, pdf, new RequestParam(), headers, "pdf");
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(back.toPath()));

        Files.write(pdf.toPath(), "not a pdf".getBytes(StandardCharsets.ISO_8859_1));
        // A file the server rejects makes uploadForFile return null, not throw.
        assertNull(API.uploadForFile(Constants.API_URL_CONVERT_FROM_PDF, pdf, new RequestParam(), headers, "pdf"));
    }
}
