/*
 * Relays page events into the app's EventBus. The parameter JSON holds an event name and a nested
 * JSON string. For the collect.update event, the nested string becomes an EMsgCollect that is
 * posted, followed by a request to refresh the mine count info. Other event names are accepted but
 * do nothing.
 */
package com.welbera.cicada.hybrid.urihandler.impl.api.method;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.business.mine.domain.EMsgCollect;
import com.welbera.cicada.business.mine.domain.EMsgRefreshMineCountInfo;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

public class SendMessage implements IUriMethod {


    @Override
    public String getName() {
        return "api.message.sendMessage";
    }

    @Override
    public boolean doMethod(String param) {
        MessageParams params = JsonUtils.jsonToObject(param, MessageParams.class);
        boolean can = false;

        // can turns true as soon as the outer JSON parses, before the event is checked, so unknown
        // events and inner parse failures still report handled.
        if (params != null) {
            can = true;
            try {
                // The match ignores case, so Collect.Update matches as well; calling
                // equalsIgnoreCase on the literal keeps a null event from throwing.
                if ("collect.update".equalsIgnoreCase(params.getEvent())) {
                    String feedCollectInfoParam = params.getParams();
                    // An empty or missing inner string posts nothing, not even the refresh.
                    if (!TextUtils.isEmpty(feedCollectInfoParam)) {
                        EMsgCollect eMsgCollect = JSON.parseObject(feedCollectInfoParam, EMsgCollect.class);
                        EventBus.getDefault().post(eMsgCollect);
                        //刷新我的统计数据
                        EventBus.getDefault().post(new EMsgRefreshMineCountInfo());
                    }

                }
            } catch (Exception e) {
                // Any exception from parsing or posting is printed and swallowed, and the method
                // still returns true.
                e.printStackTrace();
            }
        }

        return can;
    }



    /**
     * Outer request shape; params holds the inner event data as a JSON string, not as an object.
     */
    public static class MessageParams {
        private String event;
        private String params;
        private String req_fun;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getReq_fun() {
            return req_fun;
        }

        public void setReq_fun(String req_fun) {
            this.req_fun = req_fun;
        }
    }

    public static class TopicInfo {
        private String topicId;
        private String topicName;
        private String isSubscribe;

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(String isSubscribe) {
            this.isSubscribe = isSubscribe;
        }
    }

}
