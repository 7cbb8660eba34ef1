/*
 * Collects a new recipe's date, meal type, name and detail, then hands them in a Bundle to the
 * publish_recipe route instead of saving them itself. InitView reads schoolId from the arguments,
 * builds a RecipePresenter, wires the text watchers and input filters, asks about the school and
 * registers on EventBus. onDestroyView undoes the presenter subscription and the registration.
 * showChooseDate and showRecipeType fill the date and type views and recompute the save button
 * style, as the text watchers do after each edit. An EmsRefreshRecipeList event with type 3
 * finishes the hosting activity.
 */
package com.welbera.cicada.business.appliance.recipe.view.impl;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.recipe.domain.EmsRefreshRecipeList;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeType;
import com.welbera.cicada.business.appliance.recipe.presenter.RecipePresenter;
import com.welbera.cicada.business.appliance.recipe.view.CreateRecipeView;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for creating a recipe.
 */
public class CreateRecipeFragment extends BaseFragment implements CreateRecipeView {


    @BindView(R.id.fr_createrecipe_isdietschool)
    TextView isDietSchool;
    @BindView(R.id.fr_createrecipe_choosedate)
    TextView chooseDate;
    @BindView(R.id.fr_createrecipe_choosetype)
    TextView chooseType;
    @BindView(R.id.fr_createrecipe_et_name)
    EditText etName;
    @BindView(R.id.fr_createrecipe_et_detail)
    EditText etDetail;
    @BindView(R.id.fr_createrecipe_save)
    TextView save;

    /**
     * Created in InitView with this fragment as its view, and released through unsubcrible in
     * onDestroyView.
     */
    private RecipePresenter mPresenter;
    /**
     * Boxed copy of the schoolId argument; Bundle.getLong yields 0 when the key is absent, and the
     * value is unboxed again when it is put into the publish Bundle.
     */
    private Long schoolId;
    /**
     * The chosen date as a timestamp; 0 while none is chosen.
     */
    private long time;
    public CreateRecipeFragment() {
        super(R.layout.fr_create_recipe);
    }

    @Override
    protected void InitView() {
        schoolId = getArguments().getLong("schoolId");
        mPresenter = new RecipePresenter(this);
        // Each EditText gets its own watcher instance, and every edit re-evaluates the save button
        // style.
        etName.addTextChangedListener(new CurrentContentTextWatcher());
        // Passes 16 for the name and 300 for the detail to StringUtil's filter factory; setFilters
        // replaces any filters the EditText had before.
        etName.setFilters(StringUtil.getNameInputFilter(16));
        etDetail.addTextChangedListener(new CurrentContentTextWatcher());
        etDetail.setFilters(StringUtil.getNameInputFilter(300));
        // The diet-school label keeps its layout visibility until isDietSchool(true) makes it
        // visible.
        mPresenter.isRecipeSchool(schoolId);
        // The publish screen's success closes this screen too.
        EventBus.getDefault().register(this);
    }

    private void setBackgroundWithText(){
        // All four fields must be non-empty for the blue style; the date and type views are
        // checked too, and this runs when a text field, the date or the meal type changes.
        if (!TextUtils.isEmpty(chooseDate.getText().toString())
                && !TextUtils.isEmpty(chooseType.getText().toString()) &&
                !TextUtils.isEmpty(etName.getText().toString()) &&
                !TextUtils.isEmpty(etDetail.getText().toString()) ){
            save.setBackgroundResource(R.drawable.gradient_horization_blue);
        }else {
            // Gray is only a style. onClick still runs its own checks, which cover the meal type
            // and name but not the date or detail.
            save.setBackgroundResource(R.drawable.gradient_horization_gray);
        }
    }
    /**
     * Only afterTextChanged acts, so the style is computed from the final text of each edit.
     */
    private class CurrentContentTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setBackgroundWithText();
        }
    }
    @OnClick({R.id.fr_createrecipe_choosedate, R.id.fr_createrecipe_choosetype, R.id.fr_createrecipe_save})
    public void onClick(View view) {
        // The date and type clicks only open the presenter's pickers; showChooseDate and
        // showRecipeType are what fill those views.
        switch (view.getId()) {
            case R.id.fr_createrecipe_choosedate:
                mPresenter.showDatePicker(getContext());
                break;
            case R.id.fr_createrecipe_choosetype:
                mPresenter.showRecipeTypeDialog(getContext());
                break;
            case R.id.fr_createrecipe_save:
                // The meal type is checked before the name, so with both empty only the meal-type
                // toast shows. The date is not checked, so time can be sent as 0.
                if (TextUtils.isEmpty(chooseType.getText().toString())){
                    showToast("请设置餐别");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())){
                    showToast("请输入食谱名称");
                    return;
                }
                // The bundle sends the name as "title", the detail as "description", the meal type
                // text as "transfer_data" and the date as "time"; the publish screen reads these
                // exact keys.
                Bundle bd = new Bundle();
                bd.putLong("schoolId", schoolId);
                bd.putLong("time", time);
                bd.putString("title",etName.getText().toString());
                bd.putString("description",etDetail.getText().toString());
                bd.putString("transfer_data",chooseType.getText().toString());
                // Nothing is saved here; this screen closes later only through the type-3 event.
                Router.sharedRouter().open("yxb://publish_recipe",bd);
                break;
        }
    }

    @Override
    public void isDietSchool(boolean dietSchool) {
        // A false answer changes nothing, so the label keeps whatever visibility it already had.
        if (dietSchool)
            isDietSchool.setVisibility(View.VISIBLE);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so finishing the activity happens on the UI
     * thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifityRefreshList(EmsRefreshRecipeList msg) {
        // Only type 3 closes this screen; EmsRefreshRecipeList events with any other type are
        // ignored here.
        if (3 == msg.type) {
            createRecipeSuccess();
        }
    }

    @Override
    public void createRecipeSuccess() {
        // Finishes the host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showChooseDate(String date) {
        chooseDate.setText(date);
        // Parses the text just set with the yyyy-MM-dd pattern, so the date string passed in must
        // use that form for time to match it.
        time = DateUtils.date2TimeStamp(chooseDate.getText().toString(), "yyyy-MM-dd");
        setBackgroundWithText();
    }

    @Override
    public void showRecipeType(List<RecipeType> recipeTypeList) {
        // Each selected name is followed by a space: selecting A and B gives "A B ", trailing
        // space included. With none selected the text is empty, which leaves the save button gray
        // and shows the meal-type toast on save.
        StringBuffer sb = new StringBuffer();
        for (RecipeType recipeType : recipeTypeList){
            if (recipeType.isSelected()){
                sb.append(recipeType.getRecipeName()+" ");
            }
        }
        chooseType.setText(sb.toString());
        setBackgroundWithText();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPresenter is still null if InitView never ran.
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
        // Undoes the registration made in InitView, so no event reaches a destroyed view and a
        // recreated view can register again without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().unregister(this);
    }
}
