/*
 * Drives the vehicle-inspection exemption flow under Robolectric. The licence screen's button
 * starts the submit screen, whose form is filled in and submitted twice. The first submit uses a
 * registration date seven years back and must be refused with a toast. The second, five years
 * back, must start the success screen and leave a record in the StandIn server's store. setUp
 * points the submit activity's static CARSIX_YEARSAVE_URL at the StandIn server host, and tearDown
 * puts the saved value back so the static field does not carry over into other test classes.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.widget.Spinner;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.hrb_v2.activity.ExemptionOfVehicleInspectionSuccessActivity;
import com.briverex.hrbzwt.service.ServiceTests;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExemptionOfVehicleInspectionLicenceActivityTest {
    /**
     * Value of the static URL before setUp replaced it, restored in tearDown.
     */
    private String url;

    @Before
    public void setUp() {
        url = ExemptionOfVehicleInspectionSubmitActivity.CARSIX_YEARSAVE_URL;
        ExemptionOfVehicleInspectionSubmitActivity.CARSIX_YEARSAVE_URL = StandIn.server().host() + "/hbgweb/carsix_yearsave";
    }

    @After
    public void tearDown() {
        ExemptionOfVehicleInspectionSubmitActivity.CARSIX_YEARSAVE_URL = url;
    }

    /**
     * Shifts today by amount units of the given Calendar field and formats the result as
     * yyyy-MM-dd, so the dates stay relative to the day the test runs. For example,
     * date(Calendar.YEAR, -7) gives the same calendar day seven years earlier.
     */
    private static String date(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void theApplicationIsCheckedThenStored() {
        ExemptionOfVehicleInspectionLicenceActivity licence = ServiceTests.start(ExemptionOfVehicleInspectionLicenceActivity.class, new Intent());
        ServiceTests.click(licence, R.id.bt_blue2);
        ExemptionOfVehicleInspectionSubmitActivity a = ServiceTests.start(ExemptionOfVehicleInspectionSubmitActivity.class,
                Shadows.shadowOf(licence).getNextStartedActivity());
        ServiceTests.type(a, R.id.et_car_num, "12345");
        ServiceTests.type(a, R.id.et_vehicle_code, "LSVAB1234CD567890");
        ServiceTests.type(a, R.id.et_engine_code, "A12345");
        // Seven years back is the value the first submit must refuse; the toast asserted below
        // names the registration date as the reason.
        ServiceTests.type(a, R.id.et_regis_date, date(Calendar.YEAR, -7));
        // Twenty days after the run day, so this date moves with the clock like the registration
        // date does.
        ServiceTests.type(a, R.id.et_useful_date, date(Calendar.DAY_OF_MONTH, 20));
        ServiceTests.type(a, R.id.et_passenger_num, "5");
        ((Spinner) a.findViewById(R.id.sp_drive_area)).setSelection(2);
        ServiceTests.type(a, R.id.et_contact_person, "张三");
        ServiceTests.type(a, R.id.et_contact_phone, "13800000000");
        ServiceTests.type(a, R.id.et_post_addr, "南岗区学府路1号");
        ServiceTests.click(a, R.id.bt_blue2);
        assertEquals("注册登记日期不在六年以内", ShadowToast.getTextOfLatestToast());

        // Only the registration date changes between the two submits. Five years back passes, so
        // the same form now goes through.
        ServiceTests.type(a, R.id.et_regis_date, date(Calendar.YEAR, -5));
        ServiceTests.click(a, R.id.bt_blue2);
        // awaitStarted is used here, while the first hand-off read getNextStartedActivity at once,
        // because the success screen only starts after the save has gone through the server.
        assertEquals(ExemptionOfVehicleInspectionSuccessActivity.class.getName(),
                ServiceTests.awaitStarted(a).getComponent().getClassName());
        // The record is looked up by its stored plate, which carries a two-character prefix ahead
        // of the typed "12345".
        JsonObject stored = StandIn.server().store.find("service", "vehicle_applications",
                r -> "黑A12345".equals(r.get("carNumber").getAsString()));
        assertEquals("230103", stored.get("county").getAsString());
        assertEquals("LSVAB1234CD567890", stored.get("carSbm").getAsString());
    }
}
