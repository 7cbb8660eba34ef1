/*
 * Butter Knife view binding for ConsumableInventoryDetail. The constructor finds each required
 * view by id in the source view and assigns it to the matching fragment field, failing with the
 * quoted field description if one is missing. It also routes photo clicks to the fragment's
 * onClick. unbind reverses this: it nulls every bound field, detaches the click listener and
 * clears the target, so a second unbind throws.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class ConsumableInventoryDetail_ViewBinding<T extends ConsumableInventoryDetail> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View photoView;

    @UiThread
    public ConsumableInventoryDetail_ViewBinding(final T target, View source) {
        this.target = target;

        // The photo is looked up with findRequiredView rather than by type because it also needs a
        // click listener, then cast separately.
        View view = Utils.findRequiredView(source, R.id.fr_consumables_inventory_detail_photo, "field 'photo' and method 'onClick'");
        target.photo = Utils.castView(view, R.id.fr_consumables_inventory_detail_photo, "field 'photo'", ImageView.class);
        photoView = view;
        // DebouncingOnClickListener filters repeated quick clicks, so rapid taps open the preview
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.txt = Utils.findRequiredViewAsType(source, R.id.fr_consumables_inventory_detail_tv, "field 'txt'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.fr_consumables_inventory_detail_name, "field 'name'", TextView.class);
        target.spec = Utils.findRequiredViewAsType(source, R.id.fr_consumables_inventory_detail_spec, "field 'spec'", TextView.class);
        target.unit = Utils.findRequiredViewAsType(source, R.id.fr_consumables_inventory_detail_unit, "field 'unit'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.fr_consumables_inventory_detail_code, "field 'code'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.fr_consumables_inventory_detail_date, "field 'date'", TextView.class);
        target.countKey = Utils.findRequiredViewAsType(source, R.id.fr_consumables_inventory_detail_countkey, "field 'countKey'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.fr_consumables_inventory_detail_count, "field 'count'", TextView.class);
        target.rlcb = Utils.findRequiredViewAsType(source, R.id.fr_consumables_inventory_detail_rlcb, "field 'rlcb'", RelativeLayout.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_report_rb, "field 'radiogroup'", RadioGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_consumables_inventory_detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so this second call fails instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.photo = null;
        target.txt = null;
        target.name = null;
        target.spec = null;
        target.unit = null;
        target.code = null;
        target.date = null;
        target.countKey = null;
        target.count = null;
        target.rlcb = null;
        target.radiogroup = null;
        target.recyclerView = null;

        // Removing the listener drops its reference to the fragment held by the photo view.
        photoView.setOnClickListener(null);
        photoView = null;

        this.target = null;
    }
}
