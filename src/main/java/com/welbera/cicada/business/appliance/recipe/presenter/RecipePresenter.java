/*
 * Connects three recipe screens (list, create and detail) to the recipe server through Retrofit
 * services run with RxJava. Every request is subscribed on the io scheduler, observed on the
 * Android main thread, and handed to addSubscription. Each callback checks the view's isDestroy
 * before touching it. Detail pictures go through a chain that shares the count and
 * uploadResultList fields: getUploadToken, then compressAndUploadImage on a worker thread, then
 * uploadPicFile with at most one user-confirmed retry, then uploadPicFileSuccess, then
 * uploadPicture. Creating a recipe turns meal names into a bit mask, uploads any pictures, then
 * posts the recipe. The meal-type and date dialogs pass the user's choice back to the create view.
 */
package com.welbera.cicada.business.appliance.recipe.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.publish.model.PublishModel;
import com.welbera.cicada.business.appliance.recipe.domain.DishInfo;
import com.welbera.cicada.business.appliance.recipe.domain.EnergyAnalyes;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeDetail;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeListInfo;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeType;
import com.welbera.cicada.business.appliance.recipe.model.RecipeModel;
import com.welbera.cicada.business.appliance.recipe.view.CreateRecipeView;
import com.welbera.cicada.business.appliance.recipe.view.RecipeDetailView;
import com.welbera.cicada.business.appliance.recipe.view.RecipeListView;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.paymentRemind.domain.NotifyStatus;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.http.upload.UploadFileHelper;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.wheelview.NumericWheelAdapter;
import com.welbera.startup.common.ui.view.wheelview.OnWheelChangedListener;
import com.welbera.startup.common.ui.view.wheelview.WheelView;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.ImageUtil;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.NetworkUtils;
import com.welbera.startup.common.utils.PreferencesUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each network method passes its Subscription to addSubscription, which is inherited from
 * BasePresenter, rather than keeping the Subscription itself.
 */
public class RecipePresenter extends BasePresenter {
  /**
   * Each constructor sets at most one of these three views and leaves the other two null. A method
   * therefore only works on a presenter built with the view that the method calls.
   */
  private RecipeListView recipeListView;
  private CreateRecipeView createRecipeView;
  private RecipeDetailView recipeDetailView;

  /**
   * Leaves all three view fields null.
   */
  public RecipePresenter() {
  }

  public RecipePresenter(RecipeListView recipeListView) {
    this.recipeListView = recipeListView;
  }

  public RecipePresenter(CreateRecipeView createRecipeView) {
    this.createRecipeView = createRecipeView;
  }

  public RecipePresenter(RecipeDetailView recipeDetailView) {
    this.recipeDetailView = recipeDetailView;
  }

  /**
   * Shows the wait dialog itself and sends schoolId as a URL parameter. The view receives the
   * server's boolean through isDietSchool.
   */
  public void isRecipeSchool(Long schoolId) {
    createRecipeView.showWaitDialog();
    Subscription subscription = RetrofitUtils.createUrlParamsService(RecipeModel.class,
        "&schoolId=" + schoolId)
        .isDietSchool()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<NotifyStatus>() {
          @Override public void onSuccess(NotifyStatus info) {
            // The callback arrives on the main thread, possibly after the screen is gone. The
            // isDestroy check keeps a destroyed view from being touched, and every callback in
            // this class repeats it.
            if (!createRecipeView.isDestroy()) {
              createRecipeView.dismissWaitDialog();
              createRecipeView.isDietSchool(info.isB());
            }
          }

          @Override public void onFailure(String code, String message) {
            if (!createRecipeView.isDestroy()) {
              createRecipeView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);
  }

  /**
   * This method does not show the wait dialog itself, but both callbacks dismiss it. The caller is
   * expected to have shown it. Local pictures are uploaded first and sent as their addresses.
   *
   * @param isSend 1 立即发布，0 暂不发布
   */
  public void createSimpleRecipe(Long schoolId, String recipeName, String description, List<String> recipeTypes,
                                 Long time, List<DishInfo> dishes, List<String> pictures, int isSend) {
    // 餐别合成 RecipeItems 的 category 位值：早餐 1、早点 2、午餐 4、午点 8、晚餐 16、晚点 32
    int category = 0;
    // Each name's position in RECIPE_TYPE_NAMES picks one bit. For example, 早餐 (index 0) and 午餐
    // (index 2) give 1 | 4 = 5. A name listed twice sets the same bit again, and an empty list
    // gives 0. The names must be entries of that array.
    for (String type : recipeTypes) {
      category |= 1 << Arrays.asList(RECIPE_TYPE_NAMES).indexOf(type);
    }
    // Both branches below reuse this builder and only add "pictures" to it, so every other
    // parameter is set here exactly once.
    Request.Builder request = new Request.Builder().withParam("recipeName", recipeName)
        .withParam("description", description)
        .withParam("category", category).withParam("time", time).withParam("dishes", dishes)
        .withParam("isSend", isSend);
    // An empty or null picture list skips the upload token and is sent as it is.
    if (ListUtils.isEmpty(pictures)) {
      sendSimpleRecipe(schoolId, request.withParam("pictures", pictures));
    } else {
      uploadRecipePictures(schoolId, request, pictures);
    }
  }

  /**
   * Fetches an upload token, uploads the given local paths, and then posts the recipe with the
   * returned addresses. Nothing is sent if the token request or the whole upload fails.
   */
  private void uploadRecipePictures(final Long schoolId, final Request.Builder request, final List<String> pictures) {
    Subscription subscription = RetrofitUtils.createService(PublishModel.class)
        .getUploadToken(new Request.Builder().build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<UploadToken>() {
          @Override public void onSuccess(UploadToken uploadToken) {
            // Paths are wrapped as given. They get no index and no compression, unlike the
            // pictures in compressAndUploadImage.
            List<UploadResult> uploadList = new ArrayList<>();
            for (String path : pictures) {
              UploadResult uploadResult = new UploadResult();
              uploadResult.setUrl(path);
              uploadList.add(uploadResult);
            }
            // The files go up one after the other, so the stored ones keep the user's order; a
            // picture that failed is left out.
            UploadFileHelper.getInstance().uploadFiles(uploadToken, uploadList, "",
                new UploadFileHelper.MultiUploadListener() {
                  @Override
                  public void onSuccess(List<UploadResult> result, List<UploadResult> failureList) {
                    // If every picture failed, result holds nothing and the recipe is still posted
                    // with an empty pictures list.
                    List<String> urls = new ArrayList<>();
                    for (UploadResult uploadResult : result) {
                      urls.add(uploadResult.getUrl());
                    }
                    sendSimpleRecipe(schoolId, request.withParam("pictures", urls));
                  }

                  @Override public void onFailure(String code, String message) {
                    if (!createRecipeView.isDestroy()) {
                      createRecipeView.dismissWaitDialog();
                      ExceptionProcessor.handleException(code, message);
                    }
                  }
                });
          }

          @Override public void onFailure(String code, String message) {
            if (!createRecipeView.isDestroy()) {
              createRecipeView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);
  }

  /**
   * Final step of recipe creation, reached either directly or after the pictures are uploaded.
   * schoolId goes in the URL and everything else in the request body.
   */
  private void sendSimpleRecipe(Long schoolId, Request.Builder request) {
    Subscription subscription = RetrofitUtils.createUrlParamsService(RecipeModel.class,
        "&schoolId=" + schoolId)
        .createSimpleRecipe(request.build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<NotifyStatus>() {
          @Override public void onSuccess(NotifyStatus info) {
            if (!createRecipeView.isDestroy()) {
              createRecipeView.dismissWaitDialog();
              createRecipeView.createRecipeSuccess();
            }
          }

          @Override public void onFailure(String code, String message) {
            if (!createRecipeView.isDestroy()) {
              createRecipeView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);
  }

  /**
   * Page size is fixed at 10, and pageIndex and isSend go into the URL. No wait dialog is shown or
   * dismissed here, so the list view must handle its own loading state through
   * getRecipeListSuccess or Faild.
   */
  public void getRecipeList(Long schoolId, int pageIndex, int isSend) {
    Subscription subscription = RetrofitUtils.createUrlParamsService(RecipeModel.class,
        "&schoolId="
            + schoolId
            + "&isSend="
            + isSend
            + "&pageIndex="
            + pageIndex
            + "&pageSize=10")
        .getRecipeList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<RecipeListInfo>() {

          @Override public void onSuccess(RecipeListInfo info) {
            if (!recipeListView.isDestroy()) {
              // A null body counts as a failure: Faild is called, but no error message is
              // reported, unlike onFailure.
              if (info!=null) {
                recipeListView.getRecipeListSuccess(info.getRows());
              } else {
                recipeListView.Faild();
              }
            }
          }

          @Override public void onFailure(String code, String message) {
            if (!recipeListView.isDestroy()) {
              recipeListView.Faild();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);
  }

  /**
   * Sends recipeType and id in the body. Both callbacks dismiss a wait dialog that this method
   * never shows, so the caller shows it.
   */
  public void getRecipeDetail(Long schoolId, int recipeType, Long id) {
    Subscription subscription = RetrofitUtils.createUrlParamsService(RecipeModel.class, "&schoolId=" + schoolId)
        .getRecipeDetail(new Request.Builder().withParam("recipeType", recipeType).withParam("id", id).build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<RecipeDetail>() {
          @Override public void onSuccess(RecipeDetail info) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              recipeDetailView.getMaterialSuccess(info);
            }
          }

          @Override public void onFailure(String code, String message) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);
  }

  /**
   * Loads the energy analysis for one recipe id. Like getRecipeDetail, it relies on the caller
   * having shown the wait dialog.
   */
  public void getEvaluations(Long schoolId, Long id) {
    Subscription subscription = RetrofitUtils.createUrlParamsService(RecipeModel.class, "&schoolId=" + schoolId)
        .getEvaluations(new Request.Builder().withParam("id", id).build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<EnergyAnalyes>() {
          @Override public void onSuccess(EnergyAnalyes info) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              recipeDetailView.getEvaluationsSuccess(info);
            }
          }

          @Override public void onFailure(String code, String message) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);
  }

  /**
   * Shows its own wait dialog. Success calls paraisSuccess, the same callback unPraise uses, so
   * the view must track which state it has switched to.
   */
  public void praise(Long id, int recipeType) {
    recipeDetailView.showWaitDialog();
    Subscription subscription = RetrofitUtils.createService(RecipeModel.class)
        .praise(new Request.Builder().withParam("id", id).withParam("recipeType", recipeType).build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<NotifyStatus>() {
          @Override public void onSuccess(NotifyStatus info) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              recipeDetailView.paraisSuccess();
            }
          }

          @Override public void onFailure(String code, String message) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);
  }

  /**
   * Mirror of praise that sends to the unPraise endpoint with the same id and recipeType body.
   */
  public void unPraise(Long id, int recipeType) {
    recipeDetailView.showWaitDialog();
    Subscription subscription = RetrofitUtils.createService(RecipeModel.class)
        .unPraise(new Request.Builder().withParam("id", id).withParam("recipeType", recipeType).build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<NotifyStatus>() {
          @Override public void onSuccess(NotifyStatus info) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              recipeDetailView.paraisSuccess();
            }
          }

          @Override public void onFailure(String code, String message) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);
  }

  /**
   * A response that arrives is treated as success only when its flag is true. A false flag is
   * reported with an empty code and a fixed message.
   */
  public void revokeRecipe(Long schoolId, Long id, int recipeType) {
    Subscription subscription = RetrofitUtils.createUrlParamsService(RecipeModel.class, "&schoolId=" + schoolId)
        .revokeRecipe(new Request.Builder().withParam("recipeType", recipeType).withParam("id", id).build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<NotifyStatus>() {
          @Override public void onSuccess(NotifyStatus status) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();

              if (status.isB()){
                recipeDetailView.revokeRecipeSuccess();
              } else {
                ExceptionProcessor.handleException("", "撤销失败");
              }
            }
          }

          @Override public void onFailure(String code, String message) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);

  }

  /**
   * Starts the detail-picture chain. list holds local paths to upload, and hasPublishList holds
   * addresses already stored, which are placed first in the final array. The wait dialog shown
   * here is dismissed by the failure paths along the chain.
   */
  public void getUploadToken(final Context context, final Long schoolId, final Long id, final List<String> list, final List<String> hasPublishList, final int recipeType) {
    recipeDetailView.showWaitDialog();
    // 获取uploadToken
    Subscription subscription = RetrofitUtils.createService(PublishModel.class)
        .getUploadToken(new Request.Builder().build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<UploadToken>() {
          @Override public void onSuccess(final UploadToken uploadToken) {
            if (!recipeDetailView.isDestroy()) {
              // A successful response with no token is treated as a server error instead of
              // passing null on to the upload.
              if (uploadToken == null) {
                recipeDetailView.dismissWaitDialog();
                ExceptionProcessor.handleException("", context.getString(R.string.app_exception_server));
              } else {
                compressAndUploadImage(context, uploadToken, schoolId, id, list, hasPublishList, recipeType);
              }
            }
          }

          @Override public void onFailure(String code, String message) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);
  }


  /**
   * Sends the complete picture array for recipe id. On success each array element is turned into a
   * string, and the view receives them in the same order.
   */
  public void uploadPicture(Long schoolId, Long id, final JSONArray picture, int recipeType) {
    Subscription subscription = RetrofitUtils.createUrlParamsService(RecipeModel.class,
        "&schoolId=" + schoolId)
        .uploadPicture(new Request.Builder().withParam("id", id)
            .withParam("picture", picture)
            .build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<NotifyStatus>() {
          @Override public void onSuccess(NotifyStatus status) {
            if (!recipeDetailView.isDestroy()) {
              List<String> mList = new ArrayList<>();
              for (int i = 0; i < picture.size(); i++) {
                mList.add(picture.get(i).toString());
              }
              recipeDetailView.uploadPicFileSuccess(mList);
            }
          }

          @Override public void onFailure(String code, String message) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);
  }

  /**
   * Publishes the recipe identified by id and recipeType, with schoolId in the URL.
   */
  public void publishRecipe(Long schoolId, Long id, int recipeType){
    Subscription subscription = RetrofitUtils.createUrlParamsService(RecipeModel.class,
        "&schoolId=" + schoolId)
        .publishRecipe(new Request.Builder().withParam("id", id)
            .withParam("recipeType", recipeType)
            .build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultSubscriber<NotifyStatus>() {
          @Override public void onSuccess(NotifyStatus status) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              recipeDetailView.publishRecipeSuccess();
            }
          }

          @Override public void onFailure(String code, String message) {
            if (!recipeDetailView.isDestroy()) {
              recipeDetailView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
    addSubscription(subscription);
  }




  /**
   * Holds the most recent retry dialog built by showUploadFailureDialog.
   */
  private CustomDialog dialog;
  /**
   * Number of upload rounds that ended with failures in the current chain. Zero means the first
   * round. It is reset to 0 by final success, by total failure and by Cancel in the retry dialog.
   */
  public int count = 0;
  /**
   * File size checks and compression touch the disk, so they run on a new thread. The upload
   * itself is posted back to the main thread.
   */
  public void compressAndUploadImage(final Context context, final UploadToken uploadToken, final Long schoolId, final Long id,
                                     final List<String> list, final List<String> hasPublishList, final int recipeType) {
    // Collects the compressed copies so they can be deleted once the chain finishes or is
    // abandoned.
    final List<String> tempList = new ArrayList<>();
    final List<UploadResult> uploadResults = new ArrayList<>();  // 待上传的图片(超过大小的已替换为压缩后的路径)
    new Thread() {
      @Override public void run() {
        super.run();
        for (int i = 0; i < list.size(); i++) {
          String path = list.get(i);
          // The size is read once per path and compared with 100 in the unit FileUtils.getFileSize
          // returns for false. A path at or below 100 is uploaded unchanged.
          long sizes = FileUtils.getFileSize(list.get(i), false);
          UploadResult uploadResult = new UploadResult();
          uploadResult.setUrl(path);
          // Records the picture's original position in list. For example, the third path gets
          // index 2, even if it is compressed and its URL changes.
          uploadResult.setIndex(i);
          if (sizes > 100) {
            String newPath = ImageUtil.compressUploadPhoto(context, path, FileUtils.getCacheImgPath(context));
            uploadResult.setUrl(newPath);
            tempList.add(newPath);
          }
          uploadResults.add(uploadResult);
        }
        // handler is bound to the main looper, so uploadPicFile and any retry dialog it opens run
        // on the UI thread.
        handler.post(new Runnable() {
          @Override public void run() {
            uploadPicFile(context, uploadToken, uploadResults, hasPublishList,recipeType,
                schoolId, id, tempList);
          }
        });
      }
    }.start();
  }

  /**
   * Created with the main looper, so a Runnable posted from the worker thread in
   * compressAndUploadImage runs on the UI thread.
   */
  Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Results gathered across upload rounds. It is public and is emptied through clearUploadList,
   * and the chain's end and cancel paths do this.
   */
  public List<UploadResult> uploadResultList = new ArrayList<>();

  public void clearUploadList() {
    uploadResultList.clear();
  }

  /**
   * Called first with every picture and, on a retry, with only the failed subset. The same token,
   * hasPublishList and tempList are carried through both rounds.
   */
  public void uploadPicFile(final Context context, final UploadToken uploadToken, List<UploadResult> uploadList, final List<String> hasPublishList,
                            final int recipeType, final Long schoolId, final Long id, final List<String> tempList) {

    UploadFileHelper.getInstance().uploadFiles(uploadToken, uploadList, "",
        new UploadFileHelper.MultiUploadListener() {
          @Override
          public void onSuccess(List<UploadResult> result, List<UploadResult> failureList) {
            if (!recipeDetailView.isDestroy()) {
              // uploadResultList is replaced on the first round and appended to on a retry. During a
              // retry only the failed subset is re-uploaded, so the successes from the earlier round
              // are kept in this list.
              if (count == 0) {
                uploadResultList.clear();
              }
              // Results are appended after the possible clear, so a retry keeps the earlier
              // round's successes and adds the new ones.
              uploadResultList.addAll(result);
              if(null != recipeDetailView){
                // Example with 5 pictures: 2 fail in the first round, so count becomes 1 and the
                // dialog offers a retry of those 2. If 1 fails again, count becomes 2, that failed
                // result is appended anyway, and the chain goes on. This allows at most one retry.
                if (ListUtils.isNotEmpty(failureList)) {  // 存在上传失败的文件
                  count++;
                  if (count < 2) {      // 未超过重试次数
                    recipeDetailView.dismissWaitDialog();
                    List<UploadResult> uploadResultFailureList = new ArrayList<UploadResult>();
                    uploadResultFailureList.addAll(failureList);
                    showUploadFailureDialog(context, uploadToken, uploadResultFailureList, hasPublishList,recipeType,
                        schoolId, id, tempList);
                  } else {  // 超过重试次数，失败的也继续走下面流程(onSuccess流程)
                    // After the retry limit, the failed results are added as well, so the final
                    // step receives every result from both rounds.
                    for (UploadResult aFailureList : failureList) {
                      uploadResultList.add(aFailureList);
                    }
                    uploadPicFileSuccess(context, uploadResultList, schoolId, id, tempList, hasPublishList,recipeType);
                  }
                } else {  // 所有图片上传成功
                  uploadPicFileSuccess(context, uploadResultList, schoolId, id, tempList, hasPublishList,recipeType);
                }
              }
            }
          }

          @Override
          public void onFailure(String code, String message) {
            // The whole upload failed. Compressed copies are deleted and both count and
            // uploadResultList are reset, so the next attempt starts fresh.
            if (!recipeDetailView.isDestroy()) {
              if (ListUtils.isNotEmpty(tempList)) {
                for (String path : tempList) {
                  FileUtils.deleteFile(path);
                }
              }
              count = 0;
              clearUploadList();
              recipeDetailView.dismissWaitDialog();
              ExceptionProcessor.handleException(code, message);
            }
          }
        });
  }

  /**
   * Last local step of the chain. It works on the shared uploadResultList and ends in
   * uploadPicture, or in an error if nothing was gathered or the network is gone.
   */
  private void uploadPicFileSuccess(Context context, List<UploadResult> uploadResults, Long schoolId, Long id,
                                    List<String> tempList, List<String> hasPublishList, int recipeType) {
    // Resetting count here lets the next picture chain start again at its first round.
    count = 0;
    // The copy is filled first and then sorted by each result's index. Example: results arriving
    // as index 2, 0, 1 end up as 0, 1, 2. This also works after a retry, when the list holds only
    // a subset.
    List<UploadResult> uploadResultListSort = new ArrayList<>();
    for (UploadResult result : uploadResults){
      uploadResultListSort.add(result);
    }
    Collections.sort(uploadResultListSort, new Comparator<UploadResult>() {
      @Override public int compare(UploadResult a, UploadResult b) {
        return a.getIndex() - b.getIndex();
      }
    });

    // With no results at all, the error shows the offline message if there is no network and the
    // generic publish failure otherwise.
    if (ListUtils.isEmpty(uploadResultList)) {
      recipeDetailView.dismissWaitDialog();
      if (!NetworkUtils.isNetworkAvailable(context)) {
        ExceptionProcessor.handleException("", context.getString(R.string.app_exception_network_no));
      } else {
        ExceptionProcessor.handleException("", context.getString(R.string.publish_fail));
      }
    } else {
      // The compressed copies are no longer needed once their upload results have been collected.
      for (String path : tempList) {
        FileUtils.deleteFile(path);
      }
      // Earlier addresses come first, then the new ones in uploadResultList order. For example,
      // hasPublishList [a, b] plus uploads x and y gives [a, b, x, y].
      JSONArray messagePics = new JSONArray();
      if (ListUtils.isNotEmpty(hasPublishList)) {
        for (String path : hasPublishList) {
          messagePics.add(path);
        }
      }
      for (UploadResult uploadResult : uploadResultList) {
        messagePics.add(uploadResult.getUrl());
      }

      // The network is checked again just before the final request. When offline, the gathered
      // results are dropped so a later attempt does not reuse them.
      if (NetworkUtils.isNetworkAvailable(context)) {
        uploadPicture(schoolId, id, messagePics, recipeType);
      } else {
        clearUploadList();
        recipeDetailView.dismissWaitDialog();
        ExceptionProcessor.handleException("", context.getString(R.string.app_exception_network_no));
      }
    }
  }

  /**
   * The dialog cannot be cancelled by touching outside or pressing back, so the user must choose.
   * Cancel closes it, deletes the compressed files, clears the results and resets the counter.
   */
  public void showUploadFailureDialog(final Context context, final UploadToken uploadToken, final List<UploadResult> newUploadList,
                                          final List<String> hasPublishList, final int recipeType, final Long schoolId, final Long id,
                                          final List<String> tempList) {

    // The message counts only the pictures in this failed subset, not the whole selection.
    dialog = new CustomDialog.Builder(context)
        .setMessage("您发布的图片中有" + newUploadList.size() + "张上传失败，是否重新提交？")
        .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            for (String path : tempList) {
              FileUtils.deleteFile(path);
            }
            count = 0;
            clearUploadList();
          }
        }).setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
          // Retry runs uploadPicFile on the failed subset with the wait dialog shown again. When
          // offline, only an error is shown, count stays at 1, and the earlier successes remain in
          // uploadResultList.
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (NetworkUtils.isNetworkAvailable(context)) {
              recipeDetailView.showWaitDialog();
              uploadPicFile(context, uploadToken, newUploadList, hasPublishList,recipeType,
                  schoolId, id, tempList);
            } else {
              ExceptionProcessor.handleException("", context.getString(R.string.app_exception_network_no));
            }
          }
        }  , Color.parseColor("#7BD500")).create();
    // Together with setCancelable(false), this leaves the two buttons as the only way to close the
    // dialog.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.show();
  }

  /**
   * Positions in this array define both the order of rows in the meal-type dialog and the bit each
   * name sets in createSimpleRecipe. Reordering it changes the category values sent to the server.
   */
  private static final String[] RECIPE_TYPE_NAMES = new String[]{"早餐", "早点", "午餐", "午点", "晚餐", "晚点"};
  /**
   * The dialog, adapter and list are created on the first call and reused, so selections persist
   * between openings.
   */
  private Dialog recipeTypeDialog;
  private RecipeTypeAdapter recipeTypeAdapter;
  private List<RecipeType> recipeTypeList;
  /**
   * The content view is set again on every call, so the buttons and RecyclerView are looked up
   * again and their listeners bound to the new views.
   */
  public void showRecipeTypeDialog(final Context context) {
    if (null == recipeTypeDialog) {
      recipeTypeDialog = new Dialog(context, R.style.MyDialog);
      recipeTypeDialog.setCanceledOnTouchOutside(true);
      recipeTypeList = new ArrayList<>();
      String[] name = RECIPE_TYPE_NAMES;
      for (int i = 0; i < 6; i++) {
        RecipeType recipeType = new RecipeType();
        recipeType.setRecipeName(name[i]);
        // Defaults select the first five meal names and leave the last one unselected.
        if (i < 5){
          recipeType.setSelected(true);
        } else {
          recipeType.setSelected(false);
        }
        recipeTypeList.add(recipeType);
      }
      recipeTypeAdapter = new RecipeTypeAdapter(context, R.layout.act_chosetype_listitem, recipeTypeList);
    }
    final Window window = recipeTypeDialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setContentView(R.layout.dialog_choose_dishtype);
    View contentView = window.getDecorView();
    final WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.gravity = Gravity.BOTTOM;
    layoutParams.width = LayoutParams.MATCH_PARENT;
    int screenHight = DeviceUtils.getScreenHeight(context);

    // The dialog takes 70 percent of the screen height. For example, a 1920-pixel screen gives
    // 1344.
    layoutParams.height = (int) ((double) screenHight * 0.7);
    contentView.setPadding(0, 0, 0, 0);
    window.setAttributes(layoutParams);
    Button tv_sure = (Button) contentView.findViewById(R.id.buttonSure);
    Button tv_cancel = (Button) contentView.findViewById(R.id.buttonCancel);
    RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.dialog_recyclerview);
    LinearLayoutManager manager = new LinearLayoutManager(context);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setLayoutManager(manager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(recipeTypeAdapter);

    // 关闭
    tv_cancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        recipeTypeDialog.dismiss();
      }
    });
    // 确定
    tv_sure.setOnClickListener(new View.OnClickListener() {
      // The same list object the adapter edits is handed to the create view. Toggles write
      // straight into it, so they also stay when the dialog is closed with the cancel button.
      @Override public void onClick(View v) {
        recipeTypeDialog.dismiss();
        createRecipeView.showRecipeType(recipeTypeList);
      }
    });
    recipeTypeDialog.show();
  }

  private class RecipeTypeAdapter extends CommonAdapter<RecipeType> {

    public RecipeTypeAdapter(Context context, int layoutId, List<RecipeType> datas) {
      super(context, layoutId, datas);
    }

    /**
     * The checkbox's selected state mirrors the item's flag. A click flips the flag on the model,
     * and notifyDataSetChanged rebinds every row so the image follows.
     */
    @Override protected void convert(final ViewHolder holder, final RecipeType recipeType, int position) {
      holder.setText(R.id.act_chosetype_listitem_name, recipeType.getRecipeName());
      final ImageView checkBox = (ImageView) holder.getView(R.id.act_chosetype_listitem_checkbox);
      if (recipeType.isSelected()) {
        checkBox.setSelected(true);
      } else {
        checkBox.setSelected(false);
      }

      checkBox.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          boolean isSelect;
          if (checkBox.isSelected()) {
            isSelect = false;
          } else {
            isSelect = true;
          }

          recipeType.setSelected(isSelect);
          notifyDataSetChanged();
        }
      });
    }
  }


  /**
   * Praise is allowed unless the logged-in user's id appears in list. An empty or null list gives
   * true without reading the stored LoginResponse under "user_info".
   */
  public void canParaise(Context context, List<ContextUserInfo> list) {
    boolean parais = true;
    if (ListUtils.isNotEmpty(list)){
      LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(context,
          "user_info");
      long userId = response.getUserId();
      for (ContextUserInfo info : list) {
        if (info.getUserId() == userId) {
          parais = false;
          break;
        }
      }
    }
    recipeDetailView.showCanParais(parais);
  }

  private Dialog alertDialog;
  /**
   * The dialog is built once and reused, while its content and wheels are rebuilt on every call.
   * Only year, month and day are chosen, and the year wheel runs from the current year to 2050.
   */
  public void showDatePicker(Context context) {
    if (null == alertDialog) {
      alertDialog = new Dialog(context, R.style.MyDialog);
      alertDialog.setCanceledOnTouchOutside(true);
    }
    final Window window = alertDialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setContentView(R.layout.activity_date_selector);
    View contentView = window.getDecorView();
    final WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.gravity = Gravity.BOTTOM;
    layoutParams.width = LayoutParams.MATCH_PARENT;
    layoutParams.height = LayoutParams.WRAP_CONTENT;
    contentView.setPadding(0, 0, 0, 0);
    window.setAttributes(layoutParams);
    // Calendar.MONTH is zero-based, so month + 1 is compared with the month lists below. For
    // example, index 2 gives "3", which is in months_big, so the day wheel gets 31 days.
    final Calendar calendar = Calendar.getInstance(Locale.CHINA);
    final int year = calendar.get(Calendar.YEAR);
    final int month = calendar.get(Calendar.MONTH);
    final int day = calendar.get(Calendar.DAY_OF_MONTH);
    final DecimalFormat decimalFormat = new DecimalFormat("00");

    final String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
    final String[] months_little = {"4", "6", "9", "11"};

    final List<String> list_big = Arrays.asList(months_big);
    final List<String> list_little = Arrays.asList(months_little);
    List<String> yearList = new ArrayList<>();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
    // START_YEAR is the current year, as is year, so the year wheel starts at index 0.
    final int START_YEAR = Integer.valueOf(sdf.format(new Date(System.currentTimeMillis())));

    final WheelView wv_year = (WheelView) contentView.findViewById(R.id.wheelviewYear);
    wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, 2050));// 设置"年"的显示数据
    wv_year.setCyclic(true);// 可循环滚动
    wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

    final WheelView wv_month = (WheelView) contentView.findViewById(R.id.wheelviewMonth);
    wv_month.setAdapter(new NumericWheelAdapter(1, 12));
    wv_month.setCyclic(true);
    wv_month.setCurrentItem(month);

    final WheelView wv_day = (WheelView) contentView.findViewById(R.id.wheelviewDay);
    wv_day.setCyclic(true);
    // 判断大小月及是否闰年,用来确定"日"的数据
    if (list_big.contains(String.valueOf(month + 1))) {
      // For February the leap rule applies: divisible by 4 but not by 100, or divisible by 400. So
      // 2000 gets 29 days and 2100 gets 28.
      wv_day.setAdapter(new NumericWheelAdapter(1, 31));
    } else if (list_little.contains(String.valueOf(month + 1))) {
      wv_day.setAdapter(new NumericWheelAdapter(1, 30));
    } else {
      // 闰年
      if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
      else
        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
    }
    // The day wheel index is zero-based, so today's day of month minus 1 selects it.
    wv_day.setCurrentItem(day - 1);

    final WheelView wv_hour = (WheelView) contentView.findViewById(R.id.wheelviewHour);
    // The hour and minute wheels in the shared layout are hidden because only a date is picked.
    wv_hour.setVisibility(View.GONE);

    final WheelView wv_minute = (WheelView) contentView.findViewById(R.id.wheelviewMinute);
    wv_minute.setVisibility(View.GONE);

    OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
      // A year wheel index maps back to a year by adding START_YEAR. For example, with START_YEAR
      // 2023, index 1 means 2024, a leap year, so February gets 29 days.
      @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A year change only matters for February. A 29 chosen on a leap year is moved to the 28th
        // when switching to a 28-day adapter.
        int year_num = newValue + START_YEAR;
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
          NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(1, 31);
          wv_day.setAdapter(numericWheelAdapter3);
        } else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
          NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(1, 30);
          wv_day.setAdapter(numericWheelAdapter4);
        } else {
          if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 29));
          } else {
            wv_day.setAdapter(new NumericWheelAdapter(1, 28));
          }
        }
      }
    };

    OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
      @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A month wheel index is zero-based, so 0 is month 1 and 11 is month 12.
        int month_num = newValue + 1;
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month_num))) {
          wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month_num))) {
          wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
          if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year.getCurrentItem() +
              START_YEAR) % 100 != 0) || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 29));
          } else {
            wv_day.setAdapter(new NumericWheelAdapter(1, 28));
          }
        }
        // Moving the day wheel to its first item after a month change means a day beyond the new
        // month's length cannot stay selected.
        wv_day.setCurrentItem(0);
      }
    };

    wv_year.addChangingListener(wheelListener_year);
    wv_month.addChangingListener(wheelListener_month);

    // One text size, read from a dimension resource, is written into each wheel's public TEXT_SIZE
    // field.
    int textSize = (int) context.getResources().getDimension(R.dimen.text_size_normal);
    wv_year.TEXT_SIZE = textSize;
    wv_month.TEXT_SIZE = textSize;
    wv_day.TEXT_SIZE = textSize;
    Button tv_sure = (Button) contentView.findViewById(R.id.buttonSure);
    Button tv_cancel = (Button) contentView.findViewById(R.id.buttonCancel);
    tv_cancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        alertDialog.dismiss();
      }
    });
    tv_sure.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        alertDialog.dismiss();
        // Wheel indexes are turned back into values: the year adds START_YEAR, and month and day
        // each add 1.
        setDate(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
      }
    });
    alertDialog.show();
  }


  /**
   * Any exception while formatting or handing over the date is printed and swallowed, so the
   * dialog has already closed and the create view gets nothing.
   */
  private void setDate(int year, int month, int day) {
    try {
      juggleDateTime(year, month, day);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void juggleDateTime(int year, int month, int day) {
    String parten = "00";
    DecimalFormat decimal = new DecimalFormat(parten);
    // The "00" pattern pads month and day to two digits. For example, month 3 and day 7 become 03
    // and 07, giving year-03-07.
    String time = year + "-" + decimal.format(month) + "-" + decimal.format(day);
    createRecipeView.showChooseDate(time);
  }
}
