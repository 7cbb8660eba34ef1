/*
 * Binds image tiles sized four to a row for a recycler list built on CommonAdapter. When type is
 * 1, the last tile shows the count held in size, and tapping it posts a JumpEvent carrying
 * parentPosition and stringImgList. Every other tile opens a preview of stringImgList at its own
 * position. The setters must be called before a tile is tapped, because the click handlers read
 * these fields then.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.appliance.fresh.domain.JumpEvent;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FreshImgAdapter extends CommonAdapter<ImageInfo> {


    private List<ImageInfo> mList;
    private int type;
    private int subType;
    private int size;
    private List<String>  stringImgList;
    private int parentPosition;



    public FreshImgAdapter(Context context, int layoutId, List<ImageInfo> datas) {
        super(context, layoutId, datas);
        mList = datas;
    }

    @Override
    protected void convert(ViewHolder holder, ImageInfo imageInfo, final int position) {
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.act_imglistitem);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        int widh = ScreenUtils.getScreenWidth(mContext);
        // Tile side is a quarter of the screen width after 50dp of spacing. Example: 1080px width
        // at 3x density gives (1080-150)/4=232px square.
        int childWidth = (widh-ScreenUtils.dip2px(mContext,50))/4;
        params.width = childWidth;
        params.height = childWidth;
        relativeLayout.setLayoutParams(params);

        // Only type 1 touches the count overlay; for other types its visibility stays as the
        // layout or an earlier bind left it.
        if (1 == type) {
            if(position==mList.size()-1){
                holder.setVisible(R.id.act_imglistitem_llsize,true);
                holder.setText(R.id.act_imglistitem_picmun,""+size);
            }else{
                holder.setVisible(R.id.act_imglistitem_llsize,false);
            }
        }
        holder.setImageUrl(R.id.act_imglistitem_pic, imageInfo.getUrl());
        holder.setOnClickListener(R.id.act_imglistitem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == type) {
                    if(position==mList.size()-1){
                        EventBus.getDefault().post(new JumpEvent(parentPosition, stringImgList));
                    }else{
                        gotoPrevewPhoto(position, stringImgList);
                    }
                }else{
                    gotoPrevewPhoto(position, stringImgList);
                }
            }
        });
    }

    /**
     * Copies the list into a new ArrayList for the preview call. position indexes into the string
     * list, not into the ImageInfo list, so the two lists must line up.
     */
    private void gotoPrevewPhoto(int position, List<String> mList) {
        ArrayList<String> photoList = new ArrayList<>();
        photoList.addAll(mList);
        new ImagePresenter(mContext).previewImage(AppContext.getAppSaveImageDir(), position, photoList, photoList, true, false, null);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<String> getStringImgList() {
        return stringImgList;
    }

    public void setStringImgList(List<String> stringImgList) {
        this.stringImgList = stringImgList;
    }


    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
