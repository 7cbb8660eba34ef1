/*
 * Event holder built either from a size alone or from a parent position, user info and user name;
 * the other constructor's fields stay null.
 */
package com.welbera.cicada.business.appliance.fresh.domain;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;

public class CommentEvent {

    public CommentEvent(Integer size){
        this.size = size;
    }
    
    public Integer parentPosition;
    public ContextUserInfo userInfo;
    public String UserName;
    public CommentEvent(Integer parentPosition,ContextUserInfo userId,String UserName){
        this.parentPosition=parentPosition;
        this.userInfo=userId;
        this.UserName=UserName;
    }

    public Integer size;
}
