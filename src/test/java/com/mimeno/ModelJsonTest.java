package com.mimeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;

import com.google.gson.Gson;
import com.mimeno.network.UsersResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelJsonTest {

    @Test
    public void usersResponseReadsFromJsonAndResourcesLoad() {
        UsersResponse response = new Gson().fromJson(
                "{\"success\":true,\"users\":[{\"id\":\"7\",\"name\":\"Ann\",\"phone\":\"0700\",\"isOnline\":true}]}",
                UsersResponse.class);
        assertEquals("Ann", response.getUsers().get(0).getName());
        assertFalse(response.getUsers().get(0).isVerified());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Mimeno", context.getString(R.string.app_name));
    }
}
