package com.welbera.cicada.business.contact.view.impl;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.main.view.impl.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts tab of the main screen as a parent sees it. */
@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {
    @Rule
    public final AppRule app = new AppRule();

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static RecyclerView contacts(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ContactFragment) {
                return (RecyclerView) page.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no contacts page");
    }

    @Test
    public void aRelativeChildsFamilyRowOpensThatFamily() {
        app.logIn(1005L, 1, 0);
        // relative children, no family groups
        app.answer("/uc/api/user/getUserContext", "{\"userInfo\":{\"userId\":1005,\"userName\":\"用户1005\"},"
                + "\"customerType\":1,\"roleType\":0,\"relativeChildInfoList\":["
                + "{\"childId\":201,\"childName\":\"王小宝\"},{\"childId\":202,\"childName\":\"李小贝\"}]}");
        MainActivity main = app.open(MainActivity.class, "yxb://main", null).get();
        main.findViewById(R.id.rl_tab_contact).performClick();
        app.idle();
        final RecyclerView list = contacts(main);
        app.waitUntil("the family rows", () -> names(list).size() == 2);
        assertEquals("[王小宝的家庭, 李小贝的家庭]", names(list).toString());

        list.getChildAt(0).performClick();
        CompontentActivity family = app.started(CompontentActivity.class).get();

        assertEquals("王小宝的家庭", ((TextView) family.findViewById(R.id.familyhomepage_familename)).getText().toString());
        assertEquals("[201]", JSON.parseObject(app.requestBody("/uc/api/parent/viewOtherFamily"))
                .getJSONObject("data").getJSONArray("childIds").toJSONString());
    }
}
