/*
 * View callback that searchRelatives uses to deliver the server's relative list on the main
 * thread.
 */
package com.welbera.cicada.business.verifybabyinfo.view;

import com.welbera.cicada.business.verifybabyinfo.domain.ChildRelation;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IChildRelationView extends IBaseView {
    void showChildRelation(List<ChildRelation> childRelations);
}
