// Stand-in for the game's server: a MockWebServer on 127.0.0.1 answering ApiInterface's routes from what it was
// sent. start() runs one per JVM and points the api.base.url setting at it.
package org.cocos2dx.natives;

import com.google.gson.Gson;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class GameServer extends Dispatcher {
    private static MockWebServer server;

    public static synchronized String start() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new GameServer());
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("api.base.url", server.url("/").toString());
        }
        return server.url("/").toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        Map<String, String> reply = new HashMap<>();
        if (path.equals("/addVerification")) {
            Map<String, String> form = new HashMap<>();
            String boundary = Pattern.quote(request.getHeader("Content-Type").replaceAll(".*boundary=", ""));
            Matcher part = Pattern.compile("name=\"([^\"]*)\".*?\r\n\r\n(.*?)\r\n--" + boundary, Pattern.DOTALL)
                    .matcher(request.getBody().readString(StandardCharsets.ISO_8859_1));
            while (part.find()) {
                form.put(part.group(1), part.group(2));
            }
            if (Stream.of("id", "img", "panNo", "panName", "panDOB", "state")
                    .anyMatch(name -> form.getOrDefault(name, "").isEmpty())) {
                return new MockResponse().setResponseCode(400);
            }
            reply.put("Error", "N");
            reply.put("msg", "Verification of " + form.get("id") + " received with an image of " + form.get("img").length() + " bytes");
        } else if (path.equals("/v1/createSsvlPGOrder") || path.equals("/ssvlPG")) {
            reply.put(request.getMethod() + " " + path, request.getBody().readUtf8());
        } else {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setBody(new Gson().toJson(reply));
    }
}
