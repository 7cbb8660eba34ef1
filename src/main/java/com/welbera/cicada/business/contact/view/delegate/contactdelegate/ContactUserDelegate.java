/*
 * Renders person rows (view type 3) with a Glide-loaded rounded avatar and a name, and opens the
 * user home page on tap. In search results the nickname is preferred, with the user name as
 * fallback, and the index header is hidden. In the normal list the header shows the row's section
 * text and is hidden when the previous row has the same section, so a header appears where the
 * section changes. On tap, the user's school id is found in the stored context by class id and
 * passed along, with 0 when none is found.
 */
package com.welbera.cicada.business.contact.view.delegate.contactdelegate;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizContactInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.util.List;

public class ContactUserDelegate implements ItemViewDelegate<BizContactInfo>{
    private Context mContext;
    /**
     * Read by position to compare sections, so it must be the same list the adapter binds. Replace
     * it through setContactInfoList whenever the adapter's data changes, or positions point at the
     * wrong rows.
     */
    private List<BizContactInfo> contactInfoList;
    /**
     * Fixed at construction; it switches both the name choice and whether index headers can show.
     */
    private boolean isSearchResult;

    public ContactUserDelegate(Context context,List<BizContactInfo> list,boolean isSearchResult){
        this.mContext = context;
        this.contactInfoList = list;
        this.isSearchResult = isSearchResult;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_contact;
    }

    @Override
    public boolean isForViewType(BizContactInfo item, int position) {
        return 3 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final BizContactInfo contactInfo, int position) {
        holder.setVisible(R.id.view_line_top,false);
        holder.setVisible(R.id.view_line_bottom,false);

        String username;
        // A search hit with an empty nickname still gets a name, because the user name is used
        // instead.
        if (isSearchResult){
            username = contactInfo.getUserInfo().getUserNickName();
            if (TextUtils.isEmpty(username)){
                username = contactInfo.getUserInfo().getUserName();
            }
        }else {
            username = contactInfo.getUserInfo().getUserName();
        }

        holder.setText(R.id.tv_name,username);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext,iv_icon,contactInfo.getUserInfo().getUserIcon(),R.drawable.default_user_icon);
        if (isSearchResult){
            holder.setVisible(R.id.tv_index,false);
        }else {
            holder.setText(R.id.tv_index,contactInfo.getUserInfo().getSections());

            String currentSection = contactInfo.getUserInfo().getSections();
            String previewSection = "";
            // A previous row without user info, such as a non-person row, leaves previewSection
            // empty, so this row's header stays visible.
            if (position - 1 > 0){
                if (null != contactInfoList.get(position - 1).getUserInfo()){
                    previewSection = contactInfoList.get(position - 1).getUserInfo().getSections();
                }
            }
            // currentSection must not be null here. The comparison ignores case, so sections "a"
            // and "A" share one header.
            if (currentSection.equalsIgnoreCase(previewSection)){
                holder.setVisible(R.id.tv_index,false);
            }else {
                holder.setVisible(R.id.tv_index,true);
            }
        }


        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putParcelable("transfer_data",contactInfo.getUserInfo());
                //在获取一次学校id
                Long schoolId = getSchoolId(contactInfo.getUserInfo().getClassId());
                // A missing match (null) and a non-positive id both send 0.
                if (null != schoolId && schoolId > 0){
                    b.putLong("schoolId",schoolId);
                }else {
                    b.putLong("schoolId",0L);
                }
                Router.sharedRouter().open("yxb://user_homepage",b);
            }
        });
    }

    /**
     * Call this when the adapter's data is replaced, so section comparisons read the new rows.
     */
    public void setContactInfoList(List<BizContactInfo> list){
        this.contactInfoList = list;
    }

    /**
     * Walks every school in the stored context and every class in each school, comparing class ids
     * as decimal strings, and returns the school id of the first match. It returns null when the
     * context is missing, has no schools, or holds no matching class.
     */
    private Long getSchoolId(int classId){
        ContextInfo contextInfo = DBContactsHelper.getInstance(mContext).getContextInfo();
        if (null != contextInfo && ListUtils.isNotEmpty(contextInfo.getSchoolDetailList())){
            for (ContextSchoolInfo contextSchoolInfo : contextInfo.getSchoolDetailList()){
                for (ClassInfo classInfo : contextSchoolInfo.getClassInfoList()){
                    if (TextUtils.equals(classInfo.getClassId()+"",classId+"")){
                        return classInfo.getSchoolId();
                    }
                }
            }
        }
        return null;
    }
}
