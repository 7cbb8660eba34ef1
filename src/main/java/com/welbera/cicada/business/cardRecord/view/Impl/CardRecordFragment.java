/*
 * Shows a user's card records as one list row per map key. InitView sets up the list and adapter,
 * reads the school id from the arguments, starts the presenter's request, and marks the card
 * record conversation as read. showCardRecord later swaps in the returned map and its keys. The
 * toolbar navigation button and onBackPress share one exit path, which reopens the main screen
 * first when the fragment came from a notice and MainActivity is not running.
 */
package com.welbera.cicada.business.cardRecord.view.Impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.cardRecord.domain.CardRecord;
import com.welbera.cicada.business.cardRecord.presenter.CardRecordPresenter;
import com.welbera.cicada.business.cardRecord.view.ICardRecordView;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.msg.domain.CardRecordMsg;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.presenter.ConversationPresenter;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardRecordFragment extends BaseFragment implements ICardRecordView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * convert reads cardRecordMap and cardRecordKeys, so showCardRecord replaces both before
     * calling setDatas.
     */
    CommonAdapter<String> adapter;

    CardRecordPresenter presenter;
    Map<String,List<CardRecord>> cardRecordMap = new HashMap<>();
    List<String> cardRecordKeys = new ArrayList<>();

    private CardRecordMsg cardRecordMsg;

    public CardRecordFragment(){
        super(R.layout.fragment_card_record);
    }

    @Override
    protected void InitView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setClipToPadding(false);
        adapter = new CommonAdapter<String>(getActivity(),R.layout.list_item_my_card_record,cardRecordKeys) {
            @Override
            protected void convert(ViewHolder holder, String stringKey, int position) {
                holder.setText(R.id.tv_date,stringKey);
                // Each row's key serves as the date label and also looks up that key's records in
                // cardRecordMap, which the presenter turns into multi-line text.
                holder.setText(R.id.tv_record, presenter.getCardRecordContent(getActivity(),cardRecordMap.get(stringKey)));
                View viewLine = holder.getView(R.id.view_line);
                // The divider is hidden only on the last row: with three keys, position 2 gets an
                // invisible line while positions 0 and 1 keep theirs.
                if (position ==  cardRecordKeys.size()-1) {
                    viewLine.setVisibility(View.INVISIBLE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }

            }
        };
        recyclerview.setAdapter(adapter);
        // The arguments must hold a parcelable under "transfer_data"; its school id, together with
        // the stored user id, selects the records to load.
        cardRecordMsg = getArguments().getParcelable("transfer_data");
        // presenter is set here, before any data arrives, and convert only runs once rows exist,
        // so it is assigned before first use.
        presenter = new CardRecordPresenter(CardRecordFragment.this);
        presenter.cardRecords(cardRecordMsg.getSchoolId(),AppPreferences.getInstance().getUserId());
        new ConversationPresenter().markAllMessagesAsRead(CustomConversation.CARD_RECORD.getConversationId(), EMConversation.EMConversationType.Chat);

        // The host activity must be a CompontentActivity, whose toolbar navigation button is
        // overridden here.
        CompontentActivity activity = (CompontentActivity) getActivity();
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty "noticeclick" argument marks an entry from a notice. If MainActivity
                // is not among AppManager's activities, the main route opens so that finishing
                // leaves a main screen behind.
                if (!TextUtils.isEmpty(getArguments().getString("noticeclick")) && AppManager.getInstance().findActivity(MainActivity.class) == null) {
                    Router.sharedRouter().open("yxb://main");
                }
                getActivity().finish();
            }
        });
    }

    @Override
    public void showCardRecord(Map<String, List<CardRecord>> carRecordList) {
        cardRecordMap = carRecordList;
        // The keys come from the new map, so the row count and order follow the response.
        cardRecordKeys = presenter.getCardRecordDateList(cardRecordMap);
        adapter.setDatas(cardRecordKeys);
    }

    public void onBackPress() {
        // Same exit rule as the toolbar button, so a back press and a navigation tap end the
        // screen the same way.
        if (!TextUtils.isEmpty(getArguments().getString("noticeclick")) && AppManager.getInstance().findActivity(MainActivity.class) == null) {
            Router.sharedRouter().open("yxb://main");
        }
        getActivity().finish();
    }
}
