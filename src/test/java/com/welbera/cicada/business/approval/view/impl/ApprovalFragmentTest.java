package com.welbera.cicada.business.approval.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 审批 (yxb://approve) as a head's application list opens it: three lists from the server. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalFragmentTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The list of the page whose "from" is the given one. */
    private static RecyclerView page(ApprovalFragment approval, int from) {
        for (Fragment page : approval.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("from") == from) {
                return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    private static String firstName(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.fr_approval_item_name)).getText().toString();
    }

    private static TextView firstType(RecyclerView list) {
        return (TextView) list.getChildAt(0).findViewById(R.id.fr_approval_item_type);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void threeTabsLoadTheirListsAndARowOpensItsDetailWithTheIds() {
        app.logIn(1001L, 0, 1);
        app.answer("/kidscare/approve/v2/myTodoList", "{\"rows\":[{\"id\":101,\"approveId\":501,"
                + "\"submitUserName\":\"李老师\",\"approveType\":2,\"approveStatus\":0}]}");
        app.answer("/kidscare/approve/v2/myProcessedList", "{\"rows\":[{\"id\":102,\"approveId\":502,"
                + "\"submitUserName\":\"王老师\",\"approveType\":1,\"approveStatus\":1}]}");
        app.answer("/kidscare/approve/v2/myCommitApproveList", "{\"rows\":[{\"id\":103,\"approveId\":503,"
                + "\"submitUserName\":\"张园长\",\"approveType\":10,\"approveStatus\":2}]}");
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 7L);
        extras.putString("title", "审批");

        CompontentActivity screen = app.open(CompontentActivity.class, "yxb://approve", extras).get();

        ApprovalFragment approval = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApprovalFragment) {
                approval = (ApprovalFragment) fragment;
            }
        }
        TabLayout tabs = (TabLayout) approval.getView().findViewById(R.id.fr_chargeclass_tablay);
        assertEquals("待我审批", tabs.getTabAt(0).getText().toString());
        assertEquals("我已审批", tabs.getTabAt(1).getText().toString());
        assertEquals("我发起的", tabs.getTabAt(2).getText().toString());
        final RecyclerView waiting = page(approval, 0);
        final RecyclerView done = page(approval, 1);
        final RecyclerView mine = page(approval, 2);
        app.waitUntil("the three lists", () -> waiting.getChildCount() > 0 && done.getChildCount() > 0
                && mine.getChildCount() > 0);
        assertEquals("李老师的申请", firstName(waiting));
        assertEquals("王老师的申请", firstName(done));
        assertEquals("张园长的申请", firstName(mine));

        waiting.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals("yxb://approve_detail", detail.getStringExtra("router_fragment_protocol"));
        assertEquals(101L, detail.getLongExtra("id", 0));
        assertEquals(501L, detail.getLongExtra("transfer_data", 0));
        assertEquals(0, detail.getIntExtra("from", -1));
        assertEquals(7L, detail.getLongExtra("schoolId", 0));

        // a leave request has a detail screen of its own
        done.getChildAt(0).performClick();
        Intent leave = nextStarted();
        assertEquals("yxb://leavere_quest_detail", leave.getStringExtra("router_fragment_protocol"));
        assertEquals(102L, leave.getLongExtra("id", 0));
        assertEquals(502L, leave.getLongExtra("transfer_data", 0));
        assertEquals(1, leave.getIntExtra("from", -1));
    }

    @Test
    public void aRowOfATypeWithoutLabelDoesNotKeepTheLabelOfTheRowBefore() {
        app.logIn(1001L, 0, 1);
        app.answer("/kidscare/approve/v2/myTodoList", "{\"rows\":[{\"id\":101,\"approveId\":501,"
                + "\"submitUserName\":\"李老师\",\"approveType\":2,\"approveStatus\":0}]}");
        app.answer("/kidscare/approve/v2/myProcessedList", "{\"rows\":[]}");
        app.answer("/kidscare/approve/v2/myCommitApproveList", "{\"rows\":[]}");
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 7L);
        extras.putString("title", "审批");
        CompontentActivity screen = app.open(CompontentActivity.class, "yxb://approve", extras).get();
        ApprovalFragment approval = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApprovalFragment) {
                approval = (ApprovalFragment) fragment;
            }
        }
        final RecyclerView waiting = page(approval, 0);
        app.waitUntil("the row", () -> waiting.getChildCount() > 0);
        assertEquals("支出记账", firstType(waiting).getText().toString());

        // a type this version has no label for, shown in the same row after a pull to refresh
        app.answer("/kidscare/approve/v2/myTodoList", "{\"rows\":[{\"id\":104,\"approveId\":504,"
                + "\"submitUserName\":\"赵老师\",\"approveType\":14,\"approveStatus\":0}]}");
        ((SwipeToLoadLayout) waiting.getParent()).setRefreshing(true);
        app.waitUntil("the new row", () -> "赵老师的申请".equals(firstName(waiting)));

        assertEquals("", firstType(waiting).getText().toString());
        assertNull(firstType(waiting).getBackground());
    }
}
