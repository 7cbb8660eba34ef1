/*
 * Receives the entry chosen after IHybridView.titleSelected shows its choices.
 */
package com.welbera.cicada.hybrid.urihandler;

import com.welbera.cicada.hybrid.urihandler.impl.ui.domain.TitleSelectData;

public interface ISelectedCallBack {
    void onSelected(TitleSelectData selectedData);
}
