package com.welbera.cicada.business.contact.domain;

/**
 * Event posted when a member is ticked or unticked on the remove-member list.
 */
public class RemoveMemberData {

    /**
     * 1 when the member was ticked, 2 when it was unticked.
     */
    private int type;

    /**
     * How many members are ticked after this change.
     */
    private int count;

    private Long userId;

    public RemoveMemberData(int type, int count, Long userId) {
        this.type = type;
        this.count = count;
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public Long getUserId() {
        return userId;
    }
}
