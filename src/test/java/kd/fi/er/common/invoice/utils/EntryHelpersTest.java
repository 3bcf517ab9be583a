/*
 * Checks InvoiceUtils2's entry helpers: row indexes to primary keys and back, the cached index of
 * an entry, rows by key, field sums by type, and the search up parent views for the one holding
 * invoices. Caches are cleared after each test because an entry's index, once read, answers later
 * reads under the same entry key.
 */
package kd.fi.er.common.invoice.utils;

import static kd.fi.er.common.invoice.utils.TestBills.ids;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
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
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.fi.er.common.utils.DetailExpenseModel;

class EntryHelpersTest {

    private static final String EXPENSES = "expenseentryentity";

    @AfterEach
    void clearCaches() {
        TestBills.clearCaches();
    }

    private static IDataModel expenseModel(long... expenseIds) {
        return new MemoryDataModel(TestBills.expenseBill(true, ids(), expenseIds));
    }

    @Test
    void rowIndexesAndPrimaryKeys() {
        IDataModel model = expenseModel(201, 202, 203);

        // Keys follow the order of the index array: indexes 2 and 0 over rows 201, 202, 203 give
        // 203, then 201.
        assertEquals(List.of(203L, 201L), InvoiceUtils2.getPkValueSet(model, EXPENSES, new int[]{2, 0}));
        // A key with no row, 999, gives no index rather than failing.
        assertArrayEquals(new int[]{2}, InvoiceUtils2.getIndexes(model, EXPENSES, Set.of(203L, 999L)));
        int[] all = InvoiceUtils2.getIndexes(model, EXPENSES);
        Arrays.sort(all);
        assertArrayEquals(new int[]{0, 1, 2}, all);
        DetailExpenseModel row = InvoiceUtils2.getIndexesMap(model, EXPENSES).get(202L);
        // 202 is the second row of a top-level entry, so row index 1 and parent index -1.
        assertEquals(List.of(1, -1), List.of(row.getRowIndex(), row.getParentIndex()));
    }

    @Test
    void childEntryRowsAreIndexedWithinTheirParentRow() {
        DynamicObject bill = TestBills.tripBill(ids(), new long[][]{{301}, {302, 303}});

        for (Object source : List.of(bill, new MemoryDataModel(bill))) {
            Map<Long, DetailExpenseModel> indexes = InvoiceUtils2.getIndexesMap(source, "entryentity");
            // Indexes count within the parent row: 301 is child 0 of trip row 0, and 303 is child
            // 1 of trip row 1.
            assertEquals(List.of(0, 0), List.of(indexes.get(301L).getRowIndex(), indexes.get(301L).getParentIndex()));
            assertEquals(List.of(1, 1), List.of(indexes.get(303L).getRowIndex(), indexes.get(303L).getParentIndex()));
            // Cleared before the model's turn; otherwise the model would be answered from the
            // index the bill's read cached.
            InvoiceUtils2.clearIndexesCache("entryentity");
        }
    }

    @Test
    void rowsWithoutAKeyKeepTheOthersPositions() {
        DynamicObjectCollection rows = new DynamicObjectCollection(new DynamicObjectType("row"));
        TestBills.addRows(rows, 100, 0, 102);

        Map<Long, DetailExpenseModel> indexes = InvoiceUtils2.getIndexesMap(rows, -1);
        // The row keyed 0 is left out, yet 102 keeps index 2, so positions count every row, keyed
        // or not.
        assertEquals(Set.of(100L, 102L), indexes.keySet());
        assertEquals(2, indexes.get(102L).getRowIndex());
    }

    @Test
    void theRowIndexIsCachedUnlessReadCacheIsOff() {
        DynamicObject bill = TestBills.expenseBill(true, ids(), ids(201));
        IDataModel model = new MemoryDataModel(bill);
        assertEquals(Set.of(201L), InvoiceUtils2.getIndexesMap(bill, EXPENSES, true).keySet());

        TestBills.addRows(bill.getDynamicObjectCollection(EXPENSES), 202);
        // 202 was added after 201 alone was cached, so a cached read misses it.
        assertArrayEquals(new int[0], InvoiceUtils2.getIndexes(model, EXPENSES, Set.of(202L), true));
        // With the cache off the index is rebuilt from the current rows, finding 202 at 1.
        assertArrayEquals(new int[]{1}, InvoiceUtils2.getIndexes(model, EXPENSES, Set.of(202L), false));
        // The bill's cached read now sees both rows, so the uncached read replaced the index
        // cached under this entry key.
        assertEquals(Set.of(201L, 202L), InvoiceUtils2.getIndexesMap(bill, EXPENSES, true).keySet());
    }

    @Test
    void entryRowsByPrimaryKey() {
        DynamicObject bill = TestBills.expenseBill(true, ids(), ids(201, 202, 203));
        IDataModel model = new MemoryDataModel(bill);

        assertEquals(Set.of(201L, 202L, 203L), InvoiceUtils2.getEntryEntity(bill, EXPENSES).keySet());
        assertEquals(Set.of(201L, 202L, 203L), InvoiceUtils2.getEntryEntity(model, EXPENSES).keySet());
        Map<Long, DynamicObject> some = InvoiceUtils2.getEntryEntity(model, EXPENSES, Set.of(202L, 999L));
        // The bill's own row object comes back, and 999 is skipped.
        assertSame(bill.getDynamicObjectCollection(EXPENSES).get(1), some.get(202L));
        assertEquals(Set.of(203L), InvoiceUtils2.getEntryEntity(bill, EXPENSES, Set.of(203L)).keySet());
    }

    @Test
    void fieldValuesAreSummedByType() {
        DynamicObjectCollection rows = TestBills.expenseBill(true, ids(), ids(201, 202, 203)).getDynamicObjectCollection(EXPENSES);
        rows.get(0).set("amount", new BigDecimal("10.5"));
        rows.get(2).set("amount", new BigDecimal("2"));
        rows.get(0).set("remark", "taxi");
        rows.get(2).set("offset", true);

        // BigDecimal values add up: 10.5 + 2 = 12.5, and row 202, left unset, adds nothing.
        assertEquals(new BigDecimal("12.5"), InvoiceUtils2.getFieldValueSum(rows, "amount", BigDecimal.class));
        assertEquals(new BigDecimal("10.5"), InvoiceUtils2.getFieldValueSum(rows, "amount", BigDecimal.class, Set.of(201L, 202L)));
        // A String field yields each row's value in row order, with an empty string where none was
        // set.
        assertEquals(List.of("taxi", "", ""), InvoiceUtils2.getFieldValueSum(rows, "remark", String.class));
        // A Boolean field yields true when any counted row is true; counting 201 alone gives
        // false.
        assertEquals(true, InvoiceUtils2.getFieldValueSum(rows, "offset", Boolean.class));
        assertEquals(false, InvoiceUtils2.getFieldValueSum(rows, "offset", Boolean.class, Set.of(201L)));
        assertNull(InvoiceUtils2.getFieldValueSum(rows, "nosuchfield", BigDecimal.class));
        Map<String, Class> fields = new LinkedHashMap<>();
        fields.put("nosuchfield", String.class);
        fields.put("amount", BigDecimal.class);
        fields.put("offset", Boolean.class);
        fields.put("remark", String.class);
        // In the map form the unknown field is dropped rather than mapped to null, and a null key
        // set counts every row.
        assertEquals(Map.of("amount", new BigDecimal("12.5"), "offset", true, "remark", List.of("taxi", "", "")),
                InvoiceUtils2.getFieldValueSum(rows, null, fields));
        // Integer is not a supported value type here and is rejected with KDBizException.
        assertThrows(KDBizException.class, () -> InvoiceUtils2.getFieldValueSum(rows, "amount", Integer.class));
    }

    @Test
    void theInvoiceViewIsFoundUpToThreeParentsUp() {
        DynamicObject invoiceBill = TestBills.expenseBill(true, ids(101), ids());
        DynamicObject plainBill = new DynamicObject(new DynamicObjectType("plain_bill"));
        IFormView invoiceView = TestBills.view(invoiceBill, "level-0", null);
        TestBills.view(plainBill, "level-1", "level-0");
        TestBills.view(plainBill, "level-2", "level-1");
        IFormView third = TestBills.view(plainBill, "level-3", "level-2");

        assertSame(invoiceView, InvoiceUtils2.getInvoiceFormView(invoiceView));
        // Only level-0 holds an invoice bill; from level-3 the search climbs three parents to
        // reach it.
        assertSame(invoiceView, InvoiceUtils2.getInvoiceFormView(third));
        IFormView fourth = TestBills.view(plainBill, "level-4", "level-3");
        // Four parents up is past the search depth, so the lookup fails.
        assertThrows(KDBizException.class, () -> InvoiceUtils2.getInvoiceFormView(fourth));
    }
}
