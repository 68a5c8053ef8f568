/*
 * Holds one bill record: its ids, text fields, operator and reimbursement state and type.
 */
package com.rallarex.network.model.miniGetMyBill

data class Data(
    var uid: Int,
    var billName: String,
    var billTime: String,
    var billInfo: String,
    var billType: String,
    var errorInfo: String,
    var bid: Int,
    var operator: String,
    var reimbursementState: ReimbursementState,
    var reimbursementType: ReimbursementType
)
