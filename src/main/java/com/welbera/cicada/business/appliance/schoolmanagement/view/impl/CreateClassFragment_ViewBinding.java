/*
 * Binds the views of CreateClassFragment's layout to its fields and sends clicks on six of them to
 * the fragment's single onClick method. The constructor looks up each view by id under source and
 * casts it into the target's field. For each clickable view it also keeps a private reference, so
 * unbind can later remove the listener. The two EditTexts and the LinearLayout are bound without a
 * listener. A binding is made once after the layout is inflated and cleared once, because a second
 * unbind throws.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class CreateClassFragment_ViewBinding<T extends CreateClassFragment> implements Unbinder {
	/**
	 * The fragment whose fields are filled. unbind sets this to null, and that null marks the
	 * binding as cleared.
	 */
	protected T target;

	/**
	 * These references are held apart from the target's fields so unbind can still detach each
	 * listener after those fields have been nulled.
	 */
	private View gradeView;
	private View classnumberView;
	private View schoolyearView;
	private View deleteView;
	private View saveAllView;
	private View saveTvView;

	@UiThread
	public CreateClassFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent under source. The quoted text names the
		// field and method in that error message.
		view = Utils.findRequiredView(source, R.id.fr_createclass_grade, "field 'grade' and method 'onClick'");
		target.grade = Utils.castView(view, R.id.fr_createclass_grade, "field 'grade'", TextView.class);
		gradeView = view;
		// All six listeners forward to the same onClick, which tells the views apart by id. The
		// debouncing wrapper filters rapid repeated clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fr_createclass_classnumber, "field 'classnumber' and method 'onClick'");
		target.classnumber = Utils.castView(view, R.id.fr_createclass_classnumber, "field 'classnumber'", TextView.class);
		classnumberView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Views without a click handler are looked up and cast in one call.
		target.et_customname = Utils.findRequiredViewAsType(source, R.id.fr_createclass_customname, "field 'et_customname'", EditText.class);
		view = Utils.findRequiredView(source, R.id.fr_createclass_schoolyear, "field 'schoolyear' and method 'onClick'");
		target.schoolyear = Utils.castView(view, R.id.fr_createclass_schoolyear, "field 'schoolyear'", TextView.class);
		schoolyearView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.et_personnum = Utils.findRequiredViewAsType(source, R.id.fr_createclass_personnum, "field 'et_personnum'", EditText.class);
		target.ll_inputInfo = Utils.findRequiredViewAsType(source, R.id.fr_createclass_inputinfo, "field 'll_inputInfo'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.fr_createclass_delete, "field 'delete' and method 'onClick'");
		target.delete = Utils.castView(view, R.id.fr_createclass_delete, "field 'delete'", TextView.class);
		deleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fr_createclass_saveall, "field 'saveAll' and method 'onClick'");
		target.saveAll = Utils.castView(view, R.id.fr_createclass_saveall, "field 'saveAll'", TextView.class);
		saveAllView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fr_createclass_save, "field 'saveTv' and method 'onClick'");
		target.saveTv = Utils.castView(view, R.id.fr_createclass_save, "field 'saveTv'", TextView.class);
		saveTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// This check is what makes a second unbind fail instead of touching already-cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.grade = null;
		target.classnumber = null;
		target.et_customname = null;
		target.schoolyear = null;
		target.et_personnum = null;
		target.ll_inputInfo = null;
		target.delete = null;
		target.saveAll = null;
		target.saveTv = null;

		// Removing the listener drops the reference that each anonymous listener holds back to the
		// fragment.
		gradeView.setOnClickListener(null);
		gradeView = null;
		classnumberView.setOnClickListener(null);
		classnumberView = null;
		schoolyearView.setOnClickListener(null);
		schoolyearView = null;
		deleteView.setOnClickListener(null);
		deleteView = null;
		saveAllView.setOnClickListener(null);
		saveAllView = null;
		saveTvView.setOnClickListener(null);
		saveTvView = null;

		// Clearing target last makes any later unbind hit the guard above.
		this.target = null;
	}
}
