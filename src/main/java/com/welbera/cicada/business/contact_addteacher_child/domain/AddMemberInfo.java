package com.welbera.cicada.business.contact_addteacher_child.domain;

/**
 * One row of the add teacher / add child form. viewType picks the row's delegate (-1 the screen
 * title, 0 name, 1 gender, 2 phone, 3 role, 4 class, 5 card number, 6 birth date, 7 family title,
 * 8 an added family member, 9 the add-member button, 10 school). key is the row's label and also
 * the key its value is kept under in the presenter; hint is shown while the row is empty.
 */
public class AddMemberInfo {

    private int viewType;

    private String title;

    private String key;

    private String hint;

    public AddMemberInfo(int viewType) {
        this.viewType = viewType;
    }

    /**
     * A title row (the screen title or the family title).
     */
    public AddMemberInfo(int viewType, String title) {
        this.viewType = viewType;
        this.title = title;
    }

    /**
     * An input row with its label (and value key) and hint.
     */
    public AddMemberInfo(int viewType, String key, String hint) {
        this.viewType = viewType;
        this.key = key;
        this.hint = hint;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getHint() {
        return hint;
    }
}
