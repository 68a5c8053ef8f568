package com.rallarex.ui.main.model

/**
 * One row of the bill list, built from a miniGetMyBill entry: the bill id, its name, type code and
 * text, bill time (shown as the month), state code and text, operator and rejection info.
 */
data class InvoiceKeyElements(
    val bId: String?,
    val billName: String?,
    val typeCode: Int,
    val type: String?,
    val month: String?,
    val stateCode: Int,
    val state: String?,
    val operator: String?,
    val errorInfo: String?
)
