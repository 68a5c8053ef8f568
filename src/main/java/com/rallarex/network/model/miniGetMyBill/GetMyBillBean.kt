/*
 * Pairs a message and integer code with a list of bill Data records.
 */
package com.rallarex.network.model.miniGetMyBill

data class GetMyBillBean(
    var msg: String,
    var code: Int,
    var data: List<Data>
)
