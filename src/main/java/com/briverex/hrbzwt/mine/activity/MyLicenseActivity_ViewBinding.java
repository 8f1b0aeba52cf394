/*
 * Looks up each required view in a layout root and assigns it to the matching field of a
 * MyLicenseActivity, then clears those fields again on unbind. The constructor does all lookups in
 * one pass, and unbind undoes them field by field before dropping the target reference, so a
 * second unbind call fails at once. Utils.findRequiredViewAsType throws if an id is missing or the
 * found view is not of the given class, so the layout must contain every listed id with the
 * matching widget type.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class MyLicenseActivity_ViewBinding<T extends MyLicenseActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; it is non-null from construction until the first
     * unbind, and its null value is what marks the bindings as already cleared.
     */
    protected T target;

    /**
     * source is the root view searched for every id; the quoted text in each call only names the
     * field in the error thrown when a lookup fails.
     */
    public MyLicenseActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each call finds the view by id and casts it to the class given last, e.g. iv_back_kt
        // must be an ImageView or this line throws.
        target.ivBackKt = Utils.findRequiredViewAsType(source, R.id.iv_back_kt, "field 'ivBackKt'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlMarriageCertificate = Utils.findRequiredViewAsType(source, R.id.rl_marriage_certificate, "field 'rlMarriageCertificate'", RelativeLayout.class);
        target.tvMarriageCertificate = Utils.findRequiredViewAsType(source, R.id.tv_marriage_certificate, "field 'tvMarriageCertificate'", TextView.class);
        target.rlIdCard = Utils.findRequiredViewAsType(source, R.id.rl_id_card, "field 'rlIdCard'", RelativeLayout.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
        target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tvBusinessLicense'", TextView.class);
        target.rl_business = Utils.findRequiredViewAsType(source, R.id.rl_business, "field 'rl_business'", RelativeLayout.class);
        target.tvHygienicLicense = Utils.findRequiredViewAsType(source, R.id.tv_hygienic_license, "field 'tvHygienicLicense'", TextView.class);
        // These four authentication views use ids without a type prefix yet are still cast to
        // TextView, so the widget in the layout must be a TextView or construction throws.
        target.tvauthenticationMarriage = Utils.findRequiredViewAsType(source, R.id.authentication_marriage, "field 'tvauthenticationMarriage'", TextView.class);
        target.tvauthenticationIdCard = Utils.findRequiredViewAsType(source, R.id.authentication_id_card, "field 'tvauthenticationIdCard'", TextView.class);
        target.tvauthenticationBusiness = Utils.findRequiredViewAsType(source, R.id.authentication_business, "field 'tvauthenticationBusiness'", TextView.class);
        target.tvauthenticationHygienic = Utils.findRequiredViewAsType(source, R.id.authentication_hygienic, "field 'tvauthenticationHygienic'", TextView.class);
        target.rlDriversLicense = Utils.findRequiredViewAsType(source, R.id.rl_Drivers_license, "field 'rlDriversLicense'", RelativeLayout.class);
        target.rlDrivingLicence = Utils.findRequiredViewAsType(source, R.id.rl_driving_licence, "field 'rlDrivingLicence'", RelativeLayout.class);
        target.rlWaterRate = Utils.findRequiredViewAsType(source, R.id.rl_water_rate, "field 'rlWaterRate'", RelativeLayout.class);
        target.rlGasFee = Utils.findRequiredViewAsType(source, R.id.rl_gas_fee, "field 'rlGasFee'", RelativeLayout.class);
        target.rlElectricCharge = Utils.findRequiredViewAsType(source, R.id.rl_electric_charge, "field 'rlElectricCharge'", RelativeLayout.class);
        target.rlBirthCertificate = Utils.findRequiredViewAsType(source, R.id.rl_birth_certificate, "field 'rlBirthCertificate'", RelativeLayout.class);
        target.rlAccumulationFund = Utils.findRequiredViewAsType(source, R.id.rl_accumulation_fund, "field 'rlAccumulationFund'", RelativeLayout.class);
        target.rlEResidency = Utils.findRequiredViewAsType(source, R.id.rl_e_Residency, "field 'rlEResidency'", RelativeLayout.class);
        target.rlHygienicLicense = Utils.findRequiredViewAsType(source, R.id.rl_hygienic_license, "field 'rlHygienicLicense'", RelativeLayout.class);
        target.rlIndividualIncomeTax = Utils.findRequiredViewAsType(source, R.id.rl_individual_income_tax, "field 'rlIndividualIncomeTax'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the null check and all the clearing below work on the same
        // reference.
        T target = this.target;
        // A second call to unbind lands here, because the first call sets target to null at the
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field releases the view references so the activity no longer points into
        // its layout after unbind; the order of these assignments does not matter.
        target.ivBackKt = null;
        target.tvTitle = null;
        target.rlMarriageCertificate = null;
        target.tvMarriageCertificate = null;
        target.rlIdCard = null;
        target.tvIdCard = null;
        target.tvBusinessLicense = null;
        target.rl_business = null;
        target.tvHygienicLicense = null;
        target.tvauthenticationMarriage = null;
        target.tvauthenticationIdCard = null;
        target.tvauthenticationBusiness = null;
        target.tvauthenticationHygienic = null;
        target.rlDriversLicense = null;
        target.rlDrivingLicence = null;
        target.rlWaterRate = null;
        target.rlGasFee = null;
        target.rlElectricCharge = null;
        target.rlBirthCertificate = null;
        target.rlAccumulationFund = null;
        target.rlEResidency = null;
        target.rlHygienicLicense = null;
        target.rlIndividualIncomeTax = null;

        // Done last, after every field is cleared, so a later unbind call hits the null check
        // instead of clearing again.
        this.target = null;
    }
}
