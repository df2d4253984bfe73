/*
 * Covers the driver's company screens: applying to join a private company and cancelling,
 * detaching from an affiliated company, and searching for and applying to an affiliation. Each
 * test logs in as a given driver and walks the screens with AppTest's click, type, next and await
 * helpers. It then checks both the texts shown and the driver-to-organization row in the backend's
 * shareDrivers table, found through tie. Backend.reset runs before each test, so a tie one test
 * adds, changes or removes never reaches the next.
 */
package com.ralritor.dd.ralritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ralritor.dd.ralritor.AppTest;
import com.ralritor.dd.ralritor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Issue 6, jobs 5 and 6: the private company and the affiliated (挂靠) companies. */
public class CompanyTest extends AppTest {

    @Before
    public void reseed() throws Exception {
        // Reseeding before every test is what lets each test assume the starting ties, such as u2
        // having none with o2.
        Backend.reset();
    }

    /** The driver's tie to the organization, as the stand-in holds it. */
    private static JSONObject tie(String uid, String org) {
        // Scans the rows in order and returns the first one that matches both uid and
        // organization_id. Null means no such tie exists, which the cancel check relies on.
        for (Object row : Backend.table("shareDrivers")) {
            JSONObject tie = (JSONObject) row;
            if (uid.equals(tie.getString("uid")) && org.equals(tie.getString("organization_id"))) {
                return tie;
            }
        }
        return null;
    }

    private static void tapRow(Activity activity, int list, int position) throws Exception {
        final ListView view = (ListView) activity.findViewById(list);
        // The list fills from an asynchronous reply, so this waits until a row exists at that
        // position before clicking it.
        await(() -> view.getCount() > position);
        // The row view is built from the adapter so the click handler gets a real view. The
        // position is passed as both position and id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    private static CompanyActivity company(HomePageActivity home) throws Exception {
        click(home, R.id.home_company);
        final CompanyActivity company = next(home, CompanyActivity.class);
        // The company screen counts as loaded once its type label has text, since callers assert
        // on that label right away.
        await(() -> text(company, R.id.company_name_type).length() > 0);
        return company;
    }

    @Test
    public void driverAppliesToJoinACompanyAndCancels() throws Exception {
        // This driver starts with no company, so the screen shows the not-joined label and a
        // placeholder name.
        final CompanyActivity company = company(login("13800000002", "123456"));
        assertEquals("您还没有加入公司", text(company, R.id.company_name_type));
        assertEquals("无", text(company, R.id.company_name));
        click(company, R.id.company_head_img);
        // The head image starts the next screen asynchronously, so the test waits until a start is
        // recorded before next picks it up.
        await(() -> shadowOf(company).peekNextStartedActivity() != null);

        final AddCompanyActivity add = next(company, AddCompanyActivity.class);
        type(add, R.id.add_company_search, "顺达");
        click(add, R.id.add_company_search_button);
        tapRow(add, R.id.add_company_list, 0);
        final CompanyInfoActivity info = next(add, CompanyInfoActivity.class);
        await(() -> "顺达运输有限公司".equals(text(info, R.id.companyInfo_name)));

        // The same button toggles. The first click files the application and turns the button into
        // its cancel label, with a notice naming the company.
        click(info, R.id.companyInfo_button);
        await(() -> "取消申请加入该公司".equals(text(info, R.id.companyInfo_button)));
        assertEquals("您的申请已发送给顺达运输有限公司请耐心等待", text(info, R.id.companyInfo_toastName));
        // The application is stored as a tie between u2 and o2 with status apply and kind private.
        assertEquals("apply", tie("u2", "o2").getString("status"));
        assertEquals("private", tie("u2", "o2").getString("kind"));

        // Clicking again cancels. The notice is hidden and the tie row is removed outright, not
        // just marked.
        click(info, R.id.companyInfo_button);
        await(() -> "申请加入该公司".equals(text(info, R.id.companyInfo_button)));
        assertEquals(View.GONE, info.findViewById(R.id.companyInfo_toast).getVisibility());
        assertNull(tie("u2", "o2"));
    }

    @Test
    public void driverDetachesFromAnAffiliatedCompany() throws Exception {
        // Driver u1 starts inside a company and already affiliated with o2.
        final CompanyActivity company = company(login("13800000001", "123456"));
        assertEquals("中卡物流有限公司", text(company, R.id.company_name));
        assertEquals("已加入公司", text(company, R.id.company_name_type));
        click(company, R.id.company_fleetCompany);

        final CallCompanyActivity list = next(company, CallCompanyActivity.class);
        tapRow(list, R.id.call_company_list, 0);
        // The add button stays hidden for a driver who already has an affiliation.
        assertEquals(View.GONE, list.findViewById(R.id.call_company_add).getVisibility());
        final CallCompanyInformationActivity detail = next(list, CallCompanyInformationActivity.class);
        assertEquals("顺达运输有限公司", text(detail, R.id.add_call_companyinfo_name));
        assertEquals("顺达运输", text(detail, R.id.add_call_companyinfo_ashort));
        click(detail, R.id.add_call_companyinfo_button);
        // Detaching asks for confirmation in a dialog. Confirming sends the request, and the
        // detail screen finishes once the reply arrives.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.equipment_alert_dialog_tooltip_confirm).performClick();
        await(detail::isFinishing);
        // Detaching keeps the tie but changes its status to applyOut.
        assertEquals("applyOut", tie("u1", "o2").getString("status"));
    }

    @Test
    public void driverWithoutAffiliationSearchesAndApplies() throws Exception {
        final CompanyActivity company = company(login("13800000002", "123456"));
        click(company, R.id.company_fleetCompany);
        final CallCompanyActivity list = next(company, CallCompanyActivity.class);
        // For u2, who has no affiliation, the add button turns visible only after the list reply
        // arrives.
        await(() -> list.findViewById(R.id.call_company_add).getVisibility() == View.VISIBLE);
        click(list, R.id.call_company_add);

        final AddCallCompanyActivity add = next(list, AddCallCompanyActivity.class);
        type(add, R.id.add_call_company_search, "远航");
        click(add, R.id.add_call_company_search_button);
        tapRow(add, R.id.add_call_company_list, 0);
        // a search that finds nothing says so
        type(add, R.id.add_call_company_search, "不存在的公司");
        click(add, R.id.add_call_company_search_button);
        await(() -> "没有找到该公司".equals(ShadowToast.getTextOfLatestToast()));
        // The info screen started by the earlier row tap is the one next picks up, since the
        // failed search starts no screen.
        final CallCompanyInfoActivity info = next(add, CallCompanyInfoActivity.class);
        await(() -> "远航车队".equals(text(info, R.id.call_company_info_name)));
        click(info, R.id.call_company_info_button);
        await(() -> info.findViewById(R.id.call_company_info_toast).getVisibility() == View.VISIBLE);
        // An affiliation application is stored with kind alongside, unlike the private kind used
        // when joining a company.
        assertEquals("alongside", tie("u2", "o3").getString("kind"));
        assertEquals("apply", tie("u2", "o3").getString("status"));
    }
}
