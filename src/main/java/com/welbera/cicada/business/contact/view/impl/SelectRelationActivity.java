package com.welbera.cicada.business.contact.view.impl;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgChooseRelation;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Relation picker (yxb://choose_relation): the six relations a family member can have to the
 * children, less those the family already has ("relation", the relations taken, may be missing).
 * Tapping one posts it as EMsgChooseRelation and closes the screen.
 */
public class SelectRelationActivity extends BaseActivity {

    RecyclerView recyclerView;

    private Map<String, Integer> relationDrawableMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fr_select_relation);
        setViewTitle(getString(R.string.select_relation_title));
        recyclerView = (RecyclerView) findViewById(R.id.selectrelation_recycler);

        // Each relation has its own colour, as on the other relation grid.
        relationDrawableMap.put(getString(R.string.mather), R.drawable.gradient_red);
        relationDrawableMap.put(getString(R.string.father), R.drawable.gradient_blue);
        relationDrawableMap.put(getString(R.string.grandpa), R.drawable.gradient_green);
        relationDrawableMap.put(getString(R.string.grandma), R.drawable.gradient_yellow);
        relationDrawableMap.put(getString(R.string.grandfather), R.drawable.gradient_purple);
        relationDrawableMap.put(getString(R.string.grandmather), R.drawable.gradient_lightgreen);

        List<String> relationList = getFreeRelations(getIntent().getStringArrayListExtra("relation"));

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.select_relation_item, relationList) {
            @Override
            protected void convert(ViewHolder holder, String relation, int position) {
                holder.setText(R.id.selectrelation_item_tv, relation);
                Integer background = relationDrawableMap.get(relation);
                holder.setBackgroundRes(R.id.selectrelation_item_tv, background != null ? background : R.drawable.gradient_blue);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                EventBus.getDefault().post(new EMsgChooseRelation((String) o));
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * The six relations in their usual order without the taken ones; for example with 妈妈 and 爸爸
     * taken, the four grandparents remain.
     */
    private List<String> getFreeRelations(List<String> takenRelations) {
        String[] relations = {getString(R.string.mather), getString(R.string.father), getString(R.string.grandpa),
                getString(R.string.grandma), getString(R.string.grandfather), getString(R.string.grandmather)};
        List<String> freeRelations = new ArrayList<>();
        for (String relation : relations) {
            if (takenRelations == null || !takenRelations.contains(relation)) {
                freeRelations.add(relation);
            }
        }
        return freeRelations;
    }
}
