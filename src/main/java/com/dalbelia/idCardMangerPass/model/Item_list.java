/*
 * Data holder for one list entry: several string fields plus a nested UserInfo, all null until
 * assigned.
 */
package com.dalbelia.idCardMangerPass.model;

public class Item_list {
    public String card_id;
    public String detail;
    public String openid;
    public String payee;
    public String type;
    public UserInfo user_info;

    public Item_list() {
    }

}
