/*
 * Single callback that hands over the selected members as a BizMemberInfo list.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.business.contact.domain.BizMemberInfo;

import java.util.List;

public interface ISelectedMemberDateView {

    void selectedData(List<BizMemberInfo> data);
}
