package com.dranonex.framework.event;

import com.alibaba.fastjson.JSON;
import com.dranonex.framework.manager.impl.dispatcher.DispatchEventManager;
import com.dranonex.framework.model.BaseEventBean;
import com.lorrilia.helper.activity.AppMainActivity;

/**
 * Gives an event to the page of its context as a global event named by its type, with the JSON
 * object in its param as the event's data.
 */
public class GlobalEvent implements DispatchEventManager.EventHandler {

    @Override
    public void perform(BaseEventBean bean) {
        if (bean.context instanceof AppMainActivity) {
            ((AppMainActivity) bean.context).getWXSDkInstance().fireGlobalEventCallback(bean.type, JSON.parseObject(bean.param));
        }
    }
}
