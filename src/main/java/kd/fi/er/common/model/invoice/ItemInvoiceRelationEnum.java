/*
 * The kind of a link between expense rows and invoice rows, counted from the expense side: one
 * expense row to one invoice, one to N invoices, N expense rows to one invoice, or N to N.
 */
package kd.fi.er.common.model.invoice;

public enum ItemInvoiceRelationEnum {
    // 一对一
    IsOneForOne,
    // 一对多
    IsOneForN,
    // 多对一
    IsNForOne,
    // 多对多
    IsNForN
}
