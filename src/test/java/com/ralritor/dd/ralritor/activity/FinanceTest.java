/*
 * Drives the factoring screens under Robolectric against the Backend tables. It covers logging in,
 * the account's three tabbed contract lists, opening a contract, picking waybills and a product to
 * apply, creating the agreement, and a statement's other costs. Most tests reach their screen
 * through account() or apply(), which chain login, clicks and next(), then wait for row counts
 * before asserting. Replies arrive asynchronously, so steps that need one call settle(), which
 * waits for the progress dialog to go, or press(), which idles the main looper after a click.
 * Backend.reset runs before each test and settle after it, so neither a data change nor a late
 * reply crosses tests.
 */
package com.ralritor.dd.ralritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralritor.dd.ralritor.AppTest;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.CreateAgreement;
import com.ralritor.dd.ralritor.entity.FinancealProduct;
import com.ralritor.dd.ralritor.utils.Http;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** The factoring account: its tabs, a contract, early settlement, the new contract, other costs. */
public class FinanceTest extends AppTest {
    // the early-settlement rows of u1 (stubs/data/finance.json), in order
    private static final int W1 = 0, W2 = 1, OTHER_PLATE = 2, NO_PLATE = 3, ZERO_TOTAL = 4;

    @Before
    public void reseed() throws Exception {
        // Cancels and creations change the tables (fc2 becomes abolished, fc13 is added), so the
        // row counts the tests wait for, such as three waiting contracts, hold only after this
        // reset.
        Backend.reset();
    }

    /** No reply may reach the next test, whose app is another. */
    @After
    public void quiet() throws Exception {
        settle();
    }

    @Test
    public void accountListsTheContractsOfEachTabAndOpensOne() throws Exception {
        AmountAccountAcitivity account = account();
        PullToRefreshListView waiting = list(account, R.id.waiteffect_list);
        // The waiting tab loads as the account opens; the other lists are looked up only after
        // tab() has switched the pager to them.
        await(() -> rows(waiting) == 3);
        assertEquals("待确权并担保", rowText(waiting, 0, R.id.billdata_type));
        tab(account, 1);
        PullToRefreshListView loans = list(account, R.id.waitloan_list);
        await(() -> rows(loans) == 2);
        assertEquals("高风险", rowText(loans, 0, R.id.billdata_sign_risk));
        tab(account, 2);
        PullToRefreshListView over = list(account, R.id.over_list);
        await(() -> rows(over) == 5);
        // a second page holds nothing more, and the pull ends
        assertTrue(over.pullUpToRefresh());
        // The pull has to end with isRefreshing false even though the extra page added nothing,
        // and the count then stays at five.
        await(() -> !over.isRefreshing());
        assertEquals(5, rows(over));
        // Row 1 of the loans tab, counted past the list's header views, is the contract whose id
        // fc4 is handed to the started activity.
        tapRow(loans, 1);
        assertEquals("fc4", shadowOf(account).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void leavingTheAccountBeforeATabsContractsArriveIsQuiet() throws Exception {
        HomePageActivity home = login("13800000001", "123456");
        click(home, R.id.home_finance_account);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Each pass builds a fresh account from the same intent and destroys it while a load is
        // pending: on pass 0 the first tab's own load, on passes 1 and 2 the load started by
        // switching tabs after the first one settled; the settle after destroy lets the reply
        // reach a dead activity, and the test passes if nothing throws.
        for (int page = 0; page < 3; page++) {
            ActivityController<AmountAccountAcitivity> account = Robolectric.buildActivity(AmountAccountAcitivity.class, intent).setup();
            if (page > 0) {
                settle();
                tab(account.get(), page);
            }
            account.pause().stop().destroy();
            settle();
        }
    }

    @Test
    public void aPulledListEmptiesAtOnceAndAFailedLoadSaysWhy() throws Exception {
        AmountAccountAcitivity account = account();
        // Copies the session headers before clearing them, because Http.headers is the shared list
        // the requests send; the copy is put back after each refused pull.
        List<Header> token = new ArrayList<>(Http.headers);
        int[][] tabs = {{R.id.waiteffect_list, 3}, {R.id.waitloan_list, 2}, {R.id.over_list, 5}};
        for (int page = 0; page < 3; page++) {
            tab(account, page);
            final PullToRefreshListView list = list(account, tabs[page][0]);
            final int rows = tabs[page][1];
            await(() -> rows(list) == rows);
            // the server no longer takes the session
            Http.headers.clear();
            ShadowToast.reset();
            assertTrue(list.pullDownToRefresh());
            // a tap on a row still drawn before the reply comes
            touch(list.getChildAt(1));
            // Idling half a second lets the touch and the pending request run on the main looper
            // before waiting for the pull to end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            await(() -> !list.isRefreshing());
            // The refused reply shows the login toast and leaves zero rows, not the rows from
            // before the pull.
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(0, rows(list));
            // With the copied headers restored, the next pull loads the full tab again, so each
            // page ends the loop as it began.
            Http.headers.addAll(token);
            assertTrue(list.pullDownToRefresh());
            await(() -> rows(list) == rows);
        }
    }

    @Test
    public void pendingContractShowsItsFiguresAndItsCancelMovesItToTheEndedTab() throws Exception {
        AmountAccountAcitivity account = account();
        PullToRefreshListView waiting = list(account, R.id.waiteffect_list);
        await(() -> rows(waiting) == 3);
        tapRow(waiting, 1);
        AgreementActivity agreement = next(account, AgreementActivity.class);
        await(() -> text(agreement, R.id.agreement_commission).endsWith("元"));
        assertEquals("待审核完善", text(agreement, R.id.agreement_type));
        // fc2: 3000 through 中卡月息贷 (1.2%/month, 20% kept back), from 2026-11-02 to the billing day
        long days = ChronoUnit.DAYS.between(LocalDate.of(2026, 11, 2), LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(11));
        // Only 2400 of the 3000 is lent, since 20% is kept back, so interest is 2400 × 0.012 per
        // 30 days; for 60 days that is 28.8 × 2 = 57.60 元.
        assertEquals("预计利息  " + money(2400 * 0.012 * days / 30) + "元", text(agreement, R.id.agreement_interest));
        // its row's fee: the interest, the commission (0.4%) and the service (0.2%)
        assertEquals("费用：" + money(2400 * 0.012 * days / 30 + 9.6 + 4.8) + "元", rowText(waiting, 1, R.id.billdata_interest));
        // The commission is 0.4% of 2400, i.e. 9.60, and the 0.2% service is 4.80, so the row fee
        // above is the interest plus 14.40.
        assertEquals("佣金  9.60元", text(agreement, R.id.agreement_commission));
        assertEquals("2400.00元", text(agreement, R.id.agreement_loan));
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.cance_agreement_commit).getVisibility());

        // Pressing cancel finishes the screen once the Backend has marked fc2 abolished.
        press(agreement, R.id.cance_agreement_commit);
        await(agreement::isFinishing);
        assertEquals("abolished", Backend.find("factoringcontracts", "fc2").getString("status"));
        // The account list does not change by itself; only a pull reloads it, after which waiting
        // drops from three to two and the ended tab grows from five to six.
        assertTrue(waiting.pullDownToRefresh());
        await(() -> !waiting.isRefreshing());
        assertEquals(2, rows(waiting));
        tab(account, 2);
        PullToRefreshListView over = list(account, R.id.over_list);
        await(() -> rows(over) == 6);
    }

    @Test
    public void applyingForTwoWaybillsOfOnePlateHandsOnTheProductAndTheInterest() throws Exception {
        ApplyRetainageActivity apply = apply();
        CreateAgreement agreement = agreementFor(apply);
        // The ids of the picked rows are joined with a comma in tap order, and both belong to car
        // c1.
        assertEquals("w1,w2", agreement.getIds());
        assertEquals("f1", agreement.getId());
        assertEquals("c1", agreement.getCar_id());
        // The two waybills' totals make the 8000 applied for, while 7200 is the principal the
        // first offered product, f1, lends on it.
        assertEquals(8000, agreement.getApplication_amount(), 0.001);
        assertEquals(7200, agreement.getPrincipal_summary(), 0.001);
        assertTrue(agreement.getInterest() > 0);
        assertEquals("利息:" + money(agreement.getInterest()) + "元", text(apply, R.id.retainage_interest));
        // The end date is ten days from today, as a plain ISO date string.
        assertEquals(LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(10).toString(), agreement.getEnd_date());
    }

    @Test
    public void creatingTheAgreementStoresItAndListsItAsWaitingForEffect() throws Exception {
        ApplyRetainageActivity apply = apply();
        CreateAgreement agreement = agreementFor(apply);
        // next() can still take the create screen here because agreementFor only peeked at the
        // started intent.
        CreatAgreementActivity create = next(apply, CreatAgreementActivity.class);
        assertEquals("7200.00元", text(create, R.id.create_agreement_loan));
        press(create, R.id.create_agreement_commit);
        await(create::isFinishing);
        // The new contract gets the id fc13 and keeps both waybills in order, the product f1, the
        // payer o1 and the status created.
        JSONObject contract = Backend.find("factoringcontracts", "fc13");
        assertEquals(Arrays.asList("w1", "w2"), contract.getJSONArray("waybill_ids"));
        assertEquals("f1", contract.getString("factoring_id"));
        assertEquals("o1", contract.getString("payer"));
        assertEquals("created", contract.getString("status"));
        // After the commit the account opens again and lists the new contract first of four, with
        // the code the agreement carried.
        AmountAccountAcitivity account = next(create, AmountAccountAcitivity.class);
        PullToRefreshListView waiting = list(account, R.id.waiteffect_list);
        await(() -> rows(waiting) == 4);
        assertEquals("协议编号：" + agreement.getCode(), rowText(waiting, 0, R.id.billdata_code));
        assertEquals("待生效", rowText(waiting, 0, R.id.billdata_type));
    }

    @Test
    public void otherCostsListTheServiceChargesOfTheStatement() throws Exception {
        login("13800000001", "123456");
        // The statement id goes straight to the costs screen, whose four rows each show a charge's
        // title, its negative amount and its plate.
        OtherCostsDetailsActivity costs = start(OtherCostsDetailsActivity.class, new Intent().putExtra("statement_id", "st1"));
        ListView list = (ListView) costs.findViewById(R.id.cost_list);
        await(() -> rows(list) == 4);
        assertEquals("服务费用-平台服务费", rowText(list, 0, R.id.title));
        assertEquals("-120.50", rowText(list, 0, R.id.pay));
        assertEquals("京A12345", rowText(list, 0, R.id.plate));
    }

    /** Rows without a plate, with no positive total, or of another plate than the picked ones cannot be picked. */
    @Test
    public void rowSelectability() throws Exception {
        ApplyRetainageActivity apply = apply();
        ListView list = (ListView) apply.findViewById(R.id.retainage_list);
        // Neither refused tap changes the count, since a refused row is never added.
        for (int row : new int[]{NO_PLATE, ZERO_TOTAL}) {
            tapRow(list, row);
            assertEquals("运单不可选", ShadowToast.getTextOfLatestToast());
            assertEquals("已选(0)", text(apply, R.id.select_count_all));
        }
        // Once W1 is picked, its plate is the only one allowed, so OTHER_PLATE is refused and the
        // count stays at one.
        tapRow(list, W1);
        ShadowToast.reset();
        tapRow(list, OTHER_PLATE);
        assertEquals("运单不可选", ShadowToast.getTextOfLatestToast());
        assertEquals("已选(1)", text(apply, R.id.select_count_all));
        // Tapping W1 again drops it, and with nothing picked OTHER_PLATE can be picked; the amount
        // becomes its own 2600.00.
        tapRow(list, W1);
        tapRow(list, OTHER_PLATE);
        assertEquals("已选(1)", text(apply, R.id.select_count_all));
        assertEquals("2600.00元", text(apply, R.id.agreement_amount));
    }

    /** The commit needs a product, an amount in the bounds the product was offered for, and the interest. */
    @Test
    public void commitChecks() throws Exception {
        ApplyRetainageActivity apply = apply();
        ListView list = (ListView) apply.findViewById(R.id.retainage_list);
        // With nothing picked, the product check fails first.
        press(apply, R.id.retainage_commit);
        assertEquals("请选择一款金融产品", ShadowToast.getTextOfLatestToast());
        // 4800 is offered 中卡月息贷 (5000~200000 less its 20% kept back), and may be committed
        tapRow(list, W2);
        settle();
        AlertDialog products = pickProduct(apply, 2);
        shadowOf(products).clickOnItem(1);
        // The interest is asked for when the product is chosen, and a commit before its reply is
        // refused with a wait message and starts nothing.
        press(apply, R.id.retainage_commit);
        assertEquals("正在计算利息，请稍候", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(apply).getNextStartedActivity());
        // After settle the interest has arrived, so the same commit starts the create screen.
        settle();
        press(apply, R.id.retainage_commit);
        assertEquals(CreatAgreementActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        // 3200 is below 4000
        tapRow(list, W2);
        tapRow(list, W1);
        settle();
        assertEquals(apply.getResources().getColor(R.color.tomatoTwo), ((TextView) apply.findViewById(R.id.agreement_quota)).getCurrentTextColor());
        press(apply, R.id.retainage_commit);
        assertEquals("申请金额不在可放款范围内", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(apply).getNextStartedActivity());
    }

    /** The principal is due the loan term after the end date, counted in the term's unit. */
    @Test
    public void principalDateByLoanTermUnit() {
        // Thirty days are counted one by one from the end date.
        assertEquals("2027-03-02", principalDate("day", 30));
        // One month from the last day of a 31-day month lands on the last day of the shorter
        // month, not in the month after it.
        assertEquals("2027-02-28", principalDate("month", 1));
        // A year keeps the day and the month.
        assertEquals("2028-01-31", principalDate("year", 1));
    }

    /**
     * Builds an agreement with a fixed end date, no retainages and a product whose loan term has
     * the given unit and value, with the rate held fixed. It then starts the create screen with it
     * as the entity extra and returns that screen's principalDate.
     */
    private String principalDate(String unit, int value) {
        CreateAgreement agreement = new CreateAgreement();
        agreement.setEnd_date("2027-01-31");
        agreement.setRetainages(new ArrayList<>());
        agreement.setFinancealProduct(JSON.parseObject("{\"name\":\"p\",\"content\":{\"loan_rate\":{\"unit\":\"day\",\"value\":0.05},"
                + "\"loan_term\":{\"unit\":\"" + unit + "\",\"value\":" + value + "}}}", FinancealProduct.class));
        return start(CreatAgreementActivity.class, new Intent().putExtra("entity", agreement)).principalDate();
    }

    /**
     * Logs in, taps the finance entry on the home page and returns the account screen that entry
     * starts.
     */
    private AmountAccountAcitivity account() throws Exception {
        HomePageActivity home = login("13800000001", "123456");
        click(home, R.id.home_finance_account);
        return next(home, AmountAccountAcitivity.class);
    }

    /**
     * Waits for the waiting tab's three rows before pressing apply, then for the six waybill rows
     * whose order the row constants name.
     */
    private ApplyRetainageActivity apply() throws Exception {
        AmountAccountAcitivity account = account();
        PullToRefreshListView waiting = list(account, R.id.waiteffect_list);
        await(() -> rows(waiting) == 3);
        press(account, R.id.apply_retainage);
        ApplyRetainageActivity apply = next(account, ApplyRetainageActivity.class);
        ListView list = (ListView) apply.findViewById(R.id.retainage_list);
        await(() -> rows(list) == 6);
        return apply;
    }

    /** Picks w1 and w2 and the first product offered, and commits: the agreement handed on. */
    private CreateAgreement agreementFor(ApplyRetainageActivity apply) throws Exception {
        ListView list = (ListView) apply.findViewById(R.id.retainage_list);
        tapRow(list, W1);
        tapRow(list, W2);
        settle();
        shadowOf(pickProduct(apply, 2)).clickOnItem(0);
        settle();
        press(apply, R.id.retainage_commit);
        // peekNextStartedActivity leaves the intent queued, so a caller can still take the create
        // screen with next afterwards.
        Intent intent = shadowOf(apply).peekNextStartedActivity();
        return (CreateAgreement) intent.getSerializableExtra("entity");
    }

    /** A click through ButterKnife, which takes no further click until the main looper has run. */
    private static void press(Activity activity, int id) {
        click(activity, id);
        // Idling runs the posted work, so the next press on the same screen is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the product chooser and checks how many products it offers before returning it for a
     * click on one item.
     */
    private static AlertDialog pickProduct(ApplyRetainageActivity apply, int offered) {
        press(apply, R.id.retainage_financeal_product);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(offered, dialog.getListView().getAdapter().getCount());
        return dialog;
    }

    /** Waits until the request under way (its progress HUD showing) has been answered. */
    private static void settle() throws Exception {
        await(() -> {
            // A null dialog means none has been shown yet; otherwise the latest dialog is the one
            // whose hiding counts as the answer.
            Dialog hud = ShadowDialog.getLatestDialog();
            return hud == null || !hud.isShowing();
        });
    }

    /**
     * Page 0 holds the waiting contracts, 1 the loans and 2 the ended ones, the same order as the
     * lists each test looks up.
     */
    private static void tab(AmountAccountAcitivity account, int page) {
        ((ViewPager) account.findViewById(R.id.amount_pager)).setCurrentItem(page);
    }

    /** A finger's tap on the middle of a view of a list. */
    private static void touch(View row) {
        // getLeft and getTop are relative to the parent, so the point is in the parent's
        // coordinates and the events go to the parent.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Down and up share a start time, and the up follows 50 ms later, short of a long press.
        long now = SystemClock.uptimeMillis();
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static PullToRefreshListView list(Activity activity, int id) {
        return (PullToRefreshListView) activity.findViewById(id);
    }

    private static int rows(ListView list) {
        // Header views such as the pull list's own are in the adapter's count, so they are
        // subtracted: one header and three contracts give 3. With no adapter yet, the list counts
        // as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private static String rowText(ListView list, int row, int id) {
        // Asks the adapter for a fresh view of the row, so the text can be read even when the row
        // is not on screen; the index is shifted past the headers.
        View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void tapRow(ListView list, int row) {
        // The row is shifted past the headers, and the same position also serves as the item id.
        int position = row + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String money(double value) {
        // Two decimals with no grouping and at least one integer digit, so 9.6 gives "9.60" and
        // 0.5 gives "0.50"; DecimalFormat rounds halves to even by default.
        return new DecimalFormat("######0.00").format(value);
    }
}
