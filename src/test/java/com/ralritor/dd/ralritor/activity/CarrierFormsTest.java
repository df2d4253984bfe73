/*
 * Tests the carrier registration hub and its three forms (carrier, car and driver) through the UI,
 * checking what each form sends to Backend and hands back to whoever opened it. hub logs in as the
 * carrier through CarrierListsTest.home, which also reseeds the backend; tap clicks and then runs
 * the main looper; pick sets a NumberPicker in the dialog that is showing; choose runs a
 * SearchListActivity pick screen and feeds its result back into the form with receiveResult,
 * because Robolectric does not pass results between activities by itself. tap and pick are also
 * used by CarrierListsTest.
 */
package com.ralritor.dd.ralritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralritor.dd.ralritor.AppTest;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

/** Registration as a carrier: the hub, the three forms, their pick screens and their checks. */
public class CarrierFormsTest extends AppTest {

    /**
     * Each call starts from the carrier's home page, which reseeds the backend, then opens the
     * register hub.
     */
    private ComprehensiveRegisterActivity hub() throws Exception {
        HomePageActivity home = CarrierListsTest.home();
        tap(home, R.id.home_register);
        return next(home, ComprehensiveRegisterActivity.class);
    }

    /** A click as the user makes it: ButterKnife's bound clicks wait for the next frame between two. */
    static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Each form test goes through a fresh hub, so its login and reseed happen here.
     */
    private <T extends Activity> T form(int id, Class<T> form) throws Exception {
        ComprehensiveRegisterActivity hub = hub();
        tap(hub, id);
        return next(hub, form);
    }

    /** Picks the option with the given text in the picker dialog that is showing. */
    static void pick(String option) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Finds the first NumberPicker in the dialog's view tree, since the picker sits inside the
        // dialog's own layout.
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The wheel's value is its minimum plus the option's index among the displayed texts; with
        // texts a, b, c and a minimum of 1, picking b sets 2.
        wheel.setValue(wheel.getMinValue() + Arrays.asList(wheel.getDisplayedValues()).indexOf(option));
        // The positive button applies the choice; running the looper afterwards lets the form's
        // field be updated before the test goes on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens a pick screen from the form, searches, taps the row with the name and hands the result back. */
    private void choose(Activity form, int field, Class<? extends SearchListActivity> screen, String keyword, String name) throws Exception {
        tap(form, field);
        // Peeking keeps the started intent in the queue, so next can still find the pick screen,
        // and the same intent later pairs the result with its request code.
        Intent request = shadowOf(form).peekNextStartedActivity();
        final SearchListActivity search = next(form, screen);
        final ListView list = (ListView) search.findViewById(R.id.search_list);
        // The list's first load sets the adapter, so searching before it would race that load.
        await(() -> list.getAdapter() != null);
        // With a keyword the search must narrow the list to one row; with null the first load is
        // used as it is.
        if (keyword != null) {
            type(search, R.id.search_keyword, keyword);
            tap(search, R.id.search_button);
            await(() -> list.getCount() == 1);
        }
        // Takes the last row whose item equals the name; the items compare equal to plain strings.
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                row = i;
            }
        }
        list.performItemClick(null, row, row);
        // Every pick screen answers with the SUBCONTRACTORS result code, checked before the result
        // is passed on to the form.
        assertEquals(RalriTorCodeConfig.SUBCONTRACTORS, shadowOf(search).getResultCode());
        shadowOf(form).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /**
     * Returns the first row of the table whose key has the value, or null when no row matches.
     */
    private static JSONObject row(String table, String key, String value) {
        for (Object o : Backend.table(table)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void theHubOpensTheThreeForms() throws Exception {
        ComprehensiveRegisterActivity hub = hub();
        assertEquals("综合登记", text(hub, R.id.title));
        // tap runs the looper after each click, which is what lets three entries be opened in a
        // row from the same hub.
        tap(hub, R.id.carrier);
        next(hub, AddCarrierActivity.class);
        tap(hub, R.id.car);
        next(hub, AddCarActivity.class);
        tap(hub, R.id.driver);
        next(hub, AddDriverActivity.class);
    }

    @Test
    public void aNewCarrierIsHandedBackToTheCarForm() throws Exception {
        AddCarActivity car = form(R.id.car, AddCarActivity.class);
        // The car form can create a carrier on the spot; the request intent is kept so the new
        // carrier can be handed back to the car form.
        tap(car, R.id.add_operator);
        Intent request = shadowOf(car).peekNextStartedActivity();
        final AddCarrierActivity form = next(car, AddCarrierActivity.class);
        tap(form, R.id.carrier_type);
        pick("个体车主");
        type(form, R.id.company_abbreviation, "周记运输");
        type(form, R.id.company_contact, "周明");
        type(form, R.id.company_phone, "13600000009");
        tap(form, R.id.commit);
        await(form::isFinishing);

        JSONObject partner = row("partners", "name", "周记运输");
        // The individual-owner type is stored as owner, the organization is o3 of the logged-in
        // carrier, and the unfilled full company name is left out.
        assertEquals("owner", partner.getString("type"));
        assertEquals("o3", partner.getString("organization_id"));
        assertNull(partner.get("company_full_name"));
        shadowOf(car).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The handed-back result fills the car form's operator field with the new carrier's short
        // name.
        assertEquals("周记运输", text(car, R.id.car_operator));
    }

    @Test
    public void thePickedCarrierTypeOutlivesARotation() throws Exception {
        CarrierListsTest.home();
        // The form is built with no intent and set up to resumed; recreate then stands for a
        // rotation, and the type is not picked again, so it must survive in the saved state.
        ActivityController<AddCarrierActivity> controller = Robolectric.buildActivity(AddCarrierActivity.class, null).setup();
        tap(controller.get(), R.id.carrier_type);
        pick("经纪人");
        final AddCarrierActivity form = controller.recreate().get();
        type(form, R.id.company_abbreviation, "吴记货运");
        type(form, R.id.company_contact, "吴刚");
        type(form, R.id.company_phone, "13600000010");
        tap(form, R.id.commit);
        await(form::isFinishing);
        assertEquals("agent", row("partners", "name", "吴记货运").getString("type"));
    }

    @Test
    public void aCarIsAddedBoundToItsMasterDriverAndShared() throws Exception {
        final AddCarActivity car = form(R.id.car, AddCarActivity.class);
        type(car, R.id.car_plate, "津C30003");
        tap(car, R.id.car_model);
        pick("厢式货车");
        type(car, R.id.car_load, "18.5");
        type(car, R.id.car_length, "9.60");
        tap(car, R.id.car_plate_type);
        pick("蓝色车牌");
        choose(car, R.id.car_operator, SearchSettlementActivity.class, null, "捷运物流");
        choose(car, R.id.master_driver, SearchDriverActivity.class, null, "钱五");
        choose(car, R.id.search_organization, SearchShareActivity.class, null, "中卡物流有限公司");
        tap(car, R.id.commit);
        await(car::isFinishing);

        JSONObject added = row("cars", "plate", "津C30003");
        // The picked labels are stored as codes: the chosen model as H02 and the blue plate as 2;
        // the operator is stored as organization p1, the master driver as uid d2, and the shared
        // organization o1 as the shares list.
        assertEquals("H02", added.getString("model"));
        assertEquals(2, added.getIntValue("plate_type"));
        assertEquals("18.5", added.getString("truck_load"));
        assertEquals("p1", added.getString("organization_id"));
        assertEquals("d2", added.getString("uid"));
        assertEquals(Arrays.asList("o1"), added.getJSONArray("shares"));
        // Sharing the car with another organization ends with its own success toast.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDriverIsAddedToTheCompanyAndFleetPicked() throws Exception {
        final AddDriverActivity driver = form(R.id.driver, AddDriverActivity.class);
        choose(driver, R.id.driver_company, SearchSubcontractorsActivity.class, null, "刘建国");
        // The fleet screen is searched with a one-character keyword that must narrow the list to
        // exactly the chosen fleet.
        choose(driver, R.id.convoy, SearchFleetActivity.class, "二", "二车队");
        tap(driver, R.id.driver_nature);
        pick("全职");
        type(driver, R.id.driver_name, "郑七");
        type(driver, R.id.phone_number, "13500000007");
        tap(driver, R.id.commit);
        await(driver::isFinishing);

        JSONObject added = row("drivers", "real_name", "郑七");
        // The picked company becomes original p2, the fleet f2, and the full-time label is stored
        // as full-time.
        assertEquals("p2", added.getString("original"));
        assertEquals("f2", added.getString("fleet_id"));
        assertEquals("full-time", added.getString("type"));
        // The driver form hands the new name back with the SUBCONTRACTORS result code, like the
        // pick screens.
        assertEquals("郑七", shadowOf(driver).getResultIntent().getStringExtra("name"));
        assertEquals(RalriTorCodeConfig.SUBCONTRACTORS, shadowOf(driver).getResultCode());
    }

    @Test
    public void theFormsCheckTheirFieldsBeforeSending() throws Exception {
        ComprehensiveRegisterActivity hub = hub();
        // Counted before any submit, so the checks below can be shown to send no request.
        int requests = Backend.log().size();
        // @NotEmpty: each required field shows its message, nothing is sent
        tap(hub, R.id.carrier);
        AddCarrierActivity carrier = next(hub, AddCarrierActivity.class);
        tap(carrier, R.id.commit);
        assertEquals("承运商不能为空", error(carrier, R.id.carrier_type));
        assertEquals("电话不能为空", error(carrier, R.id.company_phone));
        // An optional field is left without an error while the required ones show theirs.
        assertNull(error(carrier, R.id.company_email));
        tap(hub, R.id.driver);
        AddDriverActivity driver = next(hub, AddDriverActivity.class);
        tap(driver, R.id.commit);
        assertEquals("企业不能为空", error(driver, R.id.driver_company));
        assertEquals("手机不能为空", error(driver, R.id.phone_number));
        assertNull(error(driver, R.id.convoy));

        // load and length: at most two decimals once there is a point
        tap(hub, R.id.car);
        final AddCarActivity car = next(hub, AddCarActivity.class);
        // The other required fields get any text so that only the number checks on load and length
        // decide.
        for (int id : new int[]{R.id.car_plate, R.id.car_model, R.id.car_plate_type, R.id.car_operator}) {
            type(car, id, "x");
        }
        type(car, R.id.car_length, "9.6");
        // Length 9.6 has one decimal and passes, load 1.234 has three and brings the toast; 01.5
        // is stopped as well, since the request count is unchanged after it.
        type(car, R.id.car_load, "1.234");
        tap(car, R.id.commit);
        assertEquals("车长和载重填写两位小数", ShadowToast.getTextOfLatestToast());
        type(car, R.id.car_load, "01.5");
        tap(car, R.id.commit);
        assertEquals(requests, Backend.log().size());

        // a whole number skips the pattern; the server's refusal is shown
        type(car, R.id.car_load, "012");
        type(car, R.id.car_length, "13");
        tap(car, R.id.commit);
        await(() -> Backend.log().size() > requests);
        await(() -> "车牌号和车型不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(car.isFinishing());
    }

    private static String error(Activity activity, int id) {
        // getError is null for a field without an error, which is passed on as null so assertNull
        // can check it.
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
