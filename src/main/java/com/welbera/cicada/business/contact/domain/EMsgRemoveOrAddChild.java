/*
 * Message object that pairs a flag saying whether a child is removed or added with that child's
 * details. The one-argument constructor leaves the child details null, so readers must check
 * getChildInfo before using it.
 */
package com.welbera.cicada.business.contact.domain;

public class EMsgRemoveOrAddChild {
    boolean removeChild;
    ChildInfo childInfo;

    public EMsgRemoveOrAddChild(boolean removeChild, ChildInfo childInfo) {
        this.removeChild = removeChild;
        this.childInfo = childInfo;
    }

    public EMsgRemoveOrAddChild(boolean removeChild) {
        this.removeChild = removeChild;
    }

    public boolean isRemoveChild() {
        return removeChild;
    }

    public void setRemoveChild(boolean removeChild) {
        this.removeChild = removeChild;
    }

    public ChildInfo getChildInfo() {
        return childInfo;
    }

    public void setChildInfo(ChildInfo childInfo) {
        this.childInfo = childInfo;
    }
}
