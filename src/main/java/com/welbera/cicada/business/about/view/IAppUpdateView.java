/*
 * Callback contract for the version check: an update result or no newer version, plus the
 * IBaseView dialog hooks.
 */
package com.welbera.cicada.business.about.view;

import com.welbera.startup.common.domain.VersionUpdate;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface IAppUpdateView extends IBaseView {
    void appUpdate(VersionUpdate versionUpdate);

    void noNewVersion();
}
