package com.welbera.cicada.hybrid.urihandler.impl.statistic.method;

import android.content.Context;
import android.text.TextUtils;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.cicada.statistics.StatisticsManager;

/**
 * 事件统计: records one event, by id and optional label, as the native screens do.
 */
public class RBIEvent implements IUriMethod {

    private Context context;

    public RBIEvent(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "statistic.rbi.event";
    }

    /**
     * Returns false when the parameters do not parse or carry no event id.
     */
    @Override
    public boolean doMethod(String params) {
        Param param = JsonUtils.jsonToObject(params, Param.class);
        if (param == null || TextUtils.isEmpty(param.getEventId())) {
            return false;
        }
        if (TextUtils.isEmpty(param.getLabel())) {
            StatisticsManager.getInstance().event(context, param.getEventId());
        } else {
            StatisticsManager.getInstance().event(context, param.getEventId(), param.getLabel());
        }
        return true;
    }

    private class Param {
        private String eventId;
        private String label;

        public String getEventId() {
            return eventId;
        }

        public String getLabel() {
            return label;
        }
    }
}
