/*
 * Connects the submit form's layout to its activity. The constructor finds each required view,
 * casts it to its field type, stores it on the activity and attaches debouncing click listeners to
 * eight views that call the matching handlers. Each view with a listener is also kept in a private
 * field. unbind must be called at most once; it nulls the activity's fields, detaches those
 * listeners and drops the target reference.
 */
package com.briverex.hrbzwt.service.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class ExemptionOfVehicleInspectionSubmitActivity_ViewBinding<T extends ExemptionOfVehicleInspectionSubmitActivity> implements Unbinder {
  protected T target;

  /**
   * These eight private View fields exist only so unbind can detach the listeners; four of them
   * belong to views that have no field on the activity.
   */
  private View ivCarVanView;

  private View etRegisDateView;

  private View etUsefulDateView;

  private View btBlue2View;

  private View ivEngineCodeView;

  private View ivRegisDateView;

  private View ivUsefulDateView;

  private View ivPassengerNumView;

  public ExemptionOfVehicleInspectionSubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or of another type, and
    // the quoted text names the field in the message, so binding never leaves a field silently
    // null.
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'tvVehicleType'", TextView.class);
    target.tvNumSheng = Utils.findRequiredViewAsType(source, R.id.tv_num_sheng, "field 'tvNumSheng'", TextView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", EditText.class);
    target.etVehicleCode = Utils.findRequiredViewAsType(source, R.id.et_vehicle_code, "field 'etVehicleCode'", EditText.class);
    View view;
    // For a view that has both a field and a handler, the view is fetched once, cast into the
    // field, remembered for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_car_van, "field 'ivCarVan' and method 'onIvCarVanClicked'");
    target.ivCarVan = Utils.castView(view, R.id.iv_car_van, "field 'ivCarVan'", ImageView.class);
    ivCarVanView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, which guards against a double tap running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCarVanClicked();
      }
    });
    // Bound as a TextView and clicked to open the shared date picker; onEtRegisDateClicked sets
    // currentmark to 0 first.
    view = Utils.findRequiredView(source, R.id.et_regis_date, "field 'etRegisDate' and method 'onEtRegisDateClicked'");
    target.etRegisDate = Utils.castView(view, R.id.et_regis_date, "field 'etRegisDate'", TextView.class);
    etRegisDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtRegisDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_useful_date, "field 'etUsefulDate' and method 'onEtUsefulDateClicked'");
    target.etUsefulDate = Utils.castView(view, R.id.et_useful_date, "field 'etUsefulDate'", TextView.class);
    etUsefulDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtUsefulDateClicked();
      }
    });
    target.etPassengerNum = Utils.findRequiredViewAsType(source, R.id.et_passenger_num, "field 'etPassengerNum'", EditText.class);
    target.spDriveArea = Utils.findRequiredViewAsType(source, R.id.sp_drive_area, "field 'spDriveArea'", Spinner.class);
    target.etContactPerson = Utils.findRequiredViewAsType(source, R.id.et_contact_person, "field 'etContactPerson'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    target.etPostAddr = Utils.findRequiredViewAsType(source, R.id.et_post_addr, "field 'etPostAddr'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    // The submit button routes to onBtBlue2Clicked, which validates the form and then posts it.
    view = Utils.findRequiredView(source, R.id.bt_blue2, "field 'btBlue2' and method 'onBtBlue2Clicked'");
    target.btBlue2 = Utils.castView(view, R.id.bt_blue2, "field 'btBlue2'", Button.class);
    btBlue2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtBlue2Clicked();
      }
    });
    target.etEngineCode = Utils.findRequiredViewAsType(source, R.id.et_engine_code, "field 'etEngineCode'", EditText.class);
    // These four hint icons are looked up only for their click handlers and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_engine_code, "method 'onIvEngineCodeClicked'");
    ivEngineCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvEngineCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_regis_date, "method 'onIvRegisDateClicked'");
    ivRegisDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvRegisDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_useful_date, "method 'onIvUsefulDateClicked'");
    ivUsefulDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvUsefulDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_passenger_num, "method 'onIvPassengerNumClicked'");
    ivPassengerNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPassengerNumClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views from the activity; handlers or validation must not run
    // after this point.
    target.tvVehicleType = null;
    target.tvNumSheng = null;
    target.etCarNum = null;
    target.etVehicleCode = null;
    target.ivCarVan = null;
    target.etRegisDate = null;
    target.etUsefulDate = null;
    target.etPassengerNum = null;
    target.spDriveArea = null;
    target.etContactPerson = null;
    target.etContactPhone = null;
    target.etPostAddr = null;
    target.tvTextNum = null;
    target.btBlue2 = null;
    target.etEngineCode = null;

    // Detaching each listener removes the anonymous classes' captured reference to target, so the
    // views stop holding the activity.
    ivCarVanView.setOnClickListener(null);
    ivCarVanView = null;
    etRegisDateView.setOnClickListener(null);
    etRegisDateView = null;
    etUsefulDateView.setOnClickListener(null);
    etUsefulDateView = null;
    btBlue2View.setOnClickListener(null);
    btBlue2View = null;
    ivEngineCodeView.setOnClickListener(null);
    ivEngineCodeView = null;
    ivRegisDateView.setOnClickListener(null);
    ivRegisDateView = null;
    ivUsefulDateView.setOnClickListener(null);
    ivUsefulDateView = null;
    ivPassengerNumView.setOnClickListener(null);
    ivPassengerNumView = null;

    this.target = null;
  }
}
