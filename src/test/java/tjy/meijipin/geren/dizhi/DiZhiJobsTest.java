/*
 * Drives the shipping-address screens under Robolectric against a stubbed API server. openList
 * stubs the list answer, opens the screen from the me tab and waits for the one row to render;
 * each test then works a form and checks what the app sends. count and params both read the
 * server's request log. A test takes a count before an action and compares it after. params strips
 * the fields every request carries, so an assertion compares only the form's own fields.
 */
package tjy.meijipin.geren.dizhi;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppRun;
import testsupport.J;
import testsupport.FastClicks;
import tjy.meijipin.geren.GeRenJobsTest;
import tjy.zhugechao.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Manage shipping addresses: the list, a new address with the region picker, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class DiZhiJobsTest {
    /**
     * A single address with isDefault 1 and id a1: the edit test expects its default box checked
     * and deletes it by that id.
     */
    static final String LIST = J.q("{'code':1,'data':{'addresses':[{'id':'a1','isDefault':1,'name':'张三','phone':'13800000001',"
            + "'province':'北京市','city':'北京市','area':'朝阳区','address':'建国路1号'}]}}");
    @Rule
    public AppRun run = new AppRun();

    @Rule
    public FastClicks fastClicks = new FastClicks();

    Activity openList() {
        // Stubbed before the screen opens, so the list load triggered by opening gets this answer.
        run.server.answer("member/api/personal/address/list", LIST);
        Activity list = GeRenJobsTest.openFromMeTab(run, "地址管理");
        // The list shows name and phone joined by two tabs, with the phone's middle four digits
        // masked by asterisks.
        AppRun.waitText(list.getWindow().getDecorView(), "张三\t\t138****0001");
        // Province, city, area and street are joined by single spaces.
        AppRun.waitText(list.getWindow().getDecorView(), "北京市 北京市 朝阳区 建国路1号");
        return list;
    }

    @Test
    public void addAnAddressWithTheRegionPicker() {
        Activity list = openList();
        list.findViewById(R.id.btn_xinjian_dizhi).performClick();
        Activity form = run.follow(list);
        ((EditText) form.findViewById(R.id.et_address_shouhuoren)).setText("李四");
        ((EditText) form.findViewById(R.id.et_address_phone)).setText("13900000002");
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("中山路2号");
        // Submitting with every text field filled but no region picked is refused with this toast.
        form.findViewById(R.id.btn_address_queding).performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.vg_xuanzhe_diqu).performClick();
        // The region picker is its own activity: tapping province, city and district in turn
        // narrows the list, and the third tap finishes the picker.
        Activity picker = run.follow(form);
        AppRun.waitText(picker, "选择地址");
        AppRun.tapInList(picker.getWindow().getDecorView(), "江苏省");
        AppRun.tapInList(picker.getWindow().getDecorView(), "南京市");
        AppRun.tapInList(picker.getWindow().getDecorView(), "玄武区");
        assertTrue(picker.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the test
        // passes the picker's result code and intent to the form; without this the region label
        // would stay empty.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("江苏省 南京市 玄武区", ((TextView) form.findViewById(R.id.tv_address_diqu)).getText().toString());

        ((CheckBox) form.findViewById(R.id.cb_address_default)).setChecked(true);
        run.server.answer("member/api/personal/address/add", J.q("{'code':1}"));
        // Snapshot of list loads so far: a successful add is expected to make the list reload,
        // which raises this count.
        int listLoads = count("member/api/personal/address/list");
        form.findViewById(R.id.btn_address_queding).performClick();
        run.settle();
        // A new address is sent with an empty addressId, the region as the three picked names
        // joined by spaces, and the checked box as isDefault=1.
        assertEquals("{addressId=, name=李四, phone=13900000002, address=中山路2号, addrs=江苏省 南京市 玄武区, isDefault=1}",
                params(run.server.last("member/api/personal/address/add")));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The reload is asynchronous, so the test waits for the count to pass the snapshot instead
        // of checking it once.
        AppRun.waitUntil(() -> count("member/api/personal/address/list") > listLoads);
    }

    @Test
    public void editThenDeleteAnAddress() {
        Activity list = openList();
        // 编辑 on the only row opens the form prefilled from that row's data.
        AppRun.tap(list.getWindow().getDecorView(), "编辑");
        Activity form = run.follow(list);
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_address_shouhuoren)).getText().toString());
        // The region label holds province, city and area only; the street stays in its own field.
        assertEquals("北京市 北京市 朝阳区", ((TextView) form.findViewById(R.id.tv_address_diqu)).getText().toString());
        assertTrue(((CheckBox) form.findViewById(R.id.cb_address_default)).isChecked());

        // The title's right-hand text deletes the address, but only after a confirmation dialog;
        // the answer is stubbed before the positive button sends the request.
        form.findViewById(R.id.title_right_tv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        run.server.answer("member/api/personal/address/delete", J.q("{'code':1}"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle();
        // The delete carries the id taken from the list answer.
        assertEquals("a1", run.server.last("member/api/personal/address/delete").param("addressId"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    /**
     * Counts logged requests whose path equals this one exactly, whatever their answer; zero when
     * there are none.
     */
    int count(String path) {
        return (int) run.server.requests().stream().filter(r -> r.apiPath.equals(path)).count();
    }

    /** The request's own parameters, without those every request carries. */
    static String params(apiserver.ApiServerStandIn.Request r) {
        // Form fields go in first and query parameters second, so a query value replaces a form
        // value of the same name in place; LinkedHashMap keeps insertion order, which fixes the
        // order of the compared string.
        java.util.Map<String, String> p = new java.util.LinkedHashMap<>(r.form);
        p.putAll(r.query);
        // Removing these shared keys leaves only what the screen itself set, so the expected
        // string does not depend on time, device, token or signature.
        for (String common : new String[]{"timestamp", "r", "deviceType", "device", "token", "appVersion", "sign"}) {
            p.remove(common);
        }
        return p.toString();
    }
}
