package com.welbera.cicada.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.welbera.cicada.business.live.domain.CameraInfo;
import com.welbera.cicada.business.live.domain.TimeSettingRequest;
import com.welbera.cicada.business.paymentRemind.domain.ChargeMainDto;
import com.welbera.cicada.business.paymentRemind.domain.PaySuccessChildInfo;
import com.welbera.cicada.business.paymentRemind.domain.PaymentClass;
import com.welbera.cicada.business.vipcenter.domain.PackageType;
import com.welbera.cicada.business.vipcenter.view.impl.VipPaymentActivity;
import com.welbera.startup.common.domain.UrlParams;
import com.welbera.cicada.business.pickupassistant.domain.BindCardTransferData;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.attendance_child.domain.TransferDataAttendance;
import com.welbera.cicada.business.msg.domain.CardRecordMsg;
import com.welbera.cicada.business.verifybabyinfo.domain.BizVerifybabyInfo;
import com.welbera.cicada.business.verifybabyinfo.domain.ChildRelation;
import com.welbera.cicada.business.appliance.enchashment.domain.Balance;
import com.welbera.cicada.business.appliance.finance.domain.ChargeReport;
import com.welbera.cicada.business.appliance.material.domain.ConsumableApplyInfo;
import com.welbera.cicada.business.appliance.material.domain.GoodsDetail;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

/**
 * Every link that App.initRouter maps opens its screen from the started app: a logged-in teacher
 * opens the link through the router, as the app does, with the extras its openers give; the screen
 * the route names is resumed, and for the shared host the fragment its switch picks has its view.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RouteTest {

    /** Links the host's switch has no case for: the host opens empty. */
    private static final List<String> NO_FRAGMENT = Arrays.asList("yxb://addFamilyMember", "yxb://selectRelation");

    /** What the openers of a link put in its Bundle, for the links that need it. */
    private static final Map<String, Extras> OPENERS = new HashMap<>();

    interface Extras {
        void put(Bundle extras);
    }

    static {
        // one line per link, as its openers give the extras (entries are added by area below)
        OPENERS.put("yxb://hybrid", b -> {
            Bundle args = new Bundle();
            args.putString("load_url", "http://127.0.0.1/yxbAppWeb/service.html");
            args.putBoolean("has_refresh", false);
            args.putString("title", "服务协议");
            b.putBundle("bundle_key_args", args);
        });
        OPENERS.put("yxb://chat", b -> { b.putString("to_chat_id", "1002"); b.putString("to_chat_name", "王老师"); b.putInt("to_chat_type", 1); });
        OPENERS.put("yxb://live", b -> b.putParcelable("transfer_data", new VideoInfo("http://127.0.0.1/video.mp4", 1, 1)));
        OPENERS.put("yxb://videoPlayer", b -> b.putString("transfer_data", videoFile()));
        OPENERS.put("yxb://video_clip", b -> b.putString("transfer_data", videoFile()));
        OPENERS.put("yxb://videoRecord", b -> camera(Camera.CameraInfo.CAMERA_FACING_BACK));
        OPENERS.put("yxb://face_detect", b -> camera(Camera.CameraInfo.CAMERA_FACING_FRONT));
        OPENERS.put("yxb://capture", b -> {
            camera(Camera.CameraInfo.CAMERA_FACING_BACK);
            BindCardTransferData card = new BindCardTransferData();
            card.setBindTeacherCard(true);
            card.setSchoolId(1L);
            b.putParcelable("transfer_data", card);
        });
        OPENERS.put("yxb://pickup_card", b -> { b.putLong("schoolId", 1L); b.putString("schoolName", "阳光幼儿园"); b.putLong("childId", 0); b.putString("title", "教师卡"); });
        OPENERS.put("yxb://purchase_list", b -> b.putParcelable("url_params",
                bean(UrlParams.class, "{schoolId:1,childId:101,packageType:'" + PackageType.SECURITY.getValue() + "'}")));
        OPENERS.put("yxb://payment", b -> b.putParcelable(VipPaymentActivity.VIP_PRODUCT_ORDER,
                bean(com.welbera.cicada.business.vipcenter.domain.OrderInfo.class, "{orderId:'A1',itemName:'安全卫士',schoolId:1}")));
        OPENERS.put("yxb://my_order_detail", b -> b.putParcelable("transfer_data",
                bean(com.welbera.cicada.business.myorder.domain.OrderInfo.class, "{orderId:'A1',itemName:'安全卫士',schoolId:1}")));
        OPENERS.put("yxb://live_open_time", b -> b.putParcelable("transfer_data",
                bean(CameraInfo.class, "{schoolId:1,deviceId:'d1',timeSettingList:[]}")));
        OPENERS.put("yxb://live_open_time_setting", b -> b.putSerializable("transfer_data",
                bean(TimeSettingRequest.class, "{schoolId:1,deviceIds:'d1',weeks:'1,2',timeList:[]}")));
        OPENERS.put("yxb://pay_remind", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://pay_remind_detail", b -> { b.putParcelable("class_info", bean(PaymentClass.class, "{chaClassId:11}")); b.putLong("schoolId", 1L); });
        OPENERS.put("yxb://pay_success_detail", b -> b.putParcelable("transfer_data", bean(PaySuccessChildInfo.class, "{chaMoney:100,plaPayStatus:1}")));
        OPENERS.put("yxb://not_vip", b -> { b.putInt("from", 3); b.putString("title", "物资管理"); b.putParcelable("school_info", school()); });
        OPENERS.put("yxb://payment_detail", b -> { b.putInt("from", 2); b.putLong("schoolId", 1L);
                b.putSerializable("transfer_data", bean(ChargeMainDto.class, "{schName:'阳光幼儿园',chargeDetailJoin:[]}")); });
        OPENERS.put("yxb://finance_hasandplancharge_detail", b -> { b.putParcelable("school_info", school()); b.putLong("start_date", 1_498_838_400_000L); b.putLong("end_date", 1_501_516_799_999L); b.putParcelable("transfer_data", chargeReport()); });
        OPENERS.put("yxb://publish_recipe", b -> { b.putString("title", "周一食谱"); b.putString("transfer_data", "早餐 午餐 "); });
        OPENERS.put("yxb://consumables_register", b -> { b.putParcelable("school_info", school()); b.putInt("type", 1); });
        OPENERS.put("yxb://consumables_inventory_report", b -> { b.putInt("type", 1); b.putParcelable("school_info", school()); });
        OPENERS.put("yxb://consumables_inventory_report_detail", b -> { b.putInt("type", 1); b.putParcelable("school_info", school()); b.putParcelable("transfer_data", materialItem()); b.putInt("from", 1); });
        OPENERS.put("yxb://consumables_incomeout_inventory_report", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://consumables_incomeout_inventory_detail", b -> { b.putLong("start_date", 1_498_838_400_000L); b.putLong("end_date", 1_501_516_799_999L); b.putInt("type", 1); b.putParcelable("school_info", school()); b.putInt("from", 2); });
        OPENERS.put("yxb://consumables_apply_report", b -> { b.putInt("type", 1); b.putParcelable("school_info", school()); });
        OPENERS.put("yxb://consumables_apply_detail", b -> { b.putInt("type", 1); b.putParcelable("school_info", school()); b.putParcelable("transfer_data", applyInfo()); b.putLong("start_date", 1_498_838_400_000L); b.putLong("end_date", 1_501_516_799_999L); });
        OPENERS.put("yxb://module_enchashment", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://publish_enchashment", b -> { b.putParcelable("school_info", school()); b.putParcelable("transfer_data", balance()); });
        OPENERS.put("yxb://select_enchashment_bank", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://consumables_apply_purchase", b -> { b.putParcelable("school_info", school()); b.putInt("type", 1); });
        OPENERS.put("yxb://classHome", b -> b.putParcelable("class_info", classInfo()));
        OPENERS.put("yxb://schoolHome", b -> { b.putParcelable("school_info", school()); b.putString("CLASS_IDS", "11"); });
        OPENERS.put("yxb://childManagement", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://classChild", b -> { b.putParcelable("school_info", school()); b.putParcelable("class_info", classInfo()); b.putParcelableArrayList("arraylist", new ArrayList<>(Arrays.asList(classInfo()))); });
        OPENERS.put("yxb://addSchoolFromQrcode", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://yxb_child_atteadance_master", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://yxb_child_atteadance_teacher", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://yxb_child_attendance_month", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://yxb_atteadance_record", b -> b.putParcelable("transfer_data", new TransferDataAttendance(1L, 11L, 101L, 1_500_000_000_000L, "大一班", "小明")));
        OPENERS.put("yxb://yxb_teacher_atteadance", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://yxb_teacher_attendance_month", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://yxb_teacher_atteadance_record", b -> b.putParcelable("transfer_data", new TransferDataAttendance(1L, 0L, 1002L, 1_500_000_000_000L, "", "王老师")));
        OPENERS.put("yxb://babyinfo_detail", b -> b.putParcelable("transfer_data", child()));
        OPENERS.put("yxb://baby_family_info", b -> { b.putParcelable("class_info", classInfo()); b.putLong("schoolId", 1L); b.putParcelable("transfer_data", child()); });
        OPENERS.put("yxb://compile_baby_info", b -> { b.putParcelable("transfer_data", child()); b.putParcelable("class_info", classInfo()); });
        OPENERS.put("yxb://child_attendance_day_report", b -> { b.putParcelable("school_info", school()); b.putString("class_name", "大一班"); b.putLong("class_id", 11L); b.putString("transfer_data", "2017年07月"); b.putLong("start_date", 1_498_838_400_000L); b.putLong("end_date", 1_501_516_799_999L); b.putInt("from", 2); });
        OPENERS.put("yxb://teacher_attendance_report", b -> b.putParcelable("school_info", school()));
        OPENERS.put("yxb://verify_baby_info_PHONE", b -> b.putParcelableArrayList("transfer_data", verifyPhones()));
        OPENERS.put("yxb://card_record", b -> b.putParcelable("transfer_data", cardRecordMsg()));
    }

    /** The device's camera, for the screens that film, scan or take a face. */
    static void camera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** A video the user chose or recorded. */
    static String videoFile() {
        try {
            File video = File.createTempFile("video", ".mp4");
            Files.write(video.toPath(), new byte[1024]);
            return video.getPath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A bean as the server's JSON gives it. */
    static <T> T bean(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    static SchoolInfo school() {
        SchoolInfo school = new SchoolInfo();
        school.setSchoolId(1L);
        school.setSchoolName("阳光幼儿园");
        school.setRoleType(1);
        return school;
    }

    static ClassInfo classInfo() {
        ClassInfo info = new ClassInfo();
        info.setClassId(11L);
        info.setClassName("大一班");
        info.setSchoolId(1L);
        info.setSchoolName("阳光幼儿园");
        return info;
    }

    static ChildInfo child() {
        ChildInfo child = new ChildInfo();
        child.setChildId(101L);
        child.setChildName("小明");
        child.setChildBirth(1_500_000_000_000L);
        child.setChildSex("1");
        return child;
    }

    /** A class row of the paid/unpaid report, as the finance overview passes it on (amounts in cents). */
    static ChargeReport chargeReport() {
        ChargeReport report = new ChargeReport();
        report.setChaClassId(11L);
        report.setChaClaName("大一班");
        report.setChildNum(20);
        report.setChargeSum(1_200_000.0);
        report.setPlanSum(2_000_000.0);
        report.setPlanConfirmedSum(1_200_000.0);
        return report;
    }

    /** A row of the consumables stock report. */
    static MaterialItem materialItem() {
        MaterialItem item = new MaterialItem();
        item.setId(31L);
        item.setName("铅笔");
        item.setCode("QB001");
        item.setSpec("HB");
        item.setUnit("支");
        item.setValidityDate(1_530_000_000_000L);
        item.setPrice(150.0);
        item.setStockCount(120.0);
        item.setUseCount(0.0);
        return item;
    }

    /** A class's row of the consumables apply report, with the goods it took (money in cents). */
    static ConsumableApplyInfo applyInfo() {
        GoodsDetail goods = new GoodsDetail();
        goods.setGoodsName("铅笔");
        goods.setCount(10.0);
        goods.setTotalMoney(1500.0);
        ConsumableApplyInfo info = new ConsumableApplyInfo();
        info.setApplyType(1);
        info.setClassId("11");
        info.setClassName("大一班");
        info.setGoodsNames("铅笔");
        info.setTotalMoney(1500.0);
        info.setGoodsDetails(new ArrayList<>(Arrays.asList(goods)));
        return info;
    }

    /** The school's balance as the cash-out screen has it when "发起提现" is tapped. */
    static Balance balance() {
        Balance balance = new Balance();
        balance.setBalance(520.5);
        balance.setAvailableBalance(500.0);
        return balance;
    }

    /** What a matched child gives the phone step: its class row, then one row per relative's phone. */
    static ArrayList<BizVerifybabyInfo> verifyPhones() {
        ChildRelation.RelativesBean mother = new ChildRelation.RelativesBean();
        mother.setRelation("妈妈");
        mother.setPhoneNum("13800000001");
        ArrayList<BizVerifybabyInfo> list = new ArrayList<>();
        list.add(new BizVerifybabyInfo(101L, "一班", "大一班", "大班"));
        list.add(new BizVerifybabyInfo(101L, mother));
        return list;
    }

    /** A swipe-card message as the IM conversation carries it. */
    static CardRecordMsg cardRecordMsg() {
        CardRecordMsg msg = new CardRecordMsg();
        msg.setTitle("打卡成功");
        msg.setUserName("小明");
        msg.setRequestDate("2017-07-14 08:01");
        msg.setSchoolId(1L);
        return msg;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> routes() throws IOException {
        String app = new String(Files.readAllBytes(Paths.get("src/main/java/com/welbera/cicada/app/App.java")),
                StandardCharsets.UTF_8);
        Matcher map = Pattern.compile("map\\(\"(yxb://[^\"]+)\",\\s*(\\w+)\\.class\\)").matcher(app);
        List<Object[]> routes = new ArrayList<>();
        while (map.find()) {
            routes.add(new Object[]{map.group(1), map.group(2)});
        }
        return routes;
    }

    @Rule
    public final AppRule app = new AppRule();

    private final String link;
    private final String screen;

    public RouteTest(String link, String screen) {
        this.link = link;
        this.screen = screen;
    }

    @Test
    public void linkOpensItsScreen() {
        app.logIn(1001, 2, 1);
        Bundle extras = null;
        if (OPENERS.containsKey(link)) {
            extras = new Bundle();
            OPENERS.get(link).put(extras);
        }

        ActivityController<Activity> controller = app.open(Activity.class, link, extras);

        Activity activity = controller.get();
        assertEquals(screen, activity.getClass().getSimpleName());
        assertFalse(link + " finished at once", activity.isFinishing());
        if (activity instanceof CompontentActivity) {
            Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.base_container);
            if (NO_FRAGMENT.contains(link)) {
                assertNull(fragment);
            } else {
                assertNotNull(link + " picked no fragment", fragment);
                assertNotNull(link + " has no view", fragment.getView());
            }
        }
    }
}
