/*
 * Lets the user pick one child from the list passed in the "transfer_data" argument. Each tap
 * marks only the children with the tapped child's id as selected and re-renders the list. The
 * confirm button stays disabled and dimmed until a child has been tapped. Confirming posts an
 * EMsgChooseChild event with that child and finishes the host activity.
 */
package com.welbera.cicada.business.pickupassistant.view.impl;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.pickupassistant.domain.EMsgChooseChild;
import com.welbera.cicada.business.pickupassistant.domain.PickupCardChildInfo;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseChildFragment extends BaseFragment {
    CommonAdapter<PickupCardChildInfo> adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private List<PickupCardChildInfo> cardChildInfoList;
    /**
     * Stays null until the first tap; checkBtn bases the button's state on it.
     */
    private PickupCardChildInfo pickupCardChildInfo = null;

    public ChooseChildFragment() {
        super(R.layout.fragment_choosechild);
    }

    @Override
    protected void InitView() {
        // The list must be present in the arguments, and every child needs a non-null id for
        // unSelectedOthers.
        cardChildInfoList = getArguments().getParcelableArrayList("transfer_data");
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonAdapter<PickupCardChildInfo>(getActivity(), R.layout.list_item_card_child, cardChildInfoList) {
            @Override
            protected void convert(ViewHolder holder, PickupCardChildInfo pickupCardChildInfo, int position) {
                GlideImageDisplayer.displayRoundImageWithRadius10(getActivity(), (ImageView) holder.getView(R.id.iv_icon), pickupCardChildInfo.getChildIcon(), R.drawable.default_user_icon);
                holder.setText(R.id.tv_name, pickupCardChildInfo.getChildName());
                ImageView imageView = (ImageView) holder.getView(R.id.iv_checkbox);
                // The checkbox state comes from the model's selected flag, so re-binding after
                // unSelectedOthers shows the new choice.
                if (pickupCardChildInfo.isSelected()) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                pickupCardChildInfo = (PickupCardChildInfo) o;
                // The models are updated before checkBtn runs, so the list and the button change
                // on the same tap.
                unSelectedOthers();
                checkBtn();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        recyclerview.setAdapter(adapter);
        // With no tap yet the field is null, so the button starts disabled even if an item arrived
        // already flagged as selected.
        checkBtn();
    }

    private void unSelectedOthers() {
        for (PickupCardChildInfo cardChildInfo : cardChildInfoList) {
            // Compares the primitive values of the ids. A child with the same id as the tapped
            // one, including any duplicate, is marked selected; all others are cleared.
            if (cardChildInfo.getChildId().longValue() == pickupCardChildInfo.getChildId().longValue()) {
                cardChildInfo.setSelected(true);
            } else {
                cardChildInfo.setSelected(false);
            }
            adapter.setDatas(cardChildInfoList);
        }
    }

    @OnClick(R.id.tv_sure)
    public void onClick() {
        // Reached only when the button is enabled, which checkBtn allows only once a child has
        // been chosen.
        EventBus.getDefault().post(new EMsgChooseChild(pickupCardChildInfo));
        getActivity().finish();
    }

    private void checkBtn() {
        if (pickupCardChildInfo != null) {
            // setAlpha exists only from API 11, so older devices just toggle enabled without
            // dimming.
            if (Build.VERSION.SDK_INT > 10) {
                tvSure.setAlpha(1f);
            }
            tvSure.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                // 0.6 alpha is the dimmed look of the disabled button.
                tvSure.setAlpha(0.6f);
            }
            tvSure.setEnabled(false);
        }
    }
}
