/*
 * Holds one menu entry, a drawable resource id and its text, with equality and hashing based on
 * both values and a readable toString.
 */
package app.form.model;

import kotlin.jvm.internal.Intrinsics;

public final     class PersonalCenterElement {

    /**
     * The resource id is final; the text can still be reassigned after construction.
     */
    public final int iconDrawable;
    public String personalCenterItem;

    public PersonalCenterElement(int iconDrawable, String personalCenterItem) {
        this.iconDrawable = iconDrawable;
        this.personalCenterItem = personalCenterItem;
    }
    @Override
    public String toString() {
        return "PersonalCenterElement(iconDrawable=" + iconDrawable + ", personalCenterItem=" + personalCenterItem + ")";
    }
    @Override
    public int hashCode() {
        // The icon id times 31 plus the text's hash, with 0 for null text. Equal objects give
        // equal hashes because equals compares the same two fields.
        return iconDrawable * 31 + (personalCenterItem != null ? personalCenterItem.hashCode() : 0);
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // A null obj fails the instanceof test and yields false.
            if (obj instanceof PersonalCenterElement) {
                PersonalCenterElement p = (PersonalCenterElement)obj;
                // Equal only when the icon id and the text both match; areEqual is the text
                // comparison used here.
                if (iconDrawable == p.iconDrawable && Intrinsics.areEqual(personalCenterItem, p.personalCenterItem)){
                    return true;
                }
            }

            return false;
        }
    }

}
