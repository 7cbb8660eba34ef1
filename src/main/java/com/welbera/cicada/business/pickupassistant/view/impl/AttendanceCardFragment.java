/*
 * Lists a school's attendance cards, either pickup cards or teacher cards, with an "add"
 * placeholder row, and handles binding and unbinding. InitView seeds the list with the
 * placeholder, builds the adapter and asks the presenter for the cards; the presenter answers
 * through showCardInfoList. Tapping the placeholder checks the camera permission, then opens the
 * capture route with bind data. Long-pressing a real card offers delete, which calls the presenter
 * to unbind; the presenter reports back through unBindSuccess with the row position. The fragment
 * expects the arguments "title", "schoolName", "schoolId" and "childId".
 */
package com.welbera.cicada.business.pickupassistant.view.impl;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.cicada.business.pickupassistant.domain.BindCardTransferData;
import com.welbera.cicada.business.pickupassistant.domain.EMsgPickupCardUpdate;
import com.welbera.cicada.business.pickupassistant.domain.EMsgRefreshUserCardChanged;
import com.welbera.cicada.business.pickupassistant.presenter.PickupAssistantPresenter;
import com.welbera.cicada.business.pickupassistant.view.IAttendanceCardView;
import com.welbera.cicada.business.pickupassistant.view.IUnbindView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.CustomDialogOperationMenus;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述: 考勤卡列表（接送卡/员工卡）
 */
public class AttendanceCardFragment extends BaseFragment implements IAttendanceCardView, IUnbindView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    private PickupAssistantPresenter presenter;
    /**
     * The same list object is shared with the adapter for the fragment's whole life; it is mutated
     * in place and then passed back through setDatas.
     */
    private List<AttendanceCardInfo> pickupCardInfoList;
    /**
     * Derived once in InitView from the title argument.
     */
    private boolean isPickupCard;

    /**
     * Request code used to match this fragment's camera request in the permission callbacks.
     */
    private final int RC_PERMISSION = 0x000a;

    /**
     * Kept in a field so onPermissionsGranted can resume with the tapped row after the
     * asynchronous permission prompt.
     */
    private AttendanceCardInfo cardInfo;//点击的卡片信息

    AttendanceCardAdapter attendanceCardAdapter;


    public AttendanceCardFragment() {
        super(R.layout.activity_pickup_card);
    }

    @Override
    protected void InitView() {
        pickupCardInfoList = new ArrayList<AttendanceCardInfo>();
        // The title argument must be non-null; any title other than the teacher-card string
        // selects pickup mode.
        isPickupCard = !getArguments().getString("title").equals(getResources().getString(R.string.teacher_card));
        // The placeholder is shown at once, so the list has an add row before the query returns.
        pickupCardInfoList.add(getAddItemData());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        attendanceCardAdapter = new AttendanceCardAdapter(getActivity(), pickupCardInfoList, getArguments().getString("schoolName"));
        attendanceCardAdapter.setIsPickUpCard(isPickupCard);
        recyclerView.setAdapter(attendanceCardAdapter);
        attendanceCardAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {

                String[] perms = {Manifest.permission.CAMERA};
                cardInfo = (AttendanceCardInfo) o;
                // Every tap goes through this check, including taps on real cards; gotoNext then
                // ignores rows that have a card number.
                if (EasyPermissions.hasPermissions(getContext(), perms)) {
                    gotoNext(cardInfo);
                } else {
                    EasyPermissions.requestPermissions(AttendanceCardFragment.this, "请您授予" + getString(R.string.app_name) + "摄像头使用权限，以防扫码功能无法使用", RC_PERMISSION, perms);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final Object o, final int position) {
                final AttendanceCardInfo cardInfo = (AttendanceCardInfo) o;
                // Placeholder rows get no menu, but the method still returns true, so the long
                // press is consumed either way.
                if (!TextUtils.isEmpty(cardInfo.getCardNumber())) {
                    CustomDialogOperationMenus operationMenus = new CustomDialogOperationMenus(getActivity(), position, false, false, true, false, false);
                    // Only the delete callback does anything; the other menu callbacks are left
                    // empty.
                    operationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
                        @Override
                        public void onOperationSave(int position) {

                        }

                        @Override
                        public void onOperationCopy(int position) {

                        }

                        @Override
                        public void onOperationDelete(final int position) {
                            CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
                            String message = getString(R.string.pickup_card_dialog_delete_message);
                            dialog.setMessage(message).setPositiveButton(getResources().getString(R.string.unbind), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // cardInfo here is the final local of the long-press handler,
                                    // not the field. Teacher cards are unbound with user id 0. The
                                    // row position is forwarded so unBindSuccess can remove the
                                    // same row.
                                    presenter.unBindCardToChild(isPickupCard ? cardInfo.getUserId() : 0L, cardInfo.getCardNumber(), getArguments().getLong("schoolId"), position);
                                }

                            }).setNegativeButton(getResources()
                                    .getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                        }

                        @Override
                        public void onOperationEdit(int position) {

                        }

                        @Override
                        public void onOperationForwarding(int position) {

                        }
                    });
                    operationMenus.show();
                }
                return true;
            }
        });
        // The fragment is passed twice, as both the card-list view and the unbind view.
        presenter = new PickupAssistantPresenter(getActivity(), this, this);
        presenter.queryCardInfoByUserId(getArguments().getLong("schoolId"), isPickupCard);
        // Registers only after the presenter exists: a stored sticky event is delivered on
        // registration, and chooseChild uses the presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unBindSuccess(String cardNumber, int position) {
        // Removes by the position captured at long press. In pickup mode [A, B, add] with position
        // 0 becomes [B, add]. In teacher mode [T] becomes [], and the next line restores [add].
        pickupCardInfoList.remove(position);
        if (!isPickupCard) {
            pickupCardInfoList.add(getAddItemData());
        }
        attendanceCardAdapter.setDatas(pickupCardInfoList);
        // Listeners are notified only when the local database reports that it deleted the card
        // row.
        if (DBContactsHelper.getInstance(getActivity()).deleteAttendanceCardByCardNum(cardNumber)) {
            updateAttendanceChildCard();//刷新孩子数据
        }
    }


    @Override
    public void showCardInfoList(List<AttendanceCardInfo> cardRecordInfos) {
        // Cleared and refilled rather than replaced, so the adapter and unBindSuccess keep working
        // on the same list.
        pickupCardInfoList.clear();
        pickupCardInfoList.addAll(cardRecordInfos);
        // Pickup mode always appends the add row, caches the cards locally and broadcasts the
        // change. Teacher mode adds the row only when there are no cards: an empty result gives
        // [add], and one card gives [card] with no add row.
        if (isPickupCard) {
            pickupCardInfoList.add(getAddItemData());
            DBContactsHelper.getInstance(getActivity()).updateOrInsertAttendanceCardList(cardRecordInfos);
            updateAttendanceChildCard();
        } else {
            if (ListUtils.isEmpty(cardRecordInfos)) {
                pickupCardInfoList.add(getAddItemData());
            }
        }
        attendanceCardAdapter.setDatas(pickupCardInfoList);

    }

    //通知刷新孩子的卡号信息
    private void updateAttendanceChildCard() {
        // Reads the context info after the database was updated, so the posted event carries the
        // new card data.
        ContextInfo info = DBContactsHelper.getInstance(getActivity()).getContextInfo();
        EventBus.getDefault().post(new EMsgPickupCardUpdate(info));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in InitView.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Sticky, so an event posted before this fragment existed is delivered on registration. That
     * triggers a second query right after the one in InitView. Runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void chooseChild(EMsgRefreshUserCardChanged eMsgRefreshUserCardChanged) {
        presenter.queryCardInfoByUserId(getArguments().getLong("schoolId"), isPickupCard);
    }

    private AttendanceCardInfo getAddItemData() {
        AttendanceCardInfo addCardInfo = new AttendanceCardInfo();
        // The empty card number is what both delegates and gotoNext test to recognise this row.
        addCardInfo.setCardNumber("");//这里主要为了区分是添加卡
        if (isPickupCard) {
            addCardInfo.setUserName(getResources().getString(R.string.add_pickup_card));
        } else {
            addCardInfo.setUserName(getResources().getString(R.string.add_teacher_card));
        }
        addCardInfo.setSchoolId(getArguments().getLong("schoolId"));
        // The childId argument becomes the placeholder's user id, which gotoNext passes on as the
        // child to bind.
        addCardInfo.setUserId(getArguments().getLong("childId"));
        return addCardInfo;

    }

    private void gotoNext(AttendanceCardInfo cardInfo) {
        // Taps on real cards end here with no action.
        if (TextUtils.isEmpty(cardInfo.getCardNumber())) {
            Bundle bundle = new Bundle();
            BindCardTransferData bindCardTransferData = new BindCardTransferData();
            // The teacher flag is the inverse of pickup mode.
            bindCardTransferData.setBindTeacherCard(!isPickupCard);
            bindCardTransferData.setChildId(cardInfo.getUserId());
            bindCardTransferData.setSchoolId(cardInfo.getSchoolId());
            bundle.putParcelable("transfer_data", bindCardTransferData);
            // The capture screen reads the bind data from the "transfer_data" key.
            Router.sharedRouter().open("yxb://capture", bundle);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_PERMISSION:
                // cardInfo is null only if no row was tapped before this callback ran.
                if (perms.contains(Manifest.permission.CAMERA) && cardInfo != null) {
                    gotoNext(cardInfo);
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
                // The settings dialog appears only when the user chose never to ask again; a plain
                // denial shows nothing, and the next tap asks again.
                if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
                    new AppSettingsDialog.Builder(this).
                            setTitle("警告").setRationale("请您授予" + getString(R.string.app_name) + "摄像头使用权限，以防扫码功能无法使用")
                            .build().show();
                }
                break;
            default:
                break;
        }
    }
}
