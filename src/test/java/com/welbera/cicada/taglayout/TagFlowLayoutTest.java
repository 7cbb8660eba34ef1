package com.welbera.cicada.taglayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.live.domain.TimeSettingRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The week days of the live open-time settings (yxb://live_open_time_setting), a TagFlowLayout. */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {
    @Rule
    public final AppRule app = new AppRule();

    private CompontentActivity openSettings(String weeks) {
        app.logIn(1003L, 0, 2);
        TimeSettingRequest request = new TimeSettingRequest();
        request.setSchoolId(7);
        request.setDeviceIds("cam-1");
        request.setWeeks(weeks);
        Bundle extras = new Bundle();
        extras.putSerializable("transfer_data", request);
        return app.open(CompontentActivity.class, "yxb://live_open_time_setting", extras).get();
    }

    private static int outerRight(View child) {
        return child.getRight() + ((MarginLayoutParams) child.getLayoutParams()).rightMargin;
    }

    private static int outerWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return lp.leftMargin + child.getWidth() + lp.rightMargin;
    }

    /** On a narrow screen the seven days need two rows. */
    @Test
    @Config(qualifiers = "w240dp")
    public void tagsThatDoNotFitStartTheNextRow() {
        TagFlowLayout week = (TagFlowLayout) openSettings(null).findViewById(R.id.tag_week_view);
        int maxRight = week.getWidth() - week.getPaddingRight();

        assertEquals(7, week.getChildCount());
        int rows = 1;
        for (int i = 1; i < week.getChildCount(); i++) {
            View previous = week.getChildAt(i - 1);
            View tag = week.getChildAt(i);
            assertTrue("tag " + i + " inside the layout", outerRight(tag) <= maxRight);
            if (tag.getTop() > previous.getTop()) {
                rows++;
                assertTrue("tag " + i + " would not have fit", outerRight(previous) + outerWidth(tag) > maxRight);
                MarginLayoutParams lp = (MarginLayoutParams) tag.getLayoutParams();
                assertEquals(previous.getBottom() + lp.bottomMargin + lp.topMargin, tag.getTop());
                assertEquals(week.getChildAt(0).getLeft(), tag.getLeft());
            } else {
                assertEquals(previous.getTop(), tag.getTop());
                assertEquals(outerRight(previous), tag.getLeft() - ((MarginLayoutParams) tag.getLayoutParams()).leftMargin);
            }
        }
        assertTrue(rows > 1);
        // the layout is as tall as its rows
        View last = week.getChildAt(6);
        assertEquals(last.getBottom() + ((MarginLayoutParams) last.getLayoutParams()).bottomMargin
                + week.getPaddingBottom(), week.getHeight());
    }

    @Test
    public void tapsToggleTheDaysAndTheLastOneStays() {
        CompontentActivity screen = openSettings("1,7");
        TagFlowLayout week = (TagFlowLayout) screen.findViewById(R.id.tag_week_view);
        assertEquals("[0, 1]", week.getSelectedList().toString());
        assertTrue(week.getChildAt(0).isSelected() && week.getChildAt(1).isSelected());

        week.getChildAt(1).performClick();
        week.getChildAt(0).performClick();
        assertEquals("[0]", week.getSelectedList().toString());
        assertTrue(week.getChildAt(0).isSelected());
        assertTrue(!week.getChildAt(1).isSelected());
        assertEquals("请至少选择一个开放日期", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.startup_toast_text)).getText().toString());

        week.getChildAt(3).performClick();
        assertTrue(week.getChildAt(3).isSelected());
        screen.getRightTitleView().performClick();
        String body = app.requestBody("/kidscare/app/camera/setTimeSetting");
        assertEquals("7,3", JSON.parseObject(body).getJSONObject("data").getString("weeks"));
    }
}
