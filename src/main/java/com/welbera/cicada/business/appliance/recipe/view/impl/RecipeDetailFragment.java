/*
 * Shows one recipe's detail page: school name, photos, the dishes of each meal, a nutrient list,
 * an energy-source pie chart and the avatars of users who gave hearts. InitView sets up four
 * RecyclerViews and the chart size, then initExtra reads the fragment arguments, picks the
 * title-bar action (revoke, publish or share) and asks RecipePresenter for the detail and the
 * nutrition evaluation. The presenter answers through the RecipeDetailView callbacks, which fill
 * the lists the adapters are bound to. Photos picked in ImageChooseActivity return through
 * onActivityResult, are split into local and http paths and are uploaded, and the Tag field tells
 * uploadPicFileSuccess whether that upload belongs to publishing or to an edit. The fragment
 * registers on EventBus in initExtra, unregisters in onDestroyView, and posts refresh events for
 * other screens.
 */
package com.welbera.cicada.business.appliance.recipe.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.recipe.domain.Dishes;
import com.welbera.cicada.business.appliance.recipe.domain.EmsRefreshHeartNum;
import com.welbera.cicada.business.appliance.recipe.domain.EmsRefreshRecipeList;
import com.welbera.cicada.business.appliance.recipe.domain.EmsRefreshRecipePic;
import com.welbera.cicada.business.appliance.recipe.domain.EnergyAnalyes;
import com.welbera.cicada.business.appliance.recipe.domain.EvaluationList;
import com.welbera.cicada.business.appliance.recipe.domain.Foods;
import com.welbera.cicada.business.appliance.recipe.domain.NutritionFacts;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeDetail;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeItems;
import com.welbera.cicada.business.appliance.recipe.presenter.RecipePresenter;
import com.welbera.cicada.business.appliance.recipe.view.RecipeDetailView;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.hybrid.urihandler.impl.api.ShareMsg;
import com.welbera.cicada.share.ShareUtils;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.image.ImagePresenter;
import com.welbera.image.choose.ImageChooseActivity;
import com.welbera.image.domain.ChooseTransferData;
import com.welbera.image.domain.EmsRefreshRecipePhoto;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 今日食谱==详情页
* */

public class RecipeDetailFragment extends BaseFragment implements RecipeDetailView {

    /**
     * Created in initExtra, so it is null until InitView has run; onDestroyView checks for null
     * before releasing it.
     */
    private RecipePresenter mPresenter;

    @BindView(R.id.fr_recipe_detail_share)
    TextView share;
    @BindView(R.id.fr_recipe_detail_schoolname)
    TextView schoolName;
    @BindView(R.id.fr_recipe_detail_heartnum)
    TextView heartNum;
    @BindView(R.id.fr_recipe_detail_heartrecyclerview)
    RecyclerView heartRecyclerView;
    @BindView(R.id.fr_recipe_detail_pictitle)
    LinearLayout ll_picTitle;
    @BindView(R.id.fr_recipe_detail_ll_heart)
    LinearLayout ll_heartNum;
    @BindView(R.id.fr_recipe_detail_picrecyclerview)
    RecyclerView picRecyclerView;
    @BindView(R.id.fr_recipe_detail_cicadanutritiontxt)
    TextView cicadaNutritionTxt;
    @BindView(R.id.fr_recipe_detail_nutrientrecyclerview)
    RecyclerView nutrientRecyclerView;
    @BindView(R.id.fr_recipe_detail_piechat_txt)
    LinearLayout ll_piechatxt;
    @BindView(R.id.fr_recipe_detail_materialrecyclerview)
    RecyclerView materialRecyclerView;
    @BindView(R.id.fr_recipe_detail_rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.fr_recipe_detail_piechat)
    PieChart mChart;
    @BindView(R.id.fr_recipe_detail_dwpercent)
    TextView dwPercent;
    @BindView(R.id.fr_recipe_detail_dlpercent)
    TextView dlPercent;
    @BindView(R.id.fr_recipe_detail_glpercent)
    TextView glPercent;
    @BindView(R.id.fr_recipe_detail_qtpercent)
    TextView qtPercent;
    @BindView(R.id.fr_recipe_detail_all)
    LinearLayout ll_all;

    private MaterialAdapter materialAdapter;  //食材item
    private NutrientAdapter nutrientAdapter;
    private HeartPersonAdapter heartAdapter;
    /**
     * Backing list of materialAdapter, filled by getMaterialSuccess; it is only ever mutated in
     * place, so the adapter keeps seeing the same instance.
     */
    private List<RecipeItems> materialList;
    /**
     * Users who gave a heart; paraisSuccess adds or removes the current user here, and the shown
     * heart count after a tap is this list's size.
     */
    private List<ContextUserInfo> heartList;
    private List<NutritionFacts> nutritionList;
    /**
     * Read from the "diet" argument (default 0); it is passed to every presenter call and picks
     * which share title is used.
     */
    private int recipeType;  // 1.带量  其他.简易
    private Long schoolId;
    private String schoolname;
    /**
     * Recipe id, read from the "from" argument and passed with schoolId to every presenter call.
     */
    private Long id;
    /**
     * Set to 1 before publishing and to 2 before uploading picked photos; uploadPicFileSuccess
     * publishes only when it is 1, so the initial 0 is handled like 2.
     */
    private int Tag; //接口判断标记
    private RecipeDetail recipeDetail;
    /**
     * Read from UserPreferences in initPicRecyclerView; above 1 enables publishing and adding
     * photos, exactly 1 hides the photo section when there are no pictures.
     */
    private int customType;

    /**
     * From the "transfer_data" argument, default 0; it is also passed along in EmsRefreshRecipePic
     * events.
     */
    private int isSend; //大于0表示已发布，可撤销发布
    /**
     * Set by showCanParais and flipped after every successful praise or unpraise, so it always
     * names the action the next heart tap will send.
     */
    private boolean canParais = false; //是否能点赞

    public RecipeDetailFragment() {
        super(R.layout.fr_recipe_detail);
    }

    @Override
    protected void InitView() {
        // initPicRecyclerView must run before initExtra: it sets customType and creates photoList,
        // uploadList and hasPublishList, which initExtra and the presenter callbacks read.
        initPicRecyclerView();
        initMaterialRecyclerview();
        initNutrientRecyclerView();
        initHeartRecyclerView();
        initPieChatParams();

        // Runs last because it starts the network requests whose callbacks fill the adapters
        // created above.
        initExtra();
    }

    /**
     * 初始化图片RecyclerView布局的布局参数规则定义
     */
    private void initPicRecyclerView() {
        // Loaded here rather than in initExtra because the photo adapter type and click handling
        // below already depend on it.
        customType = UserPreferences.getInstance().getCustomType();
        LinearLayoutManager picManager = new LinearLayoutManager(getContext());
        picManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecyclerView.setNestedScrollingEnabled(false);
        picRecyclerView.setLayoutManager(picManager);
        picRecyclerView.setItemAnimator(new DefaultItemAnimator());
        uploadList = new ArrayList<>();
        hasPublishList = new ArrayList<>();
        photoList = new ArrayList<>();
        photoAdapter = new RecipePhotoAdapter(getContext(), photoList);
        // Only a non-share page opened with customType above 1 gets adapter type 1; share mode and
        // customType 0 or 1 all get type 2.
        if (TextUtils.isEmpty(getArguments().getString("share"))) {  //不为空表示分享模式
            if (customType > 1) {
                photoAdapter.setType(1);
            } else {
                photoAdapter.setType(2);
            }
        } else {
            photoAdapter.setType(2);
        }
        picRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new RecipePhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                switch (v.getId()) {
                    case R.id.act_publish_listitem_photo:
                        if (customType > 1) {
                            // A position past the last photo is the extra cell after the photos,
                            // e.g. with 3 photos position 3 opens the chooser while 0 to 2 open
                            // the preview.
                            if (position > photoList.size() - 1) {
                                // Passes the limit of 9 and the currently shown photos as the
                                // preselected set.
                                gotoChoosePictureNew(photoCount, photoList);
                            } else {
                                //查看大图
                                gotoPreviewImage(position);
                            }
                        } else {
                            //查看大图
                            gotoPreviewImage(position);
                        }
                        break;

                }
            }
        });
    }

    /**
     * 初始化食材的材料RecyclerView的布局参数规则定义
     */
    private void initMaterialRecyclerview() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        materialRecyclerView.setNestedScrollingEnabled(false);
        materialRecyclerView.setLayoutManager(manager);
        materialRecyclerView.setItemAnimator(new DefaultItemAnimator());
        materialList = new ArrayList<>();
        materialAdapter = new MaterialAdapter(getContext(), R.layout.fr_material_item, materialList);
        materialRecyclerView.setAdapter(materialAdapter);
    }

    /**
     * 初始化营养分析RecyclerView的布局参数规则定义
     */
    private void initNutrientRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        nutrientRecyclerView.setNestedScrollingEnabled(false);
        nutrientRecyclerView.setLayoutManager(manager);
        nutrientRecyclerView.setItemAnimator(new DefaultItemAnimator());
        nutritionList = new ArrayList<>();
        nutrientAdapter = new NutrientAdapter(getContext(), R.layout.fr_energyanayles_item, nutritionList);
        nutrientRecyclerView.setAdapter(nutrientAdapter);
    }

    /**
     * 初始化点赞RecyclerView的布局参数规则定义
     */
    private void initHeartRecyclerView() {
        heartRecyclerView.setNestedScrollingEnabled(false);
        // Eight columns, matching HeartPersonAdapter, which sizes each avatar as an eighth of the
        // usable width.
        heartRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 8));
        heartRecyclerView.setItemAnimator(new DefaultItemAnimator());
        heartList = new ArrayList<>();
        heartAdapter = new HeartPersonAdapter(getContext(), R.layout.fr_heartperson_item, heartList);
        heartRecyclerView.setAdapter(heartAdapter);
        heartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                Bundle bd = new Bundle();
                // Relies on ContextUserInfo being Parcelable; otherwise this cast throws
                // ClassCastException.
                bd.putParcelable("transfer_data", (Parcelable) heartList.get(position));
                bd.putLong("schoolId", getArguments().getLong("schoolId"));
                Router.sharedRouter().open("yxb://user_homepage",bd);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * 初始化饼状图的布局参数
     */
    private void initPieChatParams(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mChart.getLayoutParams();
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        // Square chart a third of the screen width, e.g. 1080 px wide gives 360 by 360.
        params.width=screenWidth/3;
        params.height=screenWidth/3;
        mChart.setLayoutParams(params);
    }

    /**
     * 获得头像，图片，材料数据
     */
    private void initExtra() {
        // The whole content stays hidden until getMaterialSuccess or getEvaluationsSuccess
        // receives non-null data.
        ll_all.setVisibility(View.GONE);
        schoolId = getArguments().getLong("schoolId");
        schoolname = getArguments().getString("schoolName");
        id = getArguments().getLong("from");
        isSend = getArguments().getInt("transfer_data", 0);
        recipeType = getArguments().getInt("diet", 0);
        schoolName.setText(schoolname);
        CompontentActivity activity = (CompontentActivity) getActivity();
        // Title-bar label: share mode always shows share; otherwise isSend above 0 shows revoke,
        // customType above 1 shows publish, and anything else shows share. rl_top is hidden in
        // every branch.
        if (TextUtils.isEmpty(getArguments().getString("share"))) {  //不为空表示分享模式
            if (isSend > 0) {
                share.setVisibility(View.VISIBLE);
                rl_top.setVisibility(View.GONE);
                activity.getRightTitleView().setText("撤销发布");
            } else {
                if (customType > 1) {
                    activity.getRightTitleView().setText("发布");
                    rl_top.setVisibility(View.GONE);
                } else {
                    activity.getRightTitleView().setText("分享");
                    rl_top.setVisibility(View.GONE);
                    share.setVisibility(View.VISIBLE);
                }
            }
        } else {
            activity.getRightTitleView().setText("分享");
            rl_top.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);
        }
        activity.getRightTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = "";
                // The click branches on isSend and then customType, in the same order used for the
                // label.
                if (isSend > 0) {
                    mPresenter.revokeRecipe(schoolId, id, recipeType);
                    txt = "今日食谱·详情页·撤销发布";
                } else {
                    if (customType > 1) {
                        // Marks the publish flow so a later upload success continues with
                        // publishing.
                        Tag = 1;
                        mPresenter.publishRecipe(schoolId, id, recipeType);
                        txt = "今日食谱·详情页·发布";
                    } else {
                        // Sharing needs the loaded detail; a tap before getMaterialSuccess returns
                        // early and logs no statistics event.
                        if (recipeDetail == null) {
                            return;
                        } else {
                            ShareMsg msg = new ShareMsg();
                            // The title adds the MM-dd day in full-width brackets when the
                            // formatter returns text, and leaves it out when the result is empty.
                            String time = DateUtils.getFormatDateFromPartten(recipeDetail.getTime(), "MM-dd");
                            if (1 == recipeType) {
                                if (!TextUtils.isEmpty(time)) {
                                    msg.setTitle(schoolname + "-带量食谱（" + time + "）");
                                } else {
                                    msg.setTitle(schoolname + "-带量食谱");
                                }

                            } else {
                                if (!TextUtils.isEmpty(time)) {
                                    msg.setTitle(schoolname + "-简易食谱（" + time + "）");
                                } else {
                                    msg.setTitle(schoolname + "-简易食谱");
                                }

                            }
                            msg.setContent("专业守护幼儿健康，为爱接力(*^__^*)");
                            // The first recipe picture becomes the share image; with no pictures a
                            // fixed fallback image URL is used.
                            if (ListUtils.isNotEmpty(recipeDetail.getPictures())) {
                                msg.setImg(recipeDetail.getPictures().get(0));
                            } else {
                                msg.setImg("http://static.example/FrboEZ0rgdZYYw5YMigxrrh2_WM-");
                            }
                            msg.setUrl(BaseURL.getRecipeShareUrl(schoolId, id, recipeType));
                            ShareUtils.showShare(getContext(), msg);
                            txt = "今日食谱·详情页·分享";
                        }
                    }

                }
                // Reached only after one of the three actions set txt, so the logged event always
                // names revoke, publish or share.
                StatisticsManager.getInstance().event(getContext(), txt, txt, schoolname, schoolId);
            }
        });

        //注册EventBus
        EventBus.getDefault().register(this);
        mPresenter = new RecipePresenter(this);
        showWaitDialog();
        // Both requests run independently; either callback can reveal ll_all first.
        mPresenter.getRecipeDetail(schoolId, recipeType, id);
        mPresenter.getEvaluations(schoolId, id); //获取营养分析
    }

    /*
    * 去选择图片
    * */
    public void gotoChoosePictureNew(int count, List<String> selectedPhotoList) {
        // Copies the shown paths into a new ArrayList so the chooser gets its own list rather than
        // photoList itself.
        ArrayList<String> selectedPhoto = new ArrayList<>();
        selectedPhoto.addAll(selectedPhotoList);
        //跳转到图片选择页面
        Intent intent = new Intent(getActivity(), ImageChooseActivity.class);
        ChooseTransferData chooseTransferData = new ChooseTransferData();
        chooseTransferData.setAppSaveImageDir(AppContext.getAppSaveImageDir());
        chooseTransferData.setMaxCount(count);
        chooseTransferData.setSelectedPhoto(selectedPhoto);
        chooseTransferData.setCrop(false);
        intent.putExtra("transfer_data", chooseTransferData);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result returns to onActivityResult under request code PHOTO_PICKED_WITH_DATA.
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }


    /**
     * Created on the first preview and then cleared and refilled for each later one.
     */
    private ArrayList<String> photoArrayList;  //预览大图的list
    private int photoCount = 9; //允许选择的照片个数
    //图库返回码
    public final int PHOTO_PICKED_WITH_DATA = 2;
    private RecipePhotoAdapter photoAdapter;
    /**
     * Backing list of photoAdapter, so it must be cleared and refilled, never reassigned.
     */
    private List<String> photoList; //要展示的图片路径，包括已经上传或者未上传的
    /**
     * Together with hasPublishList this splits photoList: showImageView sends paths starting with
     * http to hasPublishList and all others here.
     */
    private List<String> uploadList; //本地路径，要上传到七牛服务器的
    private List<String> hasPublishList; //已上传的带http路径

    private void gotoPreviewImage(int position) {
        if (photoArrayList == null) {
            photoArrayList = new ArrayList<>();
        }
        // Takes a fresh snapshot of photoList for each preview; the same list is given as both
        // image lists.
        photoArrayList.clear();
        photoArrayList.addAll(photoList);
        ImagePresenter presenter = new ImagePresenter(getContext());
        presenter.previewImage(AppContext.getAppSaveImageDir(), position, photoArrayList, photoArrayList, false, true, null);
    }

    /*
    * 展示图片
    * */
    private void showImageView(List<String> selectedPhoto) {
        // All three lists are cleared first, so a picker result replaces the shown photos instead
        // of appending to them.
        photoList.clear();
        uploadList.clear();
        hasPublishList.clear();
        if (ListUtils.isNotEmpty(selectedPhoto)) {
            photoList.addAll(selectedPhoto);
            for (String path : selectedPhoto) {
                if (path.startsWith("http") || path.startsWith("https")) {
                    hasPublishList.add(path);
                } else {
                    uploadList.add(path);
                }
            }
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * The argument only gates the call: an empty or null selection uploads nothing, while the
     * lists actually sent are those filled by showImageView, which must run first.
     */
    private void uploadPic(List<String> selectedPhoto) {
        if (ListUtils.isNotEmpty(selectedPhoto)) {
            // Makes uploadPicFileSuccess take the edit branch instead of publishing.
            Tag = 2;
            mPresenter.getUploadToken(getContext(), schoolId, id, uploadList, hasPublishList, recipeType);
        }
    }

    /*
    * 删除图片
    * */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void deletePhoto(EmsRefreshRecipePhoto msg) {
        // Acts only when the event's list length differs from the shown photos, e.g. 4 shown and 3
        // in the event sends those 3 remaining paths as the new picture set; equal lengths are
        // ignored.
        if (msg.list.size() != photoList.size()) {
            JSONArray messagePics = new JSONArray();
            if (ListUtils.isNotEmpty(msg.list)) {
                for (String path : msg.list) {
                    messagePics.add(path);
                }
            }
            showWaitDialog();
            mPresenter.uploadPicture(schoolId, id, messagePics, recipeType);
        }
    }

    /**
     * 点赞取消点赞和分享
     */
    @OnClick({R.id.fr_recipe_detail_ll_heart, R.id.fr_recipe_detail_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fr_recipe_detail_ll_heart:  //点赞取消点赞
                // canParais true sends a praise, false an unpraise; paraisSuccess then updates the
                // list and flips the flag.
                if (canParais) {
                    mPresenter.praise(id, recipeType);
                } else {
                    mPresenter.unPraise(id, recipeType);
                }
                StatisticsManager.getInstance().event(getContext(), "今日食谱·详情页·爱心", "今日食谱·详情页·爱心", schoolname, schoolId);
                break;
            case R.id.fr_recipe_detail_share:  //分享
                // Builds the same share message as the title-bar share; nothing happens and
                // nothing is logged until the detail has loaded.
                if (recipeDetail != null) {
                    ShareMsg msg = new ShareMsg();
                    String time = DateUtils.getFormatDateFromPartten(recipeDetail.getTime(), "MM-dd");
                    if (1 == recipeType) {
                        if (!TextUtils.isEmpty(time)) {
                            msg.setTitle(schoolname + "-带量食谱（" + time + "）");
                        } else {
                            msg.setTitle(schoolname + "-带量食谱");
                        }

                    } else {
                        if (!TextUtils.isEmpty(time)) {
                            msg.setTitle(schoolname + "-简易食谱（" + time + "）");
                        } else {
                            msg.setTitle(schoolname + "-简易食谱");
                        }

                    }
                    msg.setContent("专业守护幼儿健康，为爱接力(*^__^*)");
                    if (ListUtils.isNotEmpty(recipeDetail.getPictures())) {
                        msg.setImg(recipeDetail.getPictures().get(0));
                    } else {
                        msg.setImg("http://static.example/FrboEZ0rgdZYYw5YMigxrrh2_WM-");
                    }
                    msg.setUrl(BaseURL.getRecipeShareUrl(schoolId, id, recipeType));
                    ShareUtils.showShare(getContext(), msg);
                    StatisticsManager.getInstance().event(getContext(), "今日食谱·详情页·分享", "今日食谱·详情页·分享", schoolname, schoolId);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 2 are handled; cancelled picks leave the photos
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA: {
                    if (data != null) {
                        // Unchecked cast: the chooser is expected to return a serializable List of
                        // String paths under "selected_image_set".
                        List<String> listDataSelected = (List<String>) data.getSerializableExtra("selected_image_set");
                        // Order matters: showImageView fills uploadList and hasPublishList, which
                        // uploadPic then sends.
                        showImageView(listDataSelected);
                        uploadPic(listDataSelected);
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initExtra; the presenter is released only when initExtra got
        // far enough to create it.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

    /*
    * 接口成功的回调
    * */
    @Override
    public void getMaterialSuccess(RecipeDetail recipeDetail) {
        // A null detail changes nothing, so the page stays hidden unless the evaluation callback
        // shows it.
        if (recipeDetail != null) {
            this.recipeDetail = recipeDetail;
            ll_all.setVisibility(View.VISIBLE);
            CompontentActivity activity = (CompontentActivity) getActivity();
            activity.setViewTitle(recipeDetail.getRecipeName());
            // Uses the server's praise count at first; after a heart tap the count comes from
            // heartList.size().
            heartNum.setText("爱心" + recipeDetail.getPraiseCount() + "个");
            if (ListUtils.isNotEmpty(recipeDetail.getPictures())) {
                // Server pictures also go to hasPublishList, so a later upload sends them as
                // already published next to any new local files.
                photoList.addAll(recipeDetail.getPictures());
                hasPublishList.addAll(recipeDetail.getPictures());
                photoAdapter.notifyDataSetChanged();
            } else { //没有图片
                // Only customType 1 hides the empty photo section; with customType above 1 it
                // stays so the add cell can be reached.
                if (customType == 1) {
                    ll_picTitle.setVisibility(View.GONE);
                    picRecyclerView.setVisibility(View.GONE);
                    findViewById(R.id.fr_recipe_detail_line).setVisibility(View.GONE);
                }
            }
            if (ListUtils.isNotEmpty(recipeDetail.getPraiseUsers())) {
                heartList.addAll(recipeDetail.getPraiseUsers());
                heartAdapter.notifyDataSetChanged();
            }
            // Called even when nobody has praised yet; the answer arrives in showCanParais.
            mPresenter.canParaise(getContext(), heartList);
            if (ListUtils.isNotEmpty(recipeDetail.getRecipeItems())) {
                materialList.addAll(recipeDetail.getRecipeItems());
                materialAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getEvaluationsSuccess(EnergyAnalyes energyAnalyes) {
        if (energyAnalyes != null) {
            ll_all.setVisibility(View.VISIBLE);
            if (ListUtils.isNotEmpty(energyAnalyes.getNutritionFacts())) {
                nutritionList.addAll(energyAnalyes.getNutritionFacts());
                nutrientAdapter.notifyDataSetChanged();
            }
            if (energyAnalyes.getFoodEnergy() != null) {
                // Total energy of the four food groups, e.g. 200 + 500 + 100 + 200 = 1000; the
                // chart is shown only when it is above 0, which also keeps setData from dividing
                // by zero.
                double count = energyAnalyes.getFoodEnergy().getDwspEnergy() +
                        energyAnalyes.getFoodEnergy().getGlspEnergy() + energyAnalyes.getFoodEnergy().getDlspEnergy() + energyAnalyes.getFoodEnergy().getQtzwEnergy();
                if (count > 0) {
                    mChart.setVisibility(View.VISIBLE);
                    ll_piechatxt.setVisibility(View.VISIBLE);
                    initPieChat(energyAnalyes, count);
                }

            }
        }
    }

    @Override
    public void revokeRecipeSuccess() {
        //发送EventBus 去刷新wait/is列表
        EventBus.getDefault().post(new EmsRefreshRecipeList(2));
        // Revoke posts EmsRefreshRecipeList(2) while publish posts EmsRefreshRecipeList(1), and
        // both close the activity.
        showToast("撤销成功");
        getActivity().finish();
    }


    /*
    *营养分析饼状图
    * */
    private void initPieChat(EnergyAnalyes energyAnalyes, double count) {
        // Percent mode with no description, center text, legend, labels or values; the hole is 58
        // and the translucent ring 61, and a 1400 ms Y animation plays in.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawCenterText(false);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(false);
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        mChart.getLegend().setEnabled(false);
        mChart.setDrawEntryLabels(false);
        setData(energyAnalyes, count);
    }

    private void setData(EnergyAnalyes energyAnalyes, double count) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        DecimalFormat format = new DecimalFormat("#.00");
        // Share in percent, e.g. 200 of 1000 gives 20.0 shown as "20.00"; with the "#.00" pattern
        // a value below 1 such as 0.5 shows as ".50" without a leading zero.
        float dw = (float) (energyAnalyes.getFoodEnergy().getDwspEnergy() / count) * 100;
        dwPercent.setText("动物性食物 " + format.format(dw) + "%");
        // Entries and colors are added in the same order, so each slice takes the color at its own
        // index.
        PieEntry entry1 = new PieEntry(dw, "动物性食物", 0);
        entries.add(entry1);
        colors.add(Color.parseColor("#FF7676"));
        float gl = (float) (energyAnalyes.getFoodEnergy().getGlspEnergy() / count) * 100;
        glPercent.setText("谷类 " + format.format(gl) + "%");
        PieEntry entry2 = new PieEntry(gl, "谷类", 0);
        entries.add(entry2);
        colors.add(Color.parseColor("#FFC076"));
        float dl = (float) (energyAnalyes.getFoodEnergy().getDlspEnergy() / count) * 100;
        dlPercent.setText("豆类 " + format.format(dl) + "%");
        PieEntry entry3 = new PieEntry(dl, "豆类", 0);
        entries.add(entry3);
        colors.add(Color.parseColor("#76A3FF"));
        float qt = (float) (energyAnalyes.getFoodEnergy().getQtzwEnergy() / count) * 100;
        qtPercent.setText("其他植物类 " + format.format(qt) + "%");
        PieEntry entry4 = new PieEntry(qt, "其他植物类", 0);
        entries.add(entry4);
        colors.add(Color.parseColor("#38D6AC"));
        // The label is never displayed because the legend is disabled.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(1f);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        mChart.setData(data);
        // Clears any highlight before the chart redraws with the new data.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    @Override
    public void uploadPicFileSuccess(List<String> mList) {
        // Tag 1 continues with publishing; any other value is treated as an edit and shows the
        // server's returned list.
        if (1 == Tag) { //上传七牛服务器成功，走保存发布接口
            mPresenter.publishRecipe(schoolId, id, recipeType);
        } else {//上传七牛服务器成功，走保存编辑接口
            photoList.clear();
            // The returned list replaces the shown photos, so the display matches what the server
            // now holds.
            photoList.addAll(mList);
            photoAdapter.notifyDataSetChanged();
            if(ListUtils.isNotEmpty(photoList)){
                // Posts the first photo as the cover, or an empty string when no photos are left.
                EventBus.getDefault().post(new EmsRefreshRecipePic(isSend, photoList.get(0)));
            }else{
                EventBus.getDefault().post(new EmsRefreshRecipePic(isSend, ""));
            }
            dismissWaitDialog();
            showToast(getString(R.string.save_success));


        }
    }

    @Override
    public void publishRecipeSuccess() {
        // 去刷新发布列表
        EventBus.getDefault().post(new EmsRefreshRecipeList(1));
        showToast(getString(R.string.publish_success));
        getActivity().finish();
    }


    @Override
    public void paraisSuccess() {
        // The current user is read from the local contacts database and compared by userId.
        ContextUserInfo userInfo = DBContactsHelper.getInstance(getContext()).getMyUserInfo();
        // canParais still holds the state from before the request: false means this was an
        // unpraise, so the first entry with the user's id is removed; true appends the user.
        if (!canParais) {
            for (int i = 0; i < heartList.size(); i++) {
                // Compares the primitive long values, because == on two Long objects compares
                // references and can fail for equal ids.
                if (heartList.get(i).getUserId().longValue() == userInfo.getUserId().longValue()) {
                    heartList.remove(i);
                    break;
                }
            }
        } else {
            heartList.add(userInfo);
        }
        heartNum.setText("爱心" + heartList.size() + "个");
        heartAdapter.notifyDataSetChanged();
        // Broadcasts the new count so other screens can update their heart number.
        EventBus.getDefault().post(new EmsRefreshHeartNum(heartList.size()));
        canParais = !canParais;
    }

    /**
     * 判断是否能点赞
     */
    @Override
    public void showCanParais(boolean parais) {
        // Only stores the flag; no view changes until the next heart tap.
        canParais = parais;
    }


    /*
    * 材料适配器
    * */

    private class MaterialAdapter extends CommonAdapter<RecipeItems> {
        /**
         * Kept between bindings, so a category outside the six known codes shows the label of the
         * row bound before it.
         */
        private String type = "";
        /**
         * One buffer is shared with every MaterialItemAdapter created below; each use clears it
         * and copies it out with toString before the next.
         */
        StringBuffer sb;

        public MaterialAdapter(Context context, int layoutId, List<RecipeItems> datas) {
            super(context, layoutId, datas);
            sb = new StringBuffer();
        }

        @Override
        protected void convert(ViewHolder holder, RecipeItems recipeItem, int position) {
            TextView materialType = holder.getView(R.id.fr_material_item_type); //材料类别
            RecyclerView recyclerView = holder.getView(R.id.fr_material_item_recyclerview);//具体材料
            // Codes are matched exactly, so a combined value such as 3 matches none of them.
            if (1 == recipeItem.getCategory()) {  //1表示早餐、2表示早点、4表示午餐、8表示午点、16表示晚餐、32表示晚点
                type = "早餐";
            } else if (2 == recipeItem.getCategory()) {
                type = "早点";
            } else if (4 == recipeItem.getCategory()) {
                type = "午餐";
            } else if (8 == recipeItem.getCategory()) {
                type = "午点";
            } else if (16 == recipeItem.getCategory()) {
                type = "晚餐";
            } else if (32 == recipeItem.getCategory()) {
                type = "晚点";
            }
            materialType.setText(type);
            // Each binding builds a new layout manager and adapter for that meal's dishes.
            LinearLayoutManager manager = new LinearLayoutManager(RecipeDetailFragment.this.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            MaterialItemAdapter adapter = new MaterialItemAdapter(mContext, R.layout.fr_materialitem_item, recipeItem.getDishes(), sb);
            recyclerView.setAdapter(adapter);
        }
    }

    /*
    * 材料内每个item适配器
    * */

    private class MaterialItemAdapter extends CommonAdapter<Dishes> {
        StringBuffer sbs;

        public MaterialItemAdapter(Context context, int layoutId, List<Dishes> datas, StringBuffer sb) {
            super(context, layoutId, datas);
            sbs = sb;
        }

        @Override
        protected void convert(ViewHolder holder, Dishes dishes, int position) {
            TextView foodName = holder.getView(R.id.fr_materialitem_foodname);
            TextView materialName = holder.getView(R.id.fr_materialitem_materialname);
            // Shows the dish as name, space, weight and "g", e.g. a 150 weight gives "… 150g".
            foodName.setText(dishes.getName() + " " + dishes.getWeight() + "g");
            materialName.setText(setData(dishes.getFoods()));
        }

        private String setData(List<Foods> list) {
            String s = "";
            // Clearing is needed because the buffer is shared across rows and adapters.
            sbs.delete(0, sbs.length());
            if (ListUtils.isNotEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    // Each food becomes "· " + name + weight + "g", with a newline between entries
                    // but none after the last, e.g. two foods give "· A50g\n· B30g"; an empty or
                    // null list gives "".
                    if (i == list.size() - 1) {
                        sbs.append("· " + list.get(i).getName() + list.get(i).getWeight() + "g");
                    } else {
                        sbs.append("· " + list.get(i).getName() + list.get(i).getWeight() + "g" + "\n");
                    }
                }
                s = sbs.toString();
            }
            return s;
        }
    }

    /*
    * 营养分析适配器
    * */
    private class NutrientAdapter extends CommonAdapter<NutritionFacts> {
        /**
         * Reused between bindings; it is always set before use in the non-empty branch.
         */
        String unit = "";
        StringBuffer sb;

        public NutrientAdapter(Context context, int layoutId, List<NutritionFacts> datas) {
            super(context, layoutId, datas);
            sb = new StringBuffer();
        }

        @Override
        protected void convert(ViewHolder holder, NutritionFacts nutritionFacts, int position) {
            ImageView iv = holder.getView(R.id.fr_energyanalyes_iv); //icon
            TextView name = holder.getView(R.id.fr_energyanalyes_name);
            TextView weight = holder.getView(R.id.fr_energyanalyes_weight);
            TextView material = holder.getView(R.id.fr_energyanalyes_material);
            name.setText(nutritionFacts.getNutrientName());
            // The icon is looked up by "icon_" plus the nutrient id, falling back to icon_energy.
            iv.setImageResource(StringUtil.getResourceDrawable(mContext, "icon_" + nutritionFacts.getNutrientId(), R.drawable.icon_energy));
            if (TextUtils.isEmpty(nutritionFacts.getWeight())) {
                weight.setText("");
            } else {
                // energy is in kilocalories (千卡), protein, fat and carbohydrate in grams (克), and
                // every other nutrient in milligrams (毫克).
                if (TextUtils.equals("energy", nutritionFacts.getNutrientId())) {
                    unit = "千卡";
                } else if (TextUtils.equals("protein", nutritionFacts.getNutrientId())) {
                    unit = "克";
                } else if (TextUtils.equals("fat", nutritionFacts.getNutrientId())) {
                    unit = "克";
                } else if (TextUtils.equals("carbohydrate", nutritionFacts.getNutrientId())) {
                    unit = "克";
                } else {
                    unit = "毫克";
                }
                weight.setText(setWeight(nutritionFacts.getWeight(), unit));
            }
            material.setVisibility(View.GONE);
        }

        /**
         * Joins the food names with newlines and no trailing newline; an empty or null list
         * returns "".
         */
        private String setData(List<EvaluationList> list) {
            String s = "";
            sb.delete(0, sb.length());
            if (ListUtils.isNotEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        sb.append(list.get(i).getFoodName());
                    } else {
                        sb.append(list.get(i).getFoodName() + "\n");
                    }
                }
                s = sb.toString();
            }
            return s;
        }

        /**
         * msg must not be null, since its length is read; convert calls this only after the empty
         * check.
         */
        public SpannableStringBuilder setWeight(String msg, String unit) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString sps = new SpannableString(msg);
            // The span only styles the number: updateDrawState draws it at 38 px with no
            // underline, its onClick does nothing, and the unit appended after it keeps the view's
            // default size.
            sps.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setTextSize(38f);
                    ds.setUnderlineText(false);
                }
            }, 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(sps);
            ssb.append(unit);
            return ssb;
        }
    }

    /**
     * 点赞头像适配器
     */
    private class HeartPersonAdapter extends CommonAdapter<ContextUserInfo> {
        public HeartPersonAdapter(Context context, int layoutId, List<ContextUserInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ContextUserInfo contextUserInfo, int position) {
            ImageView iv = holder.getView(R.id.fr_heartperson_item_iv);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            // Avatar side is the screen width minus 50 dp, split into 8, e.g. 1080 px with 50 dp
            // as 150 px gives 930 / 8 = 116 by integer division.
            layoutParams.width = (screenWidth - ScreenUtils.dip2px(mContext, 50)) / 8;
            layoutParams.height = (screenWidth - ScreenUtils.dip2px(mContext, 50)) / 8;
            iv.setLayoutParams(layoutParams);
            // Loads the user's icon as a circle, with default_user_icon as the placeholder.
            GlideImageDisplayer.displayCircleImage(mContext, iv, contextUserInfo.getUserIcon(), R.drawable.default_user_icon);

        }
    }
}
