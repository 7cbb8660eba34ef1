/*
 * Connects a publish-recipe fragment to its layout. The constructor finds each required view in
 * the source view by resource id and stores it in a field of the target. Six of those views also
 * get a debounced click listener that forwards to the target's single onClick, and each of the six
 * is kept in a private field here. unbind undoes all of this: it clears the target's fields, then
 * the listeners, then the target reference, and it may run only once per binding.
 */
package com.welbera.cicada.business.appliance.recipe.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class PublishRecipeFragment_ViewBinding<T extends PublishRecipeFragment> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind; unbind treats null here as a sign that it
   * already ran.
   */
  protected T target;

  /**
   * Each private View field holds one clickable view only so unbind can remove its listener; the
   * matching target field is cleared separately.
   */
  private View addPicView;

  private View manageMaterialView;

  private View addMaterialView;

  private View addRecipeView;

  private View notPublishView;

  private View tvPublishView;

  @UiThread
  public PublishRecipeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recipeTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_publish_recipe_type_recyclerview, "field 'recipeTypeRecyclerView'", RecyclerView.class);
    target.recipePicRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_publish_recipe_pic_recyclerview, "field 'recipePicRecyclerView'", RecyclerView.class);
    // Lookup and cast are split because the same view also receives a listener; the local variable
    // is reused for each later clickable view.
    View view = Utils.findRequiredView(source, R.id.fr_publish_recipe_addpic, "field 'addPic' and method 'onClick'");
    target.addPic = Utils.castView(view, R.id.fr_publish_recipe_addpic, "field 'addPic'", TextView.class);
    addPicView = view;
    // Every clickable view passes itself to the same onClick, so the target must tell them apart
    // by the view, for example by its id; the debouncing wrapper ignores repeated clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.materialRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_publish_recipe_material_recyclerview, "field 'materialRecyclerView'", RecyclerView.class);
    target.ll_dish = Utils.findRequiredViewAsType(source, R.id.fr_publish_recipe_ll_dish, "field 'll_dish'", LinearLayout.class);
    target.etDish = Utils.findRequiredViewAsType(source, R.id.fr_publish_recipe_et_dish, "field 'etDish'", EditText.class);
    target.etMaterial = Utils.findRequiredViewAsType(source, R.id.fr_publish_recipe_et_material, "field 'etMaterial'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fr_publish_recipe_manage_material, "field 'manageMaterial' and method 'onClick'");
    target.manageMaterial = Utils.castView(view, R.id.fr_publish_recipe_manage_material, "field 'manageMaterial'", TextView.class);
    manageMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_publish_recipe_add_material, "field 'addMaterial' and method 'onClick'");
    // Unlike the other clickable fields, this one is cast to RelativeLayout, so the layout must
    // declare that class for this id.
    target.addMaterial = Utils.castView(view, R.id.fr_publish_recipe_add_material, "field 'addMaterial'", RelativeLayout.class);
    addMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_publish_recipe_add_recipe, "field 'addRecipe' and method 'onClick'");
    target.addRecipe = Utils.castView(view, R.id.fr_publish_recipe_add_recipe, "field 'addRecipe'", TextView.class);
    addRecipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_publish_recipe_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fr_publish_recipe_notpublish, "field 'notPublish' and method 'onClick'");
    target.notPublish = Utils.castView(view, R.id.fr_publish_recipe_notpublish, "field 'notPublish'", TextView.class);
    notPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_publish_recipe_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.fr_publish_recipe_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling into views that are already null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recipeTypeRecyclerView = null;
    target.recipePicRecyclerView = null;
    target.addPic = null;
    target.materialRecyclerView = null;
    target.ll_dish = null;
    target.etDish = null;
    target.etMaterial = null;
    target.manageMaterial = null;
    target.addMaterial = null;
    target.addRecipe = null;
    target.recyclerView = null;
    target.notPublish = null;
    target.tvPublish = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the target.
    addPicView.setOnClickListener(null);
    addPicView = null;
    manageMaterialView.setOnClickListener(null);
    manageMaterialView = null;
    addMaterialView.setOnClickListener(null);
    addMaterialView = null;
    addRecipeView.setOnClickListener(null);
    addRecipeView = null;
    notPublishView.setOnClickListener(null);
    notPublishView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
