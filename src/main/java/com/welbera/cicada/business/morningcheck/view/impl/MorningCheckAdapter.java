/*
 * Shows each morning-check photo URL as a card in a RecyclerView. Each card gets a title icon
 * chosen by its position, the image loaded with rounded corners, and a tap handler that opens a
 * full-screen preview. Card height comes from the screen width, which is read once per adapter.
 * Taps only preview once photoArrayList has been filled through updatePreviewPicList, which the
 * fragment calls each time it refills the list.
 */
package com.welbera.cicada.business.morningcheck.view.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welbera.cicada.R;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MorningCheckAdapter extends CommonAdapter<String> {

    /**
     * Title icons for the first three positions, in order; any later position falls back to a
     * single shared icon in convert.
     */
    private int[] resource = {R.drawable.icon_cjtx,R.drawable.icon_cjkq,R.drawable.icon_cjsb};

    /**
     * Private copy of the URLs used for preview, kept apart from the adapter's data list and
     * replaced wholesale by updatePreviewPicList.
     */
    private ArrayList<String> photoArrayList = new ArrayList();

    /**
     * Field initializers run after the super constructor, so these two lines rely on mContext
     * having been set by CommonAdapter's constructor.
     */
    private int width = ScreenUtils.getScreenWidth(mContext);
    private int marginWidth = ScreenUtils.dip2px(mContext, 60);

    public MorningCheckAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final String imageUrl, final int position) {
        RelativeLayout item = holder.getView(R.id.morning_check_item_rl);
        ImageView title = holder.getView(R.id.morning_check_item_title);
        final ImageView pic = holder.getView(R.id.morning_check_item_iv);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
        // Card height is 70% of the screen width minus the 60dp margin; with a width of 1080 and a
        // marginWidth of 180 this gives (1080 - 180) * 0.7 = 630.
        params.height = (int)((width - marginWidth)*0.7);
        item.setLayoutParams(params);
        // Positions 1 to 3 map to resource[position-1], so position 2 shows resource[1]; positions
        // 4 and above show the fallback icon.
        if(position>resource.length) {
            title.setImageResource(R.drawable.icon_cjfx);
        } else {
            title.setImageResource(resource[position-1]);
        }
        GlideImageDisplayer.displayRoundImage(mContext,pic,imageUrl, R.drawable.icon_no_data_cj,15);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview opens only when the preview list has entries and this card's URL is
                // non-empty, so tapping a card with no photo does nothing.
                if(ListUtils.isNotEmpty(photoArrayList)&& !TextUtils.isEmpty(imageUrl)) {
                    // The preview index is position-1, matching the same offset used for the title
                    // icon.
                    gotoPreviewImage(position-1);
                }
            }
        });

    }

    private void gotoPreviewImage(int position) {
        // photoArrayList is passed as both list arguments, and the starting index comes from the
        // tapped card.
        new ImagePresenter(mContext).previewImage(AppContext.getAppSaveImageDir(), position, photoArrayList, photoArrayList, true, false,null);
    }

    /**
     * Clears before copying, so a null or empty argument leaves no stale URLs available for
     * preview.
     */
    public void updatePreviewPicList(List<String> mList) {
        photoArrayList.clear();
        if(ListUtils.isNotEmpty(mList))
            photoArrayList.addAll(mList);
    }
}
