/*
 * Response holder with an error code that defaults to 0, an error message, and a list of Item_list
 * entries; the message and list stay null until set.
 */
package com.dalbelia.idCardMangerPass.model;

import java.util.List;

public class InvoiceInformationBean {
    public int errcode = 0;
    public String errmsg = null;
    public List<Item_list> item_list = null;

    public InvoiceInformationBean() {
    }

}
