/*
 * Binds SchoolSettingFragment's two count labels, its two section layouts and its divider view to
 * the fragment's fields, and sends clicks on both layouts to its onClick. The clickable layouts
 * are also kept here so unbind can remove their listeners. unbind nulls every bound field and
 * throws if called a second time.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class SchoolSettingFragment_ViewBinding<T extends SchoolSettingFragment> implements Unbinder {
	protected T target;

	/**
	 * These are held so unbind can detach the listeners after the target's fields are nulled.
	 */
	private View classView;
	private View teacterView;

	@UiThread
	public SchoolSettingFragment_ViewBinding(final T target, View source) {
		this.target = target;

		target.classNum = Utils.findRequiredViewAsType(source, R.id.fr_schoolsetting_classnum, "field 'classNum'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.fr_schoolsetting_class, "field 'll_class' and method 'onClick'");
		target.ll_class = Utils.castView(view, R.id.fr_schoolsetting_class, "field 'll_class'", LinearLayout.class);
		classView = view;
		// Both listeners forward to the same onClick, which switches on the view id. The
		// debouncing wrapper filters rapid repeated clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.teacterNum = Utils.findRequiredViewAsType(source, R.id.fr_schoolsetting_teacternum, "field 'teacterNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.fr_schoolsetting_teacter, "field 'll_teacter' and method 'onClick'");
		target.ll_teacter = Utils.castView(view, R.id.fr_schoolsetting_teacter, "field 'll_teacter'", LinearLayout.class);
		teacterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// viewLine is bound as a plain View, so no cast is needed.
		target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind fails here because target was set to null at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.classNum = null;
		target.ll_class = null;
		target.teacterNum = null;
		target.ll_teacter = null;
		target.viewLine = null;

		classView.setOnClickListener(null);
		classView = null;
		teacterView.setOnClickListener(null);
		teacterView = null;

		this.target = null;
	}
}
