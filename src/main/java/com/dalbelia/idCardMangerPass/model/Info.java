/*
 * Plain data holder pairing a name with an integer price through public mutable fields.
 */
package com.dalbelia.idCardMangerPass.model;

public class Info {
    public String name;
    public int price;

    public Info() {
        super();
    }

}
