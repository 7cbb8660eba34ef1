package com.welbera.cicada.business.contact_addteacher_child.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds AddParentFragment's form views and sends taps on the relation, remove and confirm views
 * to its onClick.
 */
public class AddParentFragment_ViewBinding<T extends AddParentFragment> implements Unbinder {
  protected T target;

  private View tvRemoveView;

  private View tvSureView;

  private View tvFamilyRoleView;

  @UiThread
  public AddParentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_family_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onClick'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_family_role, "field 'tvFamilyRole' and method 'onClick'");
    target.tvFamilyRole = Utils.castView(view, R.id.tv_family_role, "field 'tvFamilyRole'", TextView.class);
    tvFamilyRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etParentName = Utils.findRequiredViewAsType(source, R.id.et_parent_name, "field 'etParentName'", EditText.class);
    target.etParentPhone = Utils.findRequiredViewAsType(source, R.id.et_parent_phone, "field 'etParentPhone'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvRemove = null;
    target.tvSure = null;
    target.tvFamilyRole = null;
    target.etParentName = null;
    target.etParentPhone = null;
    target.scrollView = null;
    target.llRoot = null;

    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvFamilyRoleView.setOnClickListener(null);
    tvFamilyRoleView = null;

    this.target = null;
  }
}
