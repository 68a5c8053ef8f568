package app.invoice.detail

/**
 * One poll of a bill's invoices for InvoiceInfoCallback: offset is the number of invoices just
 * uploaded (the summary waits until they are listed), loadMore skips that wait and keeps the
 * progress dialog, statusLabel is the bill id each listed row carries.
 */
class LoadRequest(
    val viewModel: InvoiceDetailsViewModel,
    val offset: Int,
    val loadMore: Boolean,
    val statusLabel: String
)
