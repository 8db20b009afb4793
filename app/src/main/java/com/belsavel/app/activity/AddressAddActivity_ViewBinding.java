/*
 * Connects an AddressAddActivity instance to its inflated layout and later disconnects it. The
 * constructor looks up each view by id in source, casts it to its field's type and stores it on
 * target. For the five clickable views it also keeps the view and attaches a listener that
 * forwards to onViewClicked. unbind reverses this: it nulls every bound field on target, detaches
 * the kept listeners and drops target. The fields of target hold views only between the
 * constructor and unbind.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.CustomTitleLayout;

/**
 * ButterKnife binder for AddressAddActivity. It fills every bound field from source and routes the
 * five clickable views to onViewClicked. A view missing from the layout makes the lookup throw,
 * naming the field.
 */
public class AddressAddActivity_ViewBinding<T extends AddressAddActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared as the last step of unbind; a null here is what marks the
     * bindings as already cleared.
     */
    protected T target;
    /**
     * Clickable views kept so unbind can detach their listeners.
     */
    private View view2131296401;
    private View view2131296556;
    private View view2131296703;
    private View view2131296328;
    private View view2131296324;

    /**
     * Lookups run in field order. If one throws, fields bound before it stay set on target and
     * later ones are never bound.
     */
    public AddressAddActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.title, "field 'title'", CustomTitleLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // Clickable views are looked up with findRequiredView first and cast in a separate step,
        // so the same View instance can be kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.clean_image, "field 'cleanImage' and method 'onViewClicked'");
        target.cleanImage = Utils.castView(view, R.id.clean_image, "field 'cleanImage'", ImageView.class);
        view2131296401 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the view that was tapped, so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_phone, "field 'imgPhone' and method 'onViewClicked'");
        target.imgPhone = Utils.castView(view, R.id.img_phone, "field 'imgPhone'", ImageView.class);
        view2131296556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click binding are found and cast in one call and need no kept reference.
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.mTvAddressRegion = Utils.findRequiredViewAsType(source, R.id.tv_address_region, "field 'mTvAddressRegion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_selectcity, "field 'llSelectcity' and method 'onViewClicked'");
        target.llSelectcity = Utils.castView(view, R.id.ll_selectcity, "field 'llSelectcity'", LinearLayout.class);
        view2131296703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.adr_edit_default_cb, "field 'adrEditDefaultCb' and method 'onViewClicked'");
        target.adrEditDefaultCb = Utils.castView(view, R.id.adr_edit_default_cb, "field 'adrEditDefaultCb'", ImageView.class);
        // The kept field is paired with the view just looked up on this line, not with the field
        // declared in the same position above.
        view2131296324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.adr_edit_save, "field 'adrEditSave' and method 'onViewClicked'");
        target.adrEditSave = Utils.castView(view, R.id.adr_edit_save, "field 'adrEditSave'", Button.class);
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.adraddLl = Utils.findRequiredViewAsType(source, R.id.adraddLl, "field 'adraddLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the guard and every clearing step below work on the same target.
        T target = this.target;
        // unbind may run only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // From here on the activity's bound fields are null, so any of its code that runs after
        // unbind must not use them.
        target.title = null;
        target.etName = null;
        target.cleanImage = null;
        target.imgPhone = null;
        target.etMobile = null;
        target.mTvAddressRegion = null;
        target.llSelectcity = null;
        target.etDetail = null;
        target.adrEditDefaultCb = null;
        target.adrEditSave = null;
        target.adraddLl = null;

        // Clearing the listeners stops these views from keeping the activity reachable after
        // unbind.
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
        view2131296556.setOnClickListener(null);
        view2131296556 = null;
        view2131296703.setOnClickListener(null);
        view2131296703 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131296324.setOnClickListener(null);
        view2131296324 = null;

        this.target = null;
    }
}
