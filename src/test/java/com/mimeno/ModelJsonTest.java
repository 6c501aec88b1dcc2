/*
 * Runs JSON through the converters of ApiClient's own Retrofit instance, so the names the models
 * map to are the ones the app actually sends and reads. It reads a Message and a Story from
 * server-shaped JSON, writes a SendMoneyRequest and checks the app name resource. The plain
 * Application in @Config keeps MyApplication's start out of this test.
 */
package com.mimeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;

import com.mimeno.models.Message;
import com.mimeno.models.SendMoneyRequest;
import com.mimeno.models.Story;
import com.mimeno.network.ApiClient;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Models go through the converter of the app's own Retrofit client, so their JSON names are the server's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelJsonTest {

    private final Retrofit retrofit = ApiClient.provideRetrofit();

    /**
     * Asks Retrofit for the response converter it would pick for this type with no annotations,
     * then feeds it the JSON as an application/json body.
     */
    private <T> T read(Class<T> type, String json) throws Exception {
        return retrofit.<T>responseBodyConverter(type, new Annotation[0])
                .convert(ResponseBody.create(json, MediaType.get("application/json")));
    }

    @Test
    public void modelsReadAndWriteTheServersSnakeCaseNames() throws Exception {
        Message message = read(Message.class, "{\"server_id\":\"s9\",\"sender_id\":3,\"receiver_id\":4,"
                + "\"message\":\"hi\",\"timestamp\":5,\"sent_at\":6,\"is_read\":true,\"status\":\"sent\","
                + "\"attachment_path\":\"a.jpg\"}");
        assertEquals("s9", message.getServerId());
        assertEquals(3, message.getSenderId());
        assertEquals(4, message.getReceiverId());
        assertEquals(6L, message.getSentAt());
        assertTrue(message.isRead());
        assertEquals("a.jpg", message.getAttachmentPath());

        // Story's keys mediaType and caption are read by getType and getContent, so the getter
        // names do not match the JSON names.
        Story story = read(Story.class, "{\"id\":1,\"userId\":2,\"mediaType\":\"video\",\"caption\":\"c\",\"mediaUrl\":\"u\"}");
        assertEquals("video", story.getType());
        assertEquals("c", story.getContent());

        // The request converter gets empty parameter and method annotation arrays; the body is
        // written into an okio Buffer so the exact JSON text can be read back.
        RequestBody body = retrofit.<SendMoneyRequest>requestBodyConverter(SendMoneyRequest.class, new Annotation[0],
                new Annotation[0]).convert(new SendMoneyRequest(12, 2.5));
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        String json = buffer.readUtf8();
        // The key must be snake_case receiver_id with no camelCase receiverId; the JSON is passed
        // as the failure message so a failure shows what was written.
        assertTrue(json, json.contains("\"receiver_id\":12"));
        assertFalse(json, json.contains("receiverId"));

        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Mimeno", context.getString(R.string.app_name));
    }
}
