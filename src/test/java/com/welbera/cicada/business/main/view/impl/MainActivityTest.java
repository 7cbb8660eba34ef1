package com.welbera.cicada.business.main.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.appliance.fresh.view.impl.FreshFragment;
import com.welbera.cicada.business.appliance.publish.view.impl.PublishActivity;
import com.welbera.cicada.business.appliance.home.view.impl.ApplianceFragment;
import com.welbera.cicada.business.contact.view.impl.ContactFragment;
import com.welbera.cicada.business.mine.view.impl.MineFragment;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.business.msg.view.impl.ChatActivity;
import com.welbera.cicada.business.msg.view.impl.MsgFragment;
import com.welbera.cicada.im.ImUtils;
import com.welbera.cicada.service.CicadaCoreService;
import com.welbera.cicada.service.RemoteService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen as the app opens it after a login: its tabs, the unread badge and its services. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] TABS = {R.id.rl_tab_msg, R.id.rl_tab_app, R.id.rl_tab_fresh,
            R.id.rl_tab_contact, R.id.rl_tab_me};
    private static final int[] ICONS = {R.id.iv_tab_msg, R.id.iv_tab_app, R.id.iv_tab_fresh,
            R.id.iv_tab_contact, R.id.iv_tab_me};
    private static final int[] LABELS = {R.id.tv_tab_msg, R.id.tv_tab_app, R.id.tv_tab_fresh,
            R.id.tv_tab_contact, R.id.tv_tab_me};
    private static final Class<?>[] PAGES = {MsgFragment.class, ApplianceFragment.class,
            FreshFragment.class, ContactFragment.class, MineFragment.class};

    @Rule
    public final AppRule app = new AppRule();

    private ActivityController<MainActivity> openMain() {
        app.logIn(1001L, 2, 2);
        return app.open(MainActivity.class, "yxb://main", null);
    }

    /** The tab shown as selected (icon and label, no other), and the page shown to the user. */
    private void assertShowing(MainActivity main, int tab) {
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.home_viewpager)).getCurrentItem());
        for (int i = 0; i < TABS.length; i++) {
            assertEquals("tab " + i, i == tab, main.findViewById(ICONS[i]).isSelected());
            assertEquals("tab " + i, i == tab, main.findViewById(LABELS[i]).isSelected());
        }
        List<String> visible = new ArrayList<>();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.getId() == R.id.home_viewpager && page.getUserVisibleHint()) {
                visible.add(page.getClass().getSimpleName());
            }
        }
        assertEquals("[" + PAGES[tab].getSimpleName() + "]", visible.toString());
    }

    @Test
    public void tabsAndPagerStayInStep() {
        MainActivity main = openMain().get();
        assertShowing(main, 0);

        for (int tab : new int[]{3, 1, 4, 2, 0}) {
            main.findViewById(TABS[tab]).performClick();
            app.idle();
            assertShowing(main, tab);
        }
        // a swipe ends by selecting the neighbouring page
        ViewPager pager = (ViewPager) main.findViewById(R.id.home_viewpager);
        pager.setCurrentItem(1, true);
        app.idle();
        assertShowing(main, 1);
    }

    @Test
    public void aParentWithoutASchoolOpensPublishFromTheFeedTab() {
        app.logIn(1001L, 1, 0);
        MainActivity main = app.open(MainActivity.class, "yxb://main", null).get();
        main.findViewById(R.id.rl_tab_fresh).performClick();
        app.idle();
        View publish = main.findViewById(R.id.iv_publish);
        assertEquals(View.VISIBLE, publish.getVisibility());
        publish.performClick();
        app.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0L, started.getLongExtra("schoolId", -1L));
    }

    private static EMMessage textFrom(String userId, String name, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(userId);
        message.addBody(new EMTextMessageBody(text));
        message.setAttribute(ImUtils.EXT_USERINFO,
                JSON.toJSONString(new ChatUserInfo(userId, name, name, "", null)));
        return message;
    }

    @Test
    public void badgeCountsUnreadMessagesUntilTheyAreRead() {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        final TextView badge = (TextView) main.findViewById(R.id.tv_unread_msg);
        app.waitUntil("the IM login", () -> EMClient.getInstance().isLoggedInBefore());
        assertEquals(View.GONE, badge.getVisibility());

        List<EMMessage> received = new ArrayList<>();
        received.add(textFrom("2002", "王老师", "明天带水杯"));
        EMClient.getInstance().chatManager().receiveMessages(received);
        app.waitUntil("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        received.clear();
        for (int i = 0; i < 100; i++) {
            received.add(textFrom("3003", "李老师", "第" + i + "条"));
        }
        EMClient.getInstance().chatManager().receiveMessages(received);
        app.idle();
        assertEquals("99+", badge.getText().toString());

        // the conversations read in the chat screen, the badge is gone on coming back
        RecyclerView list = (RecyclerView) main.findViewById(R.id.main_msg_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            controller.pause().stop();
            app.started(ChatActivity.class).pause().stop().destroy();
            controller.restart().resume();
            app.idle();
        }
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void openingStartsTheKeepAliveServices() {
        openMain();

        Application application = RuntimeEnvironment.getApplication();
        assertEquals(CicadaCoreService.class.getName(),
                shadowOf(application).getNextStartedService().getComponent().getClassName());
        assertEquals(RemoteService.class.getName(),
                shadowOf(application).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(application).getNextStartedService());
    }
}
