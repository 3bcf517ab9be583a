/*
 * Names the side of a bill's invoice-expense links that a relation is read from: the invoice rows
 * or the expense rows.
 */
package kd.fi.er.common.invoice.model;

public enum RelationMainView {
    // 以单据为主视图
    VIEW_INVOICE,
    // 以费用明细为主视图
    VIEW_EXPENSE
}
