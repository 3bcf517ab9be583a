/*
 * Checks the defaults and toString text of the pool head model, the clone and toString of
 * InvoiceVO, and the codes of two trip sources.
 */
package kd.fi.er.common.model.invoice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import kd.fi.er.common.enums.TripSourceEnum;
import kd.fi.er.common.model.invoice.pool.PoolHeadModel;

class InvoiceBeansTest {

    @Test
    void poolHeadStartsAsAnExpenseSyncedInvoiceBill() {
        PoolHeadModel head = new PoolHeadModel();
        // A new head already has these values before any setter is called.
        assertEquals("invoicebill", head.getReimburseType());
        assertTrue(head.isExpenseSync());

        head.setBillNo("FP-001");
        head.setId(7L);
        String text = head.toString();
        // The prefix check also pins the field order, with id printed before billNo.
        assertTrue(text.startsWith("PoolHeadModel{id=7, billNo='FP-001'"), text);
        assertTrue(text.contains("isExpenseSync=true"), text);
    }

    @Test
    void invoiceCloneIsShallow() throws CloneNotSupportedException {
        InvoiceVO invoice = new InvoiceVO();
        invoice.setInvoiceNo("0001");
        invoice.setTotalAmount(new BigDecimal("113.00"));
        invoice.setItems(new ArrayList<>());

        InvoiceVO copy = (InvoiceVO) invoice.clone();
        assertNotSame(invoice, copy);
        // The clone is shallow, so both objects share one items list and an item added through
        // either one shows in both.
        assertSame(invoice.getItems(), copy.getItems());
        copy.setInvoiceNo("0002");
        // Setting a field on the copy leaves the original's value unchanged.
        assertEquals("0001", invoice.getInvoiceNo());
        assertTrue(invoice.toString().contains("invoiceNo='0001'"));
        // BigDecimal's toString keeps the scale, so 113.00 prints with both decimals.
        assertTrue(invoice.toString().contains("totalAmount=113.00"));
    }

    @Test
    void tripSourcesHaveTheirCodes() {
        assertEquals("1", TripSourceEnum.MANUAL.getValue());
        assertEquals("5", TripSourceEnum.HOTEL_ORDER.getValue());
    }
}
