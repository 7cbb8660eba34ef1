/*
 * Contract for a contacts screen. It receives the full contact list, search results of the same
 * type, a base context record, a failure signal and a success signal for fetching contact users.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.business.contact.domain.BizContactInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IContactView extends IBaseView{
    void showContactInfo(List<BizContactInfo> contactInfoList);

    void searchContactList(List<BizContactInfo> contactInfoList);

    void baseContactInfo(ContextInfo contextInfo);

    void getContactDataFailed();

    void getContactsUserInfoSuccess();
}
