/*
 * Renders a collected item of type NOTICE as one row of a multi-type list adapter. isForViewType
 * claims the item, getItemViewLayoutId supplies the row layout, and convert fills a recycled row
 * from one CollectionInfo. convert fills the sender header first, then an optional text body, then
 * an optional link card read from the paste JSON or, if that is empty, from the share JSON, then
 * an optional image grid and an optional video thumbnail. Taps on the row, avatar, link card or
 * video all go to the single OnCustomListener with the adapter position, so the listener tells
 * them apart by the clicked view. Rows are reused, so each optional block sets its visibility both
 * ways on every bind.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.Cicada2RichTxtInfo;
import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.contact.view.impl.FreshImgAdapter;
import com.welbera.cicada.business.mine.domain.CollectionInfo;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ScreenUtils;
import com.tendcloud.tenddata.ab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FreshItemDelegate implements ItemViewDelegate<CollectionInfo> {

    private Context context;

    /**
     * Maps a collection type code to the label shown in the row; a code with no entry gets no
     * label from the map.
     */
    private Map<String, String> collectionType;

    /**
     * Must be non-null for row and avatar taps, which call it directly; link and video taps skip
     * the call when it is null.
     */
    private MultiItemTypeAdapter.OnCustomListener listener;

    public FreshItemDelegate(Context context, MultiItemTypeAdapter.OnCustomListener listener, Map<String, String> collectionType) {
        this.context = context;
        this.listener = listener;
        this.collectionType=collectionType;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_collection_fresh;
    }

    @Override
    public boolean isForViewType(CollectionInfo item, int position) {

        // Matches only the exact code NOTICE; a null collection type throws NullPointerException
        // here, so every item passed in needs one.
        return item.getCollectionType().equals("NOTICE");
    }

    @Override
    public void convert(final ViewHolder holder, final CollectionInfo collectionInfo, final int position) {
        ImageView headView = holder.getView(R.id.collection_fresh_head_view);
        // Loads the sender icon as a rounded image, with the default user icon as placeholder.
        GlideImageDisplayer.displayRoundImage(context, headView, collectionInfo.getSendUserIcon(),
                R.drawable.default_user_icon, 10);
        holder.setText(R.id.personcenter_listitem_name, collectionInfo.getSendUserName());

        String time = DateUtils.getTime(collectionInfo.getCreateDate());
        holder.setText(R.id.collection_fresh_time, time);
        LinearLayout personcenter_listitem_ll_time = holder.getView(R.id.collection_fresh_time_layout);
        LinearLayout collectionFreshLayout = holder.getView(R.id.collection_fresh_item_root_layout);
        // The type label comes from the injected map, keyed by the item's own collection type
        // code.
        holder.setText(R.id.collection_fresh_type, collectionType.get(collectionInfo.getCollectionType()));
        // Forced visible on every bind, whatever the item holds.
        personcenter_listitem_ll_time.setVisibility(View.VISIBLE);

        collectionFreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured is the one passed to this bind, not a position read at
                // click time.
                listener.onCustomerListener(v, position);
            }
        });

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCustomerListener(v, position);
            }
        });

        // Null or empty content hides the text view, so a reused row never shows the previous
        // item's text.
        if (TextUtils.isEmpty(collectionInfo.getMessageContent())) {
            holder.setVisible(R.id.collection_fresh_msg_content, false);
        } else {
            holder.setVisible(R.id.collection_fresh_msg_content, true);
            // SmileUtils turns the text into a Spannable, and the SPANNABLE buffer type keeps
            // those spans when the text is set.
            Spannable span = SmileUtils.getSmiledText(context, collectionInfo
                .getMessageContent());
            TextView content = holder.getView(R.id.collection_fresh_msg_content);
            content.setText(span, TextView.BufferType.SPANNABLE);
        }

        // Paste info wins over share JSON; the share branch runs only when the paste JSON is
        // empty.
        if (!TextUtils.isEmpty(collectionInfo.getPasteInfoJson())) {
            holder.setVisible(R.id.personcenter_listitem_llink, true);
            ImageView conlinkpic = holder.getView(R.id.personcenter_listitem_linkpic);
            // The cast needs a JSON object at top level; missing title or img keys give null, and
            // the image then falls back to the default picture.
            JSONObject json = (JSONObject) JSON.parse(collectionInfo.getPasteInfoJson());
            String title = json.getString("title");
            String img = json.getString("img");
            GlideImageDisplayer.displayImage(context, conlinkpic, img, R.drawable.default_image);
            holder.setText(R.id.personcenter_listitem_linktitle, title);
            holder.setOnClickListener(R.id.personcenter_listitem_llink, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
        }//防做分享显示
        else if (!TextUtils.isEmpty(collectionInfo.getShareJson())) {
            holder.setVisible(R.id.personcenter_listitem_llink, true);
            ImageView conlinkpic = holder.getView(R.id.personcenter_listitem_linkpic);
            // Share JSON is mapped onto Cicada2RichTxtInfo; when its title is empty the paper
            // field is shown as the title instead.
            Cicada2RichTxtInfo cicada2RichTxtInfo = JSON.parseObject(collectionInfo.getShareJson
                (), Cicada2RichTxtInfo.class);
            String title = cicada2RichTxtInfo.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = cicada2RichTxtInfo.getPaper();
            }
            String img = cicada2RichTxtInfo.getCoverPic();
            GlideImageDisplayer.displayImage(context, conlinkpic, img, R
                .drawable.default_image);
            holder.setText(R.id.personcenter_listitem_linktitle, title);
            holder.setOnClickListener(R.id.personcenter_listitem_llink, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
        } else {
            // With neither JSON present the link card is hidden.
            holder.setVisible(R.id.personcenter_listitem_llink, false);
        }
        RecyclerView recyclerView = holder.getView(R.id.personcenter_listitem_recyclerview);
        // getMessagePics must return a non-null array; an empty array hides the grid.
        if (collectionInfo.getMessagePics().length > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new four-column grid manager is set on each bind, and since the adapter gets at
            // most four pictures, at most one row of cells appears.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            List<ImageInfo> list = new ArrayList<>();
            List<String> stringImgList = new ArrayList<>();
            // Builds the ImageInfo list and a parallel URL list, and both hold every picture, not
            // just the displayed ones.
            for (int i = 0; i < collectionInfo.getMessagePics().length; i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setUrl(collectionInfo.getMessagePics()[i]);
                stringImgList.add(collectionInfo.getMessagePics()[i]);
                list.add(imageInfo);
            }

            FreshImgAdapter imgAdapter;
            // More than four pictures: only the first four are shown with type 1. Four or fewer:
            // all are shown with type 2.
            if (list.size() > 4) {
                imgAdapter = new FreshImgAdapter(context, R.layout.act_listitem_img, list.subList(0, 4));
                imgAdapter.setType(1);
            } else {
                imgAdapter = new FreshImgAdapter(context, R.layout.act_listitem_img, list);
                imgAdapter.setType(2);
            }
            imgAdapter.setParentPosition(position);
            if (list.size() > 4) {
                // Worked numbers: 7 pictures give size 4, 5 give 2, and 3 pictures take the else
                // branch and give 3.
                imgAdapter.setSize(list.size() - 3);
            } else {
                imgAdapter.setSize(list.size());
            }
            // The full URL list is passed, including pictures beyond the first four that the grid
            // does not show.
            imgAdapter.setStringImgList(stringImgList);
            imgAdapter.setSubType(10);
            recyclerView.setAdapter(imgAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // Only the first voice entry is used; it is parsed as a JSON object and its videoThumbUrl
        // key supplies the thumbnail.
        if (collectionInfo.getMessageVoices().length > 0) {
            JSONObject json = (JSONObject) JSON.parse
                    (collectionInfo.getMessageVoices()[0]);
            String thumbial = json.getString("videoThumbUrl");
            holder.setVisible(R.id.personcenter_listitem_llvideo, true);
            // Thumbnail width is the screen width minus 40dp, and height is 0.6 of that. Example:
            // a 1080 px screen at density 3 gives 1080 − 120 = 960 wide and 576 high.
            int imgwidth = ScreenUtils.getScreenWidth(context) - ScreenUtils
                .dip2px(context, 40);
            ImageView thumbialimg = holder.getView(R.id.personcenter_listitem_videothumbial);
            RelativeLayout.LayoutParams thumbialParams = (RelativeLayout.LayoutParams)
                thumbialimg.getLayoutParams();
            thumbialParams.width = imgwidth;
            thumbialParams.height = (int) (0.6 * imgwidth);
            thumbialimg.setLayoutParams(thumbialParams);
            GlideImageDisplayer.displayImage(context, thumbialimg, thumbial, R.drawable
                .default_image);
            holder.setOnClickListener(R.id.personcenter_listitem_llvideo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
        } else {
            // Without voices the video block is hidden, so a reused row drops any earlier
            // thumbnail.
            holder.setVisible(R.id.personcenter_listitem_llvideo, false);
        }

    }
}
