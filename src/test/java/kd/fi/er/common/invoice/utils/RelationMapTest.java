/*
 * Checks the raw link maps InvoiceUtils2 reads before any relation is classed: invoice id to
 * expense ids, or the reverse. The bill's automatic flag picks the entry the links come from,
 * split expense rows take their parent row's invoices, and a child page adds its parent page's
 * links; item rows can also be grouped whole by expense or by invoice head.
 */
package kd.fi.er.common.invoice.utils;

import static kd.fi.er.common.invoice.model.RelationMainView.VIEW_EXPENSE;
import static kd.fi.er.common.invoice.model.RelationMainView.VIEW_INVOICE;
import static kd.fi.er.common.invoice.utils.TestBills.ids;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.MemoryDataModel;
import kd.bos.form.IFormView;

class RelationMapTest {

    @AfterEach
    void clearCaches() {
        // Link maps are cached, so each test starts from empty caches.
        TestBills.clearCaches();
    }

    @Test
    void automaticModeReadsItemRowsAndManualModeReadsItsOwnEntry() {
        // Automatic links 101-201 and 102-201; manual links 101-201 and 101-202.
        DynamicObject bill = TestBills.expenseBill(true, ids(101, 102), ids(201, 202), ids(101, 201), ids(102, 201));
        TestBills.addLink(bill, "invoiceandexpense", "invoiceentryid", 101, "expenseentryid", 201);
        // Manual links live in the invoiceandexpense entry, apart from the item rows.
        TestBills.addLink(bill, "invoiceandexpense", "invoiceentryid", 101, "expenseentryid", 202);
        IFormView view = TestBills.view(bill);

        assertTrue(InvoiceUtils2.autoInvoice(bill));
        // With the flag on, the item rows decide and the manual links are ignored.
        assertEquals(Map.of(101L, Set.of(201L), 102L, Set.of(201L)), InvoiceUtils2.getRelationMap(bill, VIEW_INVOICE));
        assertEquals(Map.of(201L, Set.of(101L, 102L)), InvoiceUtils2.getRelationMap(view, VIEW_EXPENSE));

        bill.set("automapinvoice", false);
        // The cached automatic maps would otherwise still answer after the flag is turned off.
        TestBills.clearCaches();
        assertFalse(InvoiceUtils2.autoInvoice(view.getModel()));
        // With the flag off the same reads come from the manual entry.
        assertEquals(Map.of(101L, Set.of(201L, 202L)), InvoiceUtils2.getRelationMap(view, VIEW_INVOICE));
        assertEquals(Map.of(201L, Set.of(101L), 202L, Set.of(101L)), InvoiceUtils2.getRelationMap(bill, VIEW_EXPENSE));
        // The lower-level readers, called with their cache names, give the manual maps keyed each
        // way.
        assertEquals(Map.of(201L, Set.of(101L), 202L, Set.of(101L)),
                InvoiceUtils2.nonAutoMapInvoiceMappingInfoCache(view.getModel(), "nonAutoMapInvoiceMappingInfo"));
        assertEquals(Map.of(101L, Set.of(201L, 202L)),
                InvoiceUtils2.nonAutoMapItemMappingInfoCache(view, view.getModel(), "nonAutoMapItemMappingInfo"));
    }

    @Test
    void aBillWithoutTheAutomaticFlagIsManual() {
        DynamicObject bill = new DynamicObject(new DynamicObjectType("other_bill"));

        assertFalse(InvoiceUtils2.autoInvoice(bill));
        // A bill whose type has no automapinvoice property reads as manual, from the bill or its
        // model.
        assertFalse(InvoiceUtils2.autoInvoice(new MemoryDataModel(bill)));
    }

    @Test
    void itemRowsWithoutAKeyAreSkippedAndAnEmptyMapIsReadAgain() {
        DynamicObject bill = TestBills.expenseBill(true, ids(101), ids(201), ids(0, 201));
        // The one item row has invoice head 0, which counts as no key, so the map is empty.
        assertTrue(InvoiceUtils2.getInvoiceItemCollCache(bill, "invoiceitementry", "invoiceheadentryid", "itementryid", "autoMapItemMappingInfo").isEmpty());

        TestBills.addLink(bill, "invoiceitementry", "invoiceheadentryid", 101, "itementryid", 201);
        TestBills.addLink(bill, "invoiceitementry", "invoiceheadentryid", 101, "itementryid", 0);
        // The empty map was not kept, so the new rows are read; a 0 on the expense side is kept,
        // and only a 0 head is skipped.
        assertEquals(Map.of(101L, Set.of(201L, 0L)),
                InvoiceUtils2.getInvoiceItemCollCache(bill, "invoiceitementry", "invoiceheadentryid", "itementryid", "autoMapItemMappingInfo"));
    }

    @Test
    void splitRowsInheritTheirParentRowsInvoices() {
        // Expense 200 is split into 201 and 202; 203 is flagged but names no parent.
        DynamicObject bill = TestBills.expenseBill(true, ids(101), ids(200, 201, 202, 203), ids(101, 200));
        DynamicObjectCollection expenses = bill.getDynamicObjectCollection("expenseentryentity");
        TestBills.split(expenses.get(1), 200);
        TestBills.split(expenses.get(2), 200);
        expenses.get(3).set("invoicefromparent", true);

        Map<Long, Set<Long>> expenseMap = Map.of(200L, Set.of(101L), 201L, Set.of(101L), 202L, Set.of(101L));
        // 203 asks for its parent's invoices but names no parent, so it gets no entry.
        assertEquals(expenseMap, InvoiceUtils2.autoMapInvoiceMappingInfoCache(bill, "autoMapInvoiceMappingInfo"));
        // Inverted, invoice 101 serves the split rows too.
        assertEquals(Map.of(101L, Set.of(200L, 201L, 202L)), InvoiceUtils2.getRelationMap(bill, VIEW_INVOICE));
        // Cleared so the model below is read fresh, not from the bill's cache.
        TestBills.clearCaches();

        IDataModel model = new MemoryDataModel(bill);
        assertEquals(expenseMap, InvoiceUtils2.autoMapInvoiceMappingInfoCache(model, "autoMapInvoiceMappingInfo"));
        Map<Long, Set<Long>> invoiceMap = new HashMap<>(Map.of(101L, new HashSet<>(Set.of(200L))));
        // Given 101 to 200 alone, the split rows 201 and 202 are added under 101.
        assertEquals(Map.of(101L, Set.of(200L, 201L, 202L)), InvoiceUtils2.getSplitInvoiceMapping(model, invoiceMap, "autoMapItemSplitMappingInfo"));
    }

    @Test
    void splitRowsOfATripBillInheritOnlyForBillKindOne() {
        DynamicObject bill = TestBills.tripBill(ids(101), new long[][]{{300, 301}}, ids(101, 300));
        // Expense 301 is split from 300, both under trip row 0, and only 300 is linked.
        TestBills.split(bill.getDynamicObjectCollection("tripentry").get(0).getDynamicObjectCollection("entryentity").get(1), 300);

        for (Object source : List.of(bill, TestBills.view(bill))) {
            // Before billkind is set to 2, 301 inherits 101 from 300, read from the bill or from
            // the view.
            assertEquals(Map.of(101L, Set.of(300L, 301L)), InvoiceUtils2.getRelationMap(source, VIEW_INVOICE));
            assertEquals(Map.of(300L, Set.of(101L), 301L, Set.of(101L)), InvoiceUtils2.getRelationMap(source, VIEW_EXPENSE));
            TestBills.clearCaches();
        }
        // The loop ended with cleared caches, so the reads below see the new kind.
        bill.set("billkind", "2");
        // With billkind 2 the split row inherits nothing.
        assertEquals(Map.of(101L, Set.of(300L)), InvoiceUtils2.getRelationMap(bill, VIEW_INVOICE));
        assertEquals(Map.of(300L, Set.of(101L)), InvoiceUtils2.getRelationMap(TestBills.view(bill), VIEW_EXPENSE));
    }

    @Test
    void aChildFormInheritsItsParentPagesRelations() {
        DynamicObject parentBill = TestBills.expenseBill(true, ids(101, 102), ids(201, 202), ids(101, 201), ids(102, 202));
        DynamicObject childBill = TestBills.expenseBill(true, ids(101), ids(203), ids(101, 203));
        TestBills.view(parentBill, "parent-page", null);
        IFormView child = TestBills.view(childBill, "child-page", "parent-page");

        // The child page's map adds its parent page's links: 101 gets 201 from the parent and 203
        // from the child.
        assertEquals(Map.of(101L, Set.of(201L, 203L), 102L, Set.of(202L)),
                InvoiceUtils2.autoMapItemMappingInfoCache(child, child.getModel(), "autoMapItemMappingInfo"));
        TestBills.clearCaches();

        IFormView emptyChild = TestBills.view(TestBills.expenseBill(true, ids(), ids()), "empty-child-page", "parent-page");
        // A child page with no rows still reads its parent page's invoice-keyed map, while its
        // expense-keyed map is empty.
        assertEquals(Map.of(101L, Set.of(201L), 102L, Set.of(202L)), InvoiceUtils2.getRelationMap(emptyChild, VIEW_INVOICE));
        assertTrue(InvoiceUtils2.getRelationMap(emptyChild, VIEW_EXPENSE).isEmpty());
    }

    @Test
    void itemRowsGroupedByExpenseAndByInvoice() {
        // The last item row names expense 0.
        DynamicObject bill = TestBills.expenseBill(true, ids(101, 102), ids(201), ids(101, 201), ids(102, 201), ids(102, 0));
        IDataModel model = new MemoryDataModel(bill);

        Map<Long, List<DynamicObject>> byExpense = InvoiceUtils2.getAutoMapItemMappingInvoiceItem(model);
        // Grouped by expense id, 201 has two item rows, and the keyless 0 still forms its own
        // group.
        assertEquals(Map.of(201L, 2, 0L, 1), sizes(byExpense));
        assertEquals(sizes(byExpense), sizes(InvoiceUtils2.getAutoMapItemMappingInvoiceItem(bill)));
        assertEquals(Map.of(101L, 1, 102L, 2), sizes(InvoiceUtils2.getInvoiceHeadItemMap(model)));
        // Grouped by invoice head, 102 has two rows and 101 one, from the model or the bill alike.
        assertEquals(Map.of(101L, 1, 102L, 2), sizes(InvoiceUtils2.getInvoiceHeadItemMap(bill)));
    }

    /**
     * Counts the rows in each group.
     */
    private static Map<Long, Integer> sizes(Map<Long, List<DynamicObject>> groups) {
        Map<Long, Integer> sizes = new HashMap<>();
        groups.forEach((key, rows) -> sizes.put(key, rows.size()));
        return sizes;
    }
}
