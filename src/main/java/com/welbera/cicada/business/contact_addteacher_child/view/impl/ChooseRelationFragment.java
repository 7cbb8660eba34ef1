/*
 * Shows relation names (mother, father and so on) in a two-column grid for the user to pick one.
 * The names come from the "transfer_data" argument, or six default strings when that is missing or
 * empty. Each cell's background is looked up by its text in a name-to-drawable map. A tap posts
 * the chosen text as EMsgChooseRelation and closes the activity, so the opening screen receives
 * the pick through EventBus.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.impl;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgChooseRelation;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseRelationFragment extends BaseFragment {
    @BindView(R.id.selectrelation_recycler)
    RecyclerView recyclerView;

    /**
     * Keys are the displayed strings themselves, so convert can look up a background from the item
     * text alone.
     */
    private Map<String,Integer> relationDrawableMap;

    private List<String> relationList;
    public ChooseRelationFragment() {
        super(R.layout.fr_select_relation);
    }

    @Override
    protected void InitView() {

        relationList = getArguments().getStringArrayList("transfer_data");

        // Falls back to the six built-in relations when the caller passes no list or an empty one.
        // Arrays.asList gives a fixed-size list, which is enough because the grid never adds or
        // removes items.
        if(ListUtils.isEmpty(relationList)){
            String[] relation={getResources().getString(R.string.mather),getResources().getString(R.string.father),
                    getResources().getString(R.string.grandpa),
                    getResources().getString(R.string.grandma),getResources().getString(R.string.grandfather),
                    getResources().getString(R.string.grandmather)};
            relationList=Arrays.asList(relation);
        }
        relationDrawableMap=new HashMap<>();

        // Keys use the same string resources as the default list, so each default name finds its
        // colour.
        relationDrawableMap.put(getResources().getString(R.string.mather), R.drawable.gradient_red);
        relationDrawableMap.put(getResources().getString(R.string.father), R.drawable.gradient_blue);
        relationDrawableMap.put(getResources().getString(R.string.grandpa), R.drawable.gradient_green);
        relationDrawableMap.put(getResources().getString(R.string.grandma), R.drawable.gradient_yellow);
        relationDrawableMap.put(getResources().getString(R.string.grandfather), R.drawable.gradient_purple);
        relationDrawableMap.put(getResources().getString(R.string.grandmather), R.drawable.gradient_lightgreen);

        // Two columns per row.
        GridLayoutManager manager=new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        CommonAdapter commonAdapter =new CommonAdapter<String>(getActivity(),R.layout.select_relation_item,relationList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.selectrelation_item_tv,s);
                holder.setBackgroundRes(R.id.selectrelation_item_tv,relationDrawableMap.get(s));
            }
        };
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // The tapped item is the relation text itself. It is sent before finish so a
                // screen still registered with EventBus receives it.
                EventBus.getDefault().post(new EMsgChooseRelation((String) o));
                getActivity().finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Returns false so a long press is not consumed.
                return false;
            }
        });

    }
}
