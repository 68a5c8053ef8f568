package com.rallarex.network.model.getReimbursementPicture;

/**
 * Plain holder of an int value and its description. It is not Parcelable, which is why Data leaves
 * it out of its Parcel.
 */
public final class ExamineType {


    private int value;
    private String desc;

    public final void setValue(int value) {
        this.value = value;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final int getValue() {
        return value;
    }

    public final String getDesc() {
        return desc;
    }
}
