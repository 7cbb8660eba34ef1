/*
 * Builds a recipe from user input and hands it to RecipePresenter for creation. Material types
 * come from the fragment arguments and appear as a selectable grid. Photos are picked through an
 * image chooser after a camera permission check and are kept in photoList. Each dish is typed in
 * with one or more materials into materialList, then moved into recipeList, and only recipeList is
 * published. On success a refresh event is posted and the host activity finishes. InitView must
 * run before any click, since it builds the lists and adapters the click handlers use.
 */
package com.welbera.cicada.business.appliance.recipe.view.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.recipe.domain.DishInfo;
import com.welbera.cicada.business.appliance.recipe.domain.EmsRefreshRecipeList;
import com.welbera.cicada.business.appliance.recipe.domain.MaterialInfo;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeType;
import com.welbera.cicada.business.appliance.recipe.presenter.RecipePresenter;
import com.welbera.cicada.business.appliance.recipe.view.CreateRecipeView;
import com.welbera.image.IImagePreView;
import com.welbera.image.ImagePresenter;
import com.welbera.image.choose.ImageChooseActivity;
import com.welbera.image.domain.ChooseTransferData;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PublishRecipeFragment extends BaseFragment implements CreateRecipeView, EasyPermissions.PermissionCallbacks {
    /**
     * Created at the end of InitView and given this fragment as its view, so it is only usable
     * after view setup.
     */
    private RecipePresenter  mPresenter;
    @BindView(R.id.fr_publish_recipe_notpublish)
    TextView    notPublish;
    @BindView(R.id.fr_publish_recipe_type_recyclerview)
    RecyclerView    recipeTypeRecyclerView;
    @BindView(R.id.fr_publish_recipe_pic_recyclerview)
    RecyclerView    recipePicRecyclerView;
    @BindView(R.id.fr_publish_recipe_ll_dish)
    LinearLayout    ll_dish;
    @BindView(R.id.fr_publish_recipe_et_dish)
    EditText    etDish;
    @BindView(R.id.fr_publish_recipe_et_material)
    EditText    etMaterial;
    @BindView(R.id.fr_publish_recipe_addpic)
    TextView    addPic;
    @BindView(R.id.fr_publish_recipe_material_recyclerview)
    RecyclerView	materialRecyclerView;
    @BindView(R.id.fr_publish_recipe_manage_material)
    TextView    manageMaterial;
    @BindView(R.id.fr_publish_recipe_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_publish_recipe_add_recipe)
    TextView    addRecipe;
    @BindView(R.id.fr_publish_recipe_add_material)
    RelativeLayout  addMaterial;
    @BindView(R.id.fr_publish_recipe_publish)
    TextView	tvPublish;
    private MaterialTypeAdapter materialTypeAdapter;
    private List<String>    materialTypeList;
    /**
     * Paths of the chosen photos. The chooser receives them as its current selection, they are
     * sent at publish time, and showImageView replaces them as a whole rather than appending.
     */
    private List<String>    photoList;
    private RecipePhotoAdapter  photoAdapter;
    /**
     * Scratch copy of photoList for the image preview. It is created once, then cleared and
     * refilled on each preview.
     */
    private ArrayList<String>	photoArrayList;
    /**
     * Holds the dish being edited at index 0. Each material add grows that dish's materials, and
     * the add-recipe button moves the dish into recipeList and clears this list.
     */
    private List<DishInfo>  materialList;
    private DishMaterialAdapter dishMaterialAdapter;
	/**
	 * Dishes finished so far. Only these are sent when publishing, and while this list is empty
	 * publishing is refused.
	 */
	private List<DishInfo>  recipeList;
	private DishMaterialAdapter recipeMaterialAdapter;
    public final  int PHOTO_PICKED_WITH_DATA = 2;
    private final int RC_PERMISSION = 100;
    /**
     * Maximum photo count handed to the chooser on every call.
     */
    private int photoCount = 9;
	public PublishRecipeFragment(){
		super(R.layout.fr_publish_recipe);
	}

	@Override
	protected void InitView() {
		initRecipeTypeData();
		initViewEnable(false);
		initRecyclerView();
        mPresenter = new RecipePresenter(this);
	}

	private void initRecipeTypeData() {
		CompontentActivity activity =(CompontentActivity)getActivity();
		// The cast requires the host activity to be a CompontentActivity. The same title argument
		// is sent again as the recipe title at publish time.
		activity.setViewTitle(getArguments().getString("title"));
        // material types arrive as one space-separated string
        String transferData = getArguments().getString("transfer_data");
        // For example, "a b c" gives three types. Two spaces in a row give an empty entry between
        // them, since split keeps inner empty strings.
        String[] split = transferData.split(" ");
		materialTypeList = new ArrayList<>();
		if (split.length > 0){
			List<String> arrayList = Arrays.asList(split);
			materialTypeList.addAll(arrayList);
		}
	}

	/**
	 * Selected and enabled state follow the same flag, so both buttons look disabled and act
	 * disabled at the same moment.
	 */
	private void initViewEnable(boolean b) {
		manageMaterial.setSelected(b);
		manageMaterial.setEnabled(b);
		addRecipe.setSelected(b);
		addRecipe.setEnabled(b);
	}

	private void initRecyclerView() {
		recipeTypeRecyclerView.setNestedScrollingEnabled(false);
		// Six types per grid row. Index 0 is preselected, so the first type starts highlighted
		// before any tap.
		recipeTypeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),6));
		recipeTypeRecyclerView.setItemAnimator(new DefaultItemAnimator());
		materialTypeAdapter=new MaterialTypeAdapter(getContext(),R.layout.act_materialtype_item,materialTypeList);
		materialTypeAdapter.setSelectIndex(0);
        recipeTypeRecyclerView.setAdapter(materialTypeAdapter);

		materialTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {

                // Relabels the add-photo button with the tapped type's name, then moves the
                // highlight. The full refresh redraws both the old and the new selected cell.
                addPic.setText("给"+materialTypeList.get(position)+"添加图片");
                materialTypeAdapter.setSelectIndex(position);
				materialTypeAdapter.notifyDataSetChanged();
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
				return false;
			}
		});
        LinearLayoutManager photoManager=new LinearLayoutManager(getContext());
        photoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recipePicRecyclerView.setNestedScrollingEnabled(false);
        recipePicRecyclerView.setLayoutManager(photoManager);
        recipePicRecyclerView.setItemAnimator(new DefaultItemAnimator());
        photoList = new ArrayList<>();
        photoAdapter = new RecipePhotoAdapter(getContext(), photoList);
        photoAdapter.setType(3);
        recipePicRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new RecipePhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                switch (v.getId()) {
                    case R.id.act_publish_listitem_photo:
                        // a position past the last photo is the "add" slot
                        if (position > photoList.size() - 1) {
                            gotoChoosePictureNew(photoCount, photoList);
                        } else {
                            gotoPreviewImage(position);
                        }
                        break;
                }

            }
        });

        LinearLayoutManager materialManager=new LinearLayoutManager(getActivity());
        materialManager.setOrientation(LinearLayoutManager.VERTICAL);
        materialRecyclerView.setNestedScrollingEnabled(false);
        materialRecyclerView.setLayoutManager(materialManager);
        materialRecyclerView.setItemAnimator(new DefaultItemAnimator());
        materialList=new ArrayList<>();
        // Editing list adapter. It starts as type 2, and the manage button switches it to 1.
        dishMaterialAdapter=new DishMaterialAdapter(getContext(),R.layout.act_dish_material_item,materialList);
        dishMaterialAdapter.setType(2);
        materialRecyclerView.setAdapter(dishMaterialAdapter);


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recipeList=new ArrayList<>();
        // Same adapter class, but bound to recipeList. Only the editing adapter is switched by the
        // manage button, so finished dishes keep type 2.
        recipeMaterialAdapter=new DishMaterialAdapter(getContext(),R.layout.act_dish_material_item,recipeList);
        recipeMaterialAdapter.setType(2);
        recyclerView.setAdapter(recipeMaterialAdapter);

	}



	@OnClick({R.id.fr_publish_recipe_addpic,R.id.fr_publish_recipe_manage_material,
		R.id.fr_publish_recipe_add_material,R.id.fr_publish_recipe_add_recipe,
		R.id.fr_publish_recipe_notpublish,R.id.fr_publish_recipe_publish})
	public void onClick(View view){
		switch (view.getId()) {
            // The camera permission is checked first. If it is missing, the request's outcome
            // comes back in onPermissionsGranted or onPermissionsDenied under RC_PERMISSION.
            case R.id.fr_publish_recipe_addpic:
                String[] photoPerm = new String[]{Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(getContext(), photoPerm)) {
                    gotoChoosePictureNew(photoCount, photoList);
                } else {
                    EasyPermissions.requestPermissions(
                            this,
                            "请您授予" + getString(R.string.app_name) + "摄像头使用权限，以防拍照功能无法使用",
                            RC_PERMISSION,
                            photoPerm);
                }
                break;
            case R.id.fr_publish_recipe_manage_material:
            	// Type 1 is passed down to each dish row's nested material adapter on the next
            	// bind, so the whole edited dish redraws in that mode.
            	dishMaterialAdapter.setType(1);
            	dishMaterialAdapter.notifyDataSetChanged();
                break;
            case R.id.fr_publish_recipe_add_material:
            	// With the dish input visible, a new dish is started: both names are required, and
            	// the dish is appended before its first material. Otherwise only a material is
            	// added to the dish at index 0. A failed check breaks out early, so nothing is
            	// added or cleared.
            	if(ll_dish.getVisibility()==View.VISIBLE){
                    if (TextUtils.isEmpty(etDish.getText().toString())) {
                        showToast("请输入菜肴名称");
                        break;
                    }else if (TextUtils.isEmpty(etMaterial.getText().toString())) {
                        showToast("请输入食材名称");
                        break;
                    } else {
						setDishData();
            		}
            	}else {
                    if (TextUtils.isEmpty(etMaterial.getText().toString())) {
                        showToast("请输入食材名称");
                        break;
                    }
            	}
				// Runs for both branches once validation passes. The dish input is then hidden, so
				// later adds go to the same dish, and the manage and add-recipe buttons become
				// usable.
				setMaterialData();
				dishMaterialAdapter.notifyDataSetChanged();
				materialRecyclerView.setVisibility(View.VISIBLE);
                etDish.setText("");
                etMaterial.setText("");
                ll_dish.setVisibility(View.GONE);
                initViewEnable(true);
                break;
            case R.id.fr_publish_recipe_add_recipe:
            	// Moves the current dish into the finished list, then empties the editing list and
            	// shows the dish input again, so the next add starts a new dish. The manage and
            	// add-recipe buttons stay disabled until that dish gets a material.
            	recipeList.addAll(materialList);
            	recipeMaterialAdapter.notifyDataSetChanged();
                materialList.clear();
            	dishMaterialAdapter.notifyDataSetChanged();
                ll_dish.setVisibility(View.VISIBLE);
                etMaterial.setText("");
                initViewEnable(false);
                break;
            case R.id.fr_publish_recipe_notpublish:
            case R.id.fr_publish_recipe_publish:
                // Both buttons share this path and differ only in the last argument. A dish still
                // being edited in materialList is not counted, so with no finished dishes nothing
                // is sent.
                if (recipeList.isEmpty()) {
                    showToast("请添加菜肴");
                    break;
                }
                showWaitDialog();
                // 立即发布 sends isSend 1, 暂不发布 0
                mPresenter.createSimpleRecipe(getArguments().getLong("schoolId"), getArguments().getString("title"),
                        getArguments().getString("description"), materialTypeList, getArguments().getLong("time"),
                        recipeList, photoList, view.getId() == R.id.fr_publish_recipe_publish ? 1 : 0);
                break;
        }
	}

	/**
	 * Copies photoList into the reused photoArrayList and opens the preview at the tapped
	 * position. The selection the preview returns then replaces photoList through showImageView.
	 */
	private void gotoPreviewImage(int position) {
		if (photoArrayList == null) {
			photoArrayList = new ArrayList<>();
		}
		photoArrayList.clear();
		photoArrayList.addAll(photoList);
        ImagePresenter presenter = new ImagePresenter(getContext());
        presenter.previewImage(AppContext.getAppSaveImageDir(), position, photoArrayList, photoArrayList, false, true, new IImagePreView() {
                    @Override
                    public void preViewedImage(List<String> selectedPhotos) {
                        showImageView(selectedPhotos);
                    }
                });
	}

    /**
     * Replaces the photos with the given selection; an empty selection clears them all. The photo
     * row is made visible either way, and the adapter is told to redraw.
     */
    private void showImageView(List<String> selectedPhoto) {
        recipePicRecyclerView.setVisibility(View.VISIBLE);
        photoList.clear();
        if (ListUtils.isNotEmpty(selectedPhoto)) {
            photoList.addAll(selectedPhoto);
        }
        photoAdapter.notifyDataSetChanged();
    }

	/**
	 * Starts a new dish with the dish key label and the typed dish name. It has no materials until
	 * setMaterialData adds the first one.
	 */
	private void setDishData() {
        DishInfo dishInfo = new DishInfo();
        dishInfo.setKeyName("菜肴");
        dishInfo.setDishName(etDish.getText().toString());
        materialList.add(dishInfo);
	}

	/**
	 * Appends one material with the typed name to the dish at index 0, creating that dish's
	 * material list first if it has none.
	 */
	private void setMaterialData() {
		DishInfo dishInfo = materialList.get(0);
        List<MaterialInfo> materialInfoList = dishInfo.getMaterialList();
        if(materialInfoList==null){
			materialInfoList=new ArrayList<>();
		}
		MaterialInfo materialInfo = new MaterialInfo();
		materialInfo.setKeyName("食材");
		materialInfo.setMaterialName(etMaterial.getText().toString());
		materialInfoList.add(materialInfo);
        dishInfo.setMaterialList(materialInfoList);
		materialList.set(0,dishInfo);
	}

    /**
     * Gives the chooser a copy of the current selection, count as its limit, and cropping off. The
     * result comes back in onActivityResult under PHOTO_PICKED_WITH_DATA.
     */
    public void gotoChoosePictureNew(int count, List<String> selectedPhotoList) {
        ArrayList<String> selectedPhoto = new ArrayList<>();
        selectedPhoto.addAll(selectedPhotoList);
        Intent i = new Intent(getActivity(), ImageChooseActivity.class);
        ChooseTransferData chooseTransferData = new ChooseTransferData();
        chooseTransferData.setAppSaveImageDir(AppContext.getAppSaveImageDir());
        chooseTransferData.setMaxCount(count);
        chooseTransferData.setSelectedPhoto(selectedPhoto);
        chooseTransferData.setCrop(false);
        i.putExtra("transfer_data", chooseTransferData);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(i, PHOTO_PICKED_WITH_DATA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful chooser result replaces the photos. A cancelled chooser keeps the
        // current ones, and a null intent is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:
                    if (data != null) {
                        // The extra is read back as a serializable list, and the unchecked cast
                        // takes its elements to be path strings.
                        List<String> listDataSelected = (List<String>) data.getSerializableExtra("selected_image_set");
                        showImageView(listDataSelected);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //EasyPermissions回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_PERMISSION:
                // The chooser opens only if the camera permission is among those just granted for
                // this request.
                if (perms.contains(Manifest.permission.CAMERA)) {
                    gotoChoosePictureNew(photoCount, photoList);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_PERMISSION:
                // Only a permanent denial leads to the settings dialog. An ordinary denial does
                // nothing, and tapping add-photo again asks again.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("警告")
                            .setRationale("请您授予" + getString(R.string.app_name) + "摄像头使用权限，以防拍照功能无法使用")
                            .build()
                            .show();
                }
                break;
        }
    }

    @Override
    public void createRecipeSuccess() {
        // 3 reloads both recipe lists and closes the create screen
        EventBus.getDefault().post(new EmsRefreshRecipeList(3));
        getActivity().finish();
    }

    // The create screen's callbacks; this screen asks for none of them.
    @Override
    public void isDietSchool(boolean isDiet) {
    }

    @Override
    public void showChooseDate(String dateStamp) {
    }

    @Override
    public void showRecipeType(List<RecipeType> data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Highlights the one type cell at selectIndex; -1 highlights none. setSelectIndex only stores
     * the index, so callers must notify the adapter to redraw.
     */
    private class MaterialTypeAdapter extends CommonAdapter<String> {
        private int selectIndex=-1;
        public MaterialTypeAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final String t, int position) {
            TextView tv =holder.getView(R.id.act_materialtype_item_name);
            tv.setText(t);
            // Both branches are needed because cells are recycled. Without the else, a reused cell
            // could keep an old highlight.
            if(position==selectIndex){
            	tv.setSelected(true);
            }else {
				tv.setSelected(false);
			}

        }

        public void setSelectIndex(int position){
            selectIndex=position;
        }

    }

	/**
	 * Shows one row per DishInfo with its key and dish name, and nests a MaterialAdapter for that
	 * dish's materials. The row's type is passed down, so delete buttons show on both levels
	 * together.
	 */
	private class DishMaterialAdapter extends CommonAdapter<DishInfo> {
		private int type=0;

		public DishMaterialAdapter(Context context, int layoutId, List<DishInfo> datas) {
			super(context, layoutId, datas);
		}

		@Override
		protected void convert(final ViewHolder holder, DishInfo t, int position) {
			ImageView delete= holder.getView(R.id.act_dish_material_item_delete);
			RecyclerView recyclerView=holder.getView(R.id.act_dish_material_item_recyclerview);
			holder.setText(R.id.act_dish_material_item_keyname,t.getKeyName());
			holder.setText(R.id.act_dish_material_item_materialname,t.getDishName());
			// type 1 is the manage mode that shows the delete buttons
			if(1==type){
				delete.setVisibility(View.VISIBLE);
			}else {
				delete.setVisibility(View.GONE);
			}
			// A new layout manager and MaterialAdapter are made on every bind, because a recycled
			// row may now show a different dish.
			LinearLayoutManager manager = new LinearLayoutManager(getActivity());
			manager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setNestedScrollingEnabled(false);
			recyclerView.setLayoutManager(manager);
			recyclerView.setItemAnimator(new DefaultItemAnimator());

			MaterialAdapter materialAdapter =new MaterialAdapter(mContext,R.layout.act_material_item,t.getMaterialList());
			materialAdapter.setType(type);
			recyclerView.setAdapter(materialAdapter);

			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

		/**
		 * Affects only rows bound afterwards, so a notify is needed to apply it to rows already on
		 * screen.
		 */
		public void setType(int i){
			type=i;
		}
	}

    /**
     * Lists one dish's materials by key and name. Its type is copied from the owning dish row at
     * bind time.
     */
    private class MaterialAdapter extends CommonAdapter<MaterialInfo> {
		private int type=0;

        public MaterialAdapter(Context context, int layoutId, List<MaterialInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, MaterialInfo t, int position) {
			ImageView delete= holder.getView(R.id.act_material_item_delete);
            holder.setText(R.id.act_material_item_keyname,t.getKeyName());
            holder.setText(R.id.act_material_item_materialname,t.getMaterialName());
			// Same rule as the dish row: delete shows only in type 1, and the else resets recycled
			// rows.
			if(1==type){
				delete.setVisibility(View.VISIBLE);
			}else {
				delete.setVisibility(View.GONE);
			}

        }

		public void setType(int i){
			type=i;
		}
    }


}
