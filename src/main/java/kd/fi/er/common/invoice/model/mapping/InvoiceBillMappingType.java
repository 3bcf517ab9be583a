/*
 * The kinds of bill whose expense rows are linked to invoice rows; each carries the key of the
 * bill's expense entry, read as expenseEntityKey.
 */
package kd.fi.er.common.invoice.model.mapping;

public enum InvoiceBillMappingType {
    // 费用报销单：费用明细分录
    EXPENSE_BILL("expenseentryentity"),
    // 差旅报销单：行程分录下的费用明细子分录
    TRIP_BILL("entryentity");

    public final String expenseEntityKey;

    InvoiceBillMappingType(String expenseEntityKey) {
        this.expenseEntityKey = expenseEntityKey;
    }
}
