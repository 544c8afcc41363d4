/*
 * Checks ApiClient against the local GameServer. getClient must return one shared Retrofit whose
 * base URL is the server's. Its converters must turn a Map into JSON and a JSON reply into an
 * UploadImpsresponce. Both ApiInterface calls must get a body back.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.cocos2dx.natives.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Passed where Retrofit expects parameter and method annotations; no annotations are needed to
     * pick a body converter.
     */
    private static final Annotation[] NONE = {};
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void oneClientAtTheSettingConvertsJsonBothWays() throws Exception {
        // The server is started before getClient, because the client's base URL is expected to
        // equal the URL returned here.
        String url = GameServer.start();
        Retrofit retrofit = ApiClient.getClient(context);
        // The second call must give the very same instance, so the client is built once and then
        // reused.
        assertSame(retrofit, ApiClient.getClient(context));
        assertEquals(url, retrofit.baseUrl().toString());

        RequestBody body = retrofit.<Map<String, String>>requestBodyConverter(Map.class, NONE, NONE).convert(Map.of("a", "b"));
        Buffer written = new Buffer();
        body.writeTo(written);
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        // Map.of("a", "b") serialized compactly as UTF-8 JSON.
        assertEquals("{\"a\":\"b\"}", written.readUtf8());

        // The reply's Error and msg keys fill getError and getMsg, so the two together read "N
        // saved".
        UploadImpsresponce read = retrofit.<UploadImpsresponce>responseBodyConverter(UploadImpsresponce.class, NONE)
                .convert(ResponseBody.create(null, "{\"Error\":\"N\",\"msg\":\"saved\"}"));
        assertEquals("N saved", read.getError() + " " + read.getMsg());
    }

    @Test
    public void thePaymentCallsReachTheServer() throws Exception {
        GameServer.start();
        ApiInterface api = ApiUtils.getAPIService(context);
        // execute runs the call synchronously, and Retrofit's body() is null for an unsuccessful
        // reply, so a non-null body shows that the server answered the route.
        assertNotNull(api.getIdData(RequestBody.create(null, "{\"amount\":10}")).execute().body());
        assertNotNull(api.getUpiData().execute().body());
    }
}
