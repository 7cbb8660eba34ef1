package com.welbera.cicada.storage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.business.appliance.home.domain.ApplianceInfo;
import com.welbera.cicada.business.appliance.home.domain.PermissionAndAppInfo;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.storage.db.gen.BaseContextInfoDao;
import com.welbera.cicada.storage.db.gen.BaseContextSchoolInfoDao;
import com.welbera.cicada.storage.db.gen.BaseContextUserInfoDao;
import com.welbera.cicada.storage.db.gen.BaseRoleInfoDao;
import com.welbera.cicada.storage.db.gen.BaseSchoolInfoDao;
import com.welbera.cicada.storage.db.gen.ChatUserInfoDao;
import com.welbera.cicada.storage.db.gen.DaoMaster;
import com.welbera.cicada.storage.preference.AppPreferences;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A user's database as version 1 of the app left it, opened by the current app: the upgrade
 * steps run, the old rows stay, and the contacts and the permissions load and read back through
 * the app's helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoOpenHelperTest {
    private static final long USER_ID = 1001L;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // The manager keeps the database of the user it was first asked for: start from none.
        DBManager.getInstance(app).closeDb();
        AppPreferences.getInstance().setUserId(USER_ID);
    }

    @After
    public void closeDb() {
        DBManager.getInstance(app).closeDb();
    }

    /**
     * Version 1's tables, as the upgrade steps imply: the class and child tables without the
     * columns steps 1→2, 2→3 and 3→4 add, no card, module or permission table; the other tables
     * are as they are now, since no step touches them.
     */
    private void createVersion1Database() {
        File file = app.getDatabasePath("cicada_db_" + USER_ID);
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE \"BASE_CLASS_INFO\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"SCHOOL_ID\" INTEGER,\"CLASS_ID\" INTEGER UNIQUE ,\"CSCID\" INTEGER,\"CLASS_NAME\" TEXT,"
                + "\"CUSTOM_NAME\" TEXT,\"CLASS_TYPE\" INTEGER,\"CLASS_CODE\" TEXT,\"CLASS_ICON\" TEXT,"
                + "\"GRADE_ID\" INTEGER,\"GROUP_ID\" TEXT,\"ROLE_TYPE\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE \"BASE_CHILD_INFO\" (\"CHILD_ID\" INTEGER PRIMARY KEY ,\"CHILD_NAME\" TEXT,"
                + "\"CHILD_ICON\" TEXT,\"CHILD_AGE\" INTEGER,\"CHILD_SEX\" TEXT,\"QR_CODE\" TEXT,"
                + "\"CHILD_BIRTH\" INTEGER,\"WEIGHT\" REAL,\"HEIGHT\" REAL,\"CHILD_NAME_PINYIN\" TEXT,"
                + "\"RELATION\" TEXT,\"ADDRESS\" TEXT,\"CCID\" INTEGER,\"CRCID\" INTEGER);");
        Database unchanged = new StandardDatabase(db);
        ChatUserInfoDao.createTable(unchanged, false);
        BaseSchoolInfoDao.createTable(unchanged, false);
        BaseContextSchoolInfoDao.createTable(unchanged, false);
        BaseContextUserInfoDao.createTable(unchanged, false);
        BaseRoleInfoDao.createTable(unchanged, false);
        BaseContextInfoDao.createTable(unchanged, false);
        // What the old app had stored: a chat partner and a colleague.
        db.execSQL("INSERT INTO CHAT_USER_INFO (user_id, ZL_USER_NAME) VALUES ('zl42', '王老师')");
        db.execSQL("INSERT INTO BASE_CONTEXT_USER_INFO (CUSTOMER_TYPE, IS_HEADER, USER_TYPE, SUBJECT_ID,"
                + " USER_ID, USER_NAME, CLASS_ID, IS_BIND_CARD) VALUES (2, 0, 0, 0, 2002, '李老师', 0, 0)");
        db.setVersion(1);
        db.close();
    }

    /** The helpers write on greenDAO's async session: waits until the read gives something. */
    private static <T> T awaitResult(Callable<T> read) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            T value = read.call();
            boolean empty = value == null || (value instanceof List && ((List<?>) value).isEmpty());
            if (!empty || System.currentTimeMillis() > deadline) {
                return value;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void version1DatabaseUpgradesKeepsItsRowsAndTakesContactsAndPermissions() throws Exception {
        createVersion1Database();

        final DBContactsHelper contacts = DBContactsHelper.getInstance(app);

        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(
                app.getDatabasePath("cicada_db_" + USER_ID).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(DaoMaster.SCHEMA_VERSION, upgraded.getVersion());
        upgraded.close();
        assertEquals("王老师", contacts.getChatUserInfoWithUserId("zl42").getZlUserName());
        assertEquals("李老师", contacts.getContextUserInfoList().get(0).getUserName());

        // The user context as the server gives it (a teacher in one school, one own child).
        ContextInfo context = JSON.parseObject("{\"customerType\":2,\"roleType\":1,"
                + "\"userInfo\":{\"userId\":1001,\"userName\":\"张老师\"},"
                + "\"schoolDetailList\":[{\"roleType\":1,\"roleInfo\":{\"id\":5,\"roleName\":\"班主任\"},"
                + "\"schoolInfo\":{\"schoolId\":12,\"schoolName\":\"阳光幼儿园\"},"
                + "\"classInfoList\":[{\"classId\":301,\"className\":\"小一班\",\"gradeName\":\"小班\",\"schoolId\":12}]}],"
                + "\"childInfoList\":[{\"childId\":7001,\"childName\":\"小明\","
                + "\"childClassInfos\":[{\"classId\":301,\"className\":\"小一班\",\"schoolId\":12}]}]}",
                ContextInfo.class);
        contacts.insertContactsInfo(app, context);

        ContextInfo stored = awaitResult(new Callable<ContextInfo>() {
            @Override
            public ContextInfo call() {
                return contacts.getContextInfo();
            }
        });
        assertNotNull(stored);
        assertEquals("张老师", stored.getUserInfo().getUserName());
        ContextSchoolInfo school = stored.getSchoolDetailList().get(0);
        assertEquals("阳光幼儿园", school.getSchoolInfo().getSchoolName());
        assertEquals("班主任", school.getRoleInfo().getRoleName());
        // GRADE_NAME came with step 1→2
        assertEquals("小班", school.getClassInfoList().get(0).getGradeName());
        ChildInfo child = stored.getChildInfoList().get(0);
        assertEquals("小明", child.getChildName());
        assertEquals("小一班", child.getChildClassInfos().get(0).getClassName());
        assertEquals(1, contacts.getClassInfoListBySchoolId(12).size());

        // Applications and permissions as the server gives them.
        List<PermissionAndAppInfo> permissions = JSON.parseArray("[{\"schoolId\":12,"
                + "\"myApps\":[{\"id\":345,\"moduleCode\":\"recipe\",\"moduleName\":\"食谱\",\"sortNum\":2,"
                + "\"frequently\":1,\"linkUrl\":\"yxb://recipe\",\"iconUrl\":\"http://127.0.0.1/r.png\",\"moduleType\":1},"
                + "{\"id\":346,\"moduleCode\":\"notice\",\"moduleName\":\"通知\",\"sortNum\":1,\"moduleType\":1}],"
                + "\"modules\":[{\"id\":9,\"moduleCode\":\"childManage\",\"moduleName\":\"幼儿管理\"}]}]",
                PermissionAndAppInfo.class);
        DBPermissionHelper.getInstance(app).insertPermissionAndAppInfoList(app, permissions);

        final DBPermissionHelper permissionHelper = DBPermissionHelper.getInstance(app);
        List<ApplianceInfo> apps = awaitResult(new Callable<List<ApplianceInfo>>() {
            @Override
            public List<ApplianceInfo> call() {
                return permissionHelper.getApplianceInfoListBySchoolId(12);
            }
        });
        assertEquals(2, apps.size());
        assertEquals("通知", apps.get(0).getModuleName());
        assertEquals("12345", apps.get(1).getModuleUniqueKey());
        assertEquals("yxb://recipe", apps.get(1).getLinkUrl());
        assertEquals("食谱", permissionHelper.getFrequentlyApplianceInfoListBySchoolId(12).get(0).getModuleName());
        assertTrue(permissionHelper.hasChildPermissionForSchool(12));
        assertEquals("阳光幼儿园", permissionHelper.getChildPermissionSchoolList(app).get(0).getSchoolName());
    }

    @Test
    public void aReloadThatFailsPartWayKeepsTheStoredContacts() throws Exception {
        final DBContactsHelper contacts = DBContactsHelper.getInstance(app);
        contacts.insertContactsInfo(app, JSON.parseObject("{\"customerType\":2,\"roleType\":1,"
                + "\"userInfo\":{\"userId\":1001,\"userName\":\"张老师\"}}", ContextInfo.class));
        assertNotNull(awaitResult(new Callable<ContextInfo>() {
            @Override
            public ContextInfo call() {
                return contacts.getContextInfo();
            }
        }));

        // A reload naming the user head (role 8) of a school, with no login answer kept under
        // "user_info" to take the role: the write stops after the tables were cleared.
        contacts.insertContactsInfo(app, JSON.parseObject("{\"customerType\":2,\"roleType\":1,"
                + "\"userInfo\":{\"userId\":1001,\"userName\":\"张老师\"},"
                + "\"schoolDetailList\":[{\"roleType\":8,\"roleInfo\":{\"id\":6,\"roleName\":\"园长\"},"
                + "\"schoolInfo\":{\"schoolId\":12,\"schoolName\":\"阳光幼儿园\"}}]}", ContextInfo.class));
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            ContextInfo stored = contacts.getContextInfo();
            assertNotNull("the stored contacts were lost", stored);
            assertEquals("张老师", stored.getUserInfo().getUserName());
            Thread.sleep(20);
        }
    }
}
