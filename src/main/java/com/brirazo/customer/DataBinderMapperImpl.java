/*
 * Resolves data-binding classes for the app's layouts. A static table maps each layout resource id
 * to a small internal type code, and getDataBinder uses that code to pick the binding class after
 * checking the root view's tag. Mappers from other modules come from collectDependencies, so
 * lookups this one cannot answer can be resolved there.
 */
package com.brirazo.customer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.deli.companion.R;

import databinding.ActivityChatBindingImpl;
import databinding.ActivitySplashScreenBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITYCHAT = 1;

    private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 2;

    /**
     * Keys are layout resource ids and values are the type codes above. The codes start at 1
     * because SparseIntArray.get returns 0 for a missing key.
     */
    public static final SparseIntArray layoutIdToType;

    static {
        layoutIdToType = new SparseIntArray(2);
        layoutIdToType.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
        layoutIdToType.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {

        int localizedLayoutId = layoutId;
        int tagId = layoutIdToType.get(localizedLayoutId);
        // A zero code means the layout is not handled here, so the method skips to returning null.
        if (tagId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        switch(tagId) {
            case LAYOUT_ACTIVITYCHAT:
                // The tag must match exactly; the same layout id with any other tag string throws
                // instead of binding.
                if ("layout/activity_chat_0".equals(tag)) {
                    return new ActivityChatBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYSPLASHSCREEN:
                if ("layout/activity_splash_screen_0".equals(tag)) {
                    return new ActivitySplashScreenBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(View[] views) {
        if(views.length == 0) {
            return null;
        }
        int tagId = layoutIdToType.get(R.layout.activity_chat);
        if (tagId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
