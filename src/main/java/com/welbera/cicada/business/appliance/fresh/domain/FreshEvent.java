/*
 * Event holder with four constructors. Three set the praised and reply flags plus a reply list, a
 * size string, or a reply list with a message id. The fourth sets only a class and a class list.
 * Fields that a constructor skips stay null or false.
 */
package com.welbera.cicada.business.appliance.fresh.domain;

import com.welbera.cicada.business.contact.domain.ClassInfo;

import java.util.ArrayList;
import java.util.List;

public class FreshEvent {

    public FreshEvent(boolean isPraised,boolean isReply,List<Reply> commentList) {
        this.isPraised = isPraised;
        this.isReply = isReply;
        this.commentList = commentList;
    }
    public FreshEvent(boolean isPraised,boolean isReply,String size) {
        this.isPraised = isPraised;
        this.isReply = isReply;
        this.size = size;
    }
    public FreshEvent(boolean isPraised,boolean isReply, List<Reply> commentList,String messageId) {
        this.isPraised = isPraised;
        this.isReply = isReply;
        this.commentList = commentList;
        this.messageId = messageId;
    }
    public FreshEvent(ClassInfo classInfo, ArrayList<ClassInfo> classList ) {
        this.classInfo = classInfo;
        this.classList = classList;
    }

    public boolean isPraised;
    public boolean isReply;
    public String size;
    public List<Reply> commentList;
    public ClassInfo classInfo;
    /**
     * Typed as ArrayList rather than List, so the constructor accepts only that concrete type.
     */
    public ArrayList<ClassInfo> classList;

    public String messageId;
}
