package com.telrenia.store.home;

import static org.junit.Assert.*;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import com.telrenia.store.R;
import com.telrenia.store.TestServer;
import com.telrenia.store.activities.main.MainACt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Before
    public void server() {
        TestServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("startup", Context.MODE_PRIVATE);
    }

    @Test
    public void homeFeedFillsFromServer() {
        MainACt a = Robolectric.buildActivity(MainACt.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        TestServer.waitUntil("home items", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }
}
