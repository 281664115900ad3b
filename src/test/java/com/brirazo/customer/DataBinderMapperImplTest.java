package com.brirazo.customer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;

import app.deli.companion.R;

import databinding.ActivityChatBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void bindsTheChatLayoutByItsTagAndRejectsOtherViews() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View chat = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_chat, null);
        assertTrue(mapper.b(chat) instanceof ActivityChatBindingImpl);

        View view = new View(RuntimeEnvironment.getApplication());
        try {
            mapper.b(view);
            fail("an untagged view was bound");
        } catch (IllegalArgumentException e) {
            fail("an untagged view must fail as untagged");
        } catch (RuntimeException expected) {
        }
        view.setTag("layout/activity_splash_screen_0");
        try {
            mapper.b(view);
            fail("a wrong tag was bound");
        } catch (IllegalArgumentException expected) {
        }
    }
}
