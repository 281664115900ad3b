/*
 * Checks that the data binding mapper turns each inflated layout into its own binding class and
 * refuses views it cannot bind. The two refusals are told apart by exception type: a plain View
 * with no layout tag must raise some RuntimeException other than IllegalArgumentException, while
 * an inflated splash view asked for as the chat layout must raise IllegalArgumentException.
 */
package com.brirazo.customer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;

import app.deli.companion.R;

import databinding.ActivityChatBindingImpl;
import databinding.ActivitySplashScreenBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void bindsEachLayoutByItsTagAndRejectsOtherViews() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        View chat = inflater.inflate(R.layout.activity_chat, null);
        assertTrue(mapper.getDataBinder(chat, R.layout.activity_chat) instanceof ActivityChatBindingImpl);
        View splash = inflater.inflate(R.layout.activity_splash_screen, null);
        assertTrue(mapper.getDataBinder(splash, R.layout.activity_splash_screen) instanceof ActivitySplashScreenBindingImpl);

        View view = new View(RuntimeEnvironment.getApplication());
        try {
            mapper.getDataBinder(view, R.layout.activity_chat);
            // fail throws an AssertionError, which is an Error and not a RuntimeException, so
            // neither catch below can swallow it.
            fail("an untagged view was bound");
        } catch (IllegalArgumentException e) {
            fail("an untagged view must fail as untagged");
        } catch (RuntimeException expected) {
        }
        try {
            mapper.getDataBinder(splash, R.layout.activity_chat);
            fail("a wrong tag was bound");
        } catch (IllegalArgumentException expected) {
        }
    }
}
