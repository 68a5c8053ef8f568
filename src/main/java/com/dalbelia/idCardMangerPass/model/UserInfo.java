/*
 * Flat data holder for one record's details. It has string identifiers and URLs, buyer and seller
 * fields, integer fee, fee_without_tax and tax amounts, a long billing_time, and a list of Info
 * lines. Every field is public and starts at null or zero.
 */
package com.dalbelia.idCardMangerPass.model;

import java.util.List;

public class UserInfo {
    public String order_id;
    public String reimburse_status;
    public String check_code;
    public int fee;
    public int fee_without_tax;
    public int tax;
    public String detail;
    public String s_pdf_media_id;
    public String title;
    public long billing_time;
    public String billing_code;
    public String billing_no;
    public String pdf_url;
    public String trip_pdf_url;
    public String buyer_address_and_phone;
    public String buyer_bank_account;
    public String buyer_number;
    public String seller_address_and_phone;
    public String seller_bank_account;
    public String seller_number;
    public List<Info> info;


    public UserInfo() {
    }

}
