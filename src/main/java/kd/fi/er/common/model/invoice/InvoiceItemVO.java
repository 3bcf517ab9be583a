/*
 * One of the types of InvoiceVO's fields; none of its members is used here.
 */
package kd.fi.er.common.model.invoice;

public class InvoiceItemVO {
}
