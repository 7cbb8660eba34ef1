package com.welbera.cicada.business.contact.view.impl;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

    private static View contactPage(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ContactFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no contacts page");
    }

    @Test
    public void aServerSearchListsEveryMatchButTheSignedInUser() {
        app.logIn(1005L, 1, 0);
        // the server lists the signed-in user too, here before the other matches
        app.answer("/uc/api/relation/getContactsUserInfo", "["
                + "{\"userId\":1005,\"userName\":\"用户1005\",\"phoneNum\":\"13800001005\"},"
                + "{\"userId\":301,\"userName\":\"李老师\",\"phoneNum\":\"13800000301\"},"
                + "{\"userId\":302,\"userName\":\"张阿姨\",\"phoneNum\":\"13800000302\"}]");
        MainActivity main = app.open(MainActivity.class, "yxb://main", null).get();
        main.findViewById(R.id.rl_tab_contact).performClick();
        app.idle();
        final RecyclerView list = contacts(main);
        app.waitUntil("the member rows", () -> names(list).size() == 2);
        assertEquals("[李老师, 张阿姨]", names(list).toString());

        // a number matches no name here, so the page offers to search the server
        final View page = contactPage(main);
        ((EditText) page.findViewById(R.id.ed_search)).setText("138");
        page.findViewById(R.id.search_txt).performClick();
        app.idle();
        final RecyclerView found = (RecyclerView) page.findViewById(R.id.recyclerview_search);
        app.waitUntil("the search answer", () -> names(found).size() == 2
                || page.findViewById(R.id.search_nodata).getVisibility() == View.VISIBLE);
        assertEquals("[李老师, 张阿姨]", names(found).toString());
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
