/*
 * Contract for a role screen: it receives roles as an ArrayList, a list of unread members, and a
 * signal that deleting a teacher succeeded.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface IRoleView extends IBaseView{
    void showRole(ArrayList<RoleInfo> roleList);

    void showUnReadList(List<BizMemberInfo> unReadList);

    void deleteTeacherSuccess();
}
