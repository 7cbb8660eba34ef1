/*
 * Binds ShareQrCodeFragment's eight views to its fields by id and clears them on unbind. No click
 * listeners are attached here, because the fragment sets its own share listener. So unbind only
 * nulls the fields and the target.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class ShareQrCodeFragment_ViewBinding<T extends ShareQrCodeFragment> implements Unbinder {
	/**
	 * This is null after unbind, so a second unbind throws IllegalStateException.
	 */
	protected T target;


	@UiThread
	public ShareQrCodeFragment_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if an id is missing or the view is not of the given class,
		// and names the field in the message.
		target.qrBitmap = Utils.findRequiredViewAsType(source, R.id.fr_share_qrcode_qr, "field 'qrBitmap'", ImageView.class);
		target.iv_addSchool = Utils.findRequiredViewAsType(source, R.id.fr_share_qrcode_addschool, "field 'iv_addSchool'", ImageView.class);
		target.iv_addClass = Utils.findRequiredViewAsType(source, R.id.fr_share_qrcode_addclass, "field 'iv_addClass'", ImageView.class);
		target.school = Utils.findRequiredViewAsType(source, R.id.fr_share_qrcode_school, "field 'school'", TextView.class);
		target.tvClass = Utils.findRequiredViewAsType(source, R.id.fr_share_qrcode_class, "field 'tvClass'", TextView.class);
		target.rl_top = Utils.findRequiredViewAsType(source, R.id.fr_share_qrcode_rl_top, "field 'rl_top'", RelativeLayout.class);
		target.tvShare = Utils.findRequiredViewAsType(source, R.id.fr_share_qrcode_tvshare, "field 'tvShare'", TextView.class);
		target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.fr_share_qrcode_rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling the fields means the fragment no longer holds the old view hierarchy once its
		// view is gone.
		target.qrBitmap = null;
		target.iv_addSchool = null;
		target.iv_addClass = null;
		target.school = null;
		target.tvClass = null;
		target.rl_top = null;
		target.tvShare = null;
		target.rl_bottom = null;

		this.target = null;
	}
}
