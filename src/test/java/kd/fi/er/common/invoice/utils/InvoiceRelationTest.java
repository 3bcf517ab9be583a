/*
 * Checks the relations InvoiceUtils2 builds between a bill's invoice rows and expense rows, read
 * either from a form view (front end) or from the bill (back end). It covers the kind of each link
 * as counted from the expense side, the row positions filled only when a mapping type is given,
 * linked rows missing from their entries, trip expense rows under their trip rows, and relations
 * that stay stale until the caches are cleared. standardBill gives at least one link of each of
 * the four kinds.
 */
package kd.fi.er.common.invoice.utils;

import static kd.fi.er.common.invoice.model.RelationMainView.VIEW_EXPENSE;
import static kd.fi.er.common.invoice.model.RelationMainView.VIEW_INVOICE;
import static kd.fi.er.common.invoice.model.mapping.InvoiceBillMappingType.EXPENSE_BILL;
import static kd.fi.er.common.invoice.model.mapping.InvoiceBillMappingType.TRIP_BILL;
import static kd.fi.er.common.invoice.utils.TestBills.ids;
import static kd.fi.er.common.model.invoice.ItemInvoiceRelationEnum.IsNForN;
import static kd.fi.er.common.model.invoice.ItemInvoiceRelationEnum.IsNForOne;
import static kd.fi.er.common.model.invoice.ItemInvoiceRelationEnum.IsOneForN;
import static kd.fi.er.common.model.invoice.ItemInvoiceRelationEnum.IsOneForOne;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.fi.er.common.invoice.model.InvoiceRelation;
import kd.fi.er.common.invoice.model.RelationMainView;
import kd.fi.er.common.invoice.model.mapping.InvoiceBillMappingType;
import kd.fi.er.common.utils.DetailExpenseModel;

class InvoiceRelationTest {

    /**
     * 101-201 one to one; 102 and 103 for expense 202 (one expense, N invoices); invoice 104 for
     * 203 and 204 (N expenses, one invoice); 105 for 205 and 206, and 106 for 206 (mixed).
     */
    static DynamicObject standardBill() {
        // After the invoice ids and the expense ids, each pair is one link, invoice id first and
        // expense id second.
        return TestBills.expenseBill(true, ids(101, 102, 103, 104, 105, 106), ids(201, 202, 203, 204, 205, 206),
                ids(101, 201), ids(102, 202), ids(103, 202), ids(104, 203), ids(104, 204),
                ids(105, 205), ids(105, 206), ids(106, 206));
    }

    @AfterEach
    void clearCaches() {
        // Relations and row indexes are cached between reads, so each test starts empty.
        TestBills.clearCaches();
    }

    private static Set<Integer> rowIndexes(Set<DetailExpenseModel> models) {
        return models.stream().map(DetailExpenseModel::getRowIndex).collect(Collectors.toSet());
    }

    @Test
    void frontEndRelationsOfAView() {
        IFormView view = TestBills.view(standardBill());

        InvoiceRelation relation = InvoiceUtils2.getInvoiceRelation(view, VIEW_INVOICE, 104L);
        // Invoice 104 serves 203 and 204, so N-for-one; read without a mapping type, the row index
        // stays null.
        assertEquals(IsNForOne, relation.getRelationEnum());
        assertEquals(Set.of(203L, 204L), relation.getRelationIdSet());
        assertNull(relation.getMainViewRowIndex());

        List<InvoiceRelation> relations = InvoiceUtils2.getInvoiceRelation(view, VIEW_EXPENSE, Set.of(202L, 999L));
        // No relation is made for 999, which has no link.
        assertEquals(1, relations.size());
        assertEquals(Set.of(102L, 103L), relations.get(0).getRelationIdSet());
        assertEquals(Set.of(201L, 202L, 203L, 204L, 205L, 206L), InvoiceUtils2.getAllInvoiceRelationGroup(view, VIEW_EXPENSE).keySet());

        InvoiceRelation placed = InvoiceUtils2.getInvoiceRelation(view, VIEW_EXPENSE, 203L, EXPENSE_BILL);
        assertEquals(2, placed.getMainViewRowIndex());
        assertEquals(-1, placed.getMainViewParentIndex());
        // With EXPENSE_BILL, 203 sits at row 2 of a top-level entry and its invoice 104 at row 3
        // of the invoice entry.
        assertEquals(Set.of(3), rowIndexes(placed.getOtherViewModels()));
        assertEquals(6, InvoiceUtils2.getAllInvoiceRelation(view, VIEW_INVOICE, EXPENSE_BILL).size());
    }

    @Test
    void backEndRelationsOfABill() {
        DynamicObject bill = standardBill();

        // Seen from invoice 102 the kind is still counted from the expense side: expense 202 has
        // invoices 102 and 103, so one-for-N.
        assertEquals(IsOneForN, InvoiceUtils2.getInvoiceRelation(bill, VIEW_INVOICE, 102L).getRelationEnum());
        List<InvoiceRelation> relations = InvoiceUtils2.getInvoiceRelation(bill, VIEW_EXPENSE, Set.of(201L), EXPENSE_BILL);
        assertEquals(IsOneForOne, relations.get(0).getRelationEnum());
        assertEquals(0, relations.get(0).getMainViewRowIndex());
        // 201 is the first expense row, and its only invoice, 101, is the first invoice row.
        assertEquals(Set.of(0), rowIndexes(relations.get(0).getOtherViewModels()));

        Map<Long, InvoiceRelation> group = InvoiceUtils2.getAllInvoiceRelationGroup(bill, VIEW_INVOICE, EXPENSE_BILL);
        assertEquals(Set.of(101L, 102L, 103L, 104L, 105L, 106L), group.keySet());
        // Invoice 105 serves 205 and 206, the fifth and sixth expense rows.
        assertEquals(Set.of(4, 5), rowIndexes(group.get(105L).getOtherViewModels()));
        assertEquals(5, InvoiceUtils2.getInvoiceRelation(bill, VIEW_INVOICE, 106L, EXPENSE_BILL).getMainViewRowIndex());
        assertEquals(6, InvoiceUtils2.getAllInvoiceRelation(bill, VIEW_EXPENSE, EXPENSE_BILL).size());
    }

    @Test
    void eachLinkIsClassifiedFromBothSides() {
        DynamicObject bill = standardBill();

        // 105 and 106 share expense 206 while 105 also serves 205, so both are N-for-N.
        assertEquals(Map.of(101L, IsOneForOne, 102L, IsOneForN, 103L, IsOneForN, 104L, IsNForOne, 105L, IsNForN, 106L, IsNForN),
                InvoiceUtils2.getRelationEnum(bill, VIEW_INVOICE));
        // 201 is a one-to-one pair, which must not read as N-to-one; 205 falls to N-to-N.
        assertEquals(Map.of(201L, IsOneForOne, 202L, IsOneForN, 203L, IsNForOne, 204L, IsNForOne, 205L, IsNForN, 206L, IsNForN),
                InvoiceUtils2.getRelationEnum(TestBills.view(bill), VIEW_EXPENSE));

        // 202 is linked to an empty invoice head, which is no key of the invoice-keyed map.
        TestBills.clearCaches();
        DynamicObject emptyHead = TestBills.expenseBill(true, ids(101), ids(201, 202), ids(101, 201), ids(0, 202));
        assertEquals(Map.of(201L, IsOneForOne, 202L, IsNForN), InvoiceUtils2.getRelationEnum(emptyHead, VIEW_EXPENSE));
    }

    @Test
    void classifyingOnlyTheGivenIds() {
        DynamicObject bill = standardBill();

        // Only the given ids are classified: 204 shares invoice 104 with 203, so N-for-one, and
        // 999 is dropped.
        assertEquals(Map.of(204L, IsNForOne), InvoiceUtils2.getExpenseRelationEnum(bill, Set.of(204L, 999L)));
        assertEquals(Map.of(106L, IsNForN), InvoiceUtils2.getInvoiceRelationEnum(TestBills.view(bill), Set.of(106L)));
    }

    /** The back-end and the front-end reading of the same bill's relations. */
    private static List<BiFunction<RelationMainView, InvoiceBillMappingType, List<InvoiceRelation>>> bothEnds(DynamicObject bill) {
        IFormView view = TestBills.view(bill);
        // The loops over these two readings clear the caches after each one, so the next is not
        // answered from the previous cache.
        return List.of((mainView, type) -> InvoiceUtils2.getAllInvoiceRelation(bill, mainView, type),
                (mainView, type) -> InvoiceUtils2.getAllInvoiceRelation(view, mainView, type));
    }

    private static Map<Long, InvoiceRelation> byMainViewId(List<InvoiceRelation> relations) {
        // Collectors.toMap throws on a repeated key, so this also asserts one relation per main
        // id.
        return relations.stream().collect(Collectors.toMap(InvoiceRelation::getMainViewId, relation -> relation));
    }

    @Test
    void withAMappingTypeRowsThatAreGoneAreLeftOut() {
        // Invoice 103 and expense 202 are linked but no longer stand in their entries.
        DynamicObject bill = TestBills.expenseBill(true, ids(101, 102), ids(201), ids(101, 201), ids(101, 202), ids(103, 201));

        for (BiFunction<RelationMainView, InvoiceBillMappingType, List<InvoiceRelation>> relationsOf : bothEnds(bill)) {
            // Without a mapping type, relations follow the links alone: 103 is present though gone
            // from its entry, and 102, having no link, is absent.
            assertEquals(Set.of(101L, 103L), byMainViewId(relationsOf.apply(VIEW_INVOICE, null)).keySet());

            List<InvoiceRelation> placed = relationsOf.apply(VIEW_INVOICE, EXPENSE_BILL);
            assertEquals(1, placed.size());
            // With EXPENSE_BILL, 103 is dropped; 101 still lists 202 among its ids, but only 201's
            // row, index 0, gets a model.
            assertEquals(Set.of(201L, 202L), placed.get(0).getRelationIdSet());
            assertEquals(Set.of(0), rowIndexes(placed.get(0).getOtherViewModels()));

            List<InvoiceRelation> expenseSide = relationsOf.apply(VIEW_EXPENSE, EXPENSE_BILL);
            // On the expense side 202 is dropped, and of 201's invoices 101 and 103 only 101's row
            // yields a model.
            assertEquals(List.of(201L), expenseSide.stream().map(InvoiceRelation::getMainViewId).collect(Collectors.toList()));
            assertEquals(Set.of(0), rowIndexes(expenseSide.get(0).getOtherViewModels()));
            TestBills.clearCaches();
        }
    }

    @Test
    void tripRowsCarryTheirTripRowIndex() {
        // Trip row 0 holds 301 and trip row 1 holds 302 and 303; 101 links 303 and 102 links 301.
        DynamicObject bill = TestBills.tripBill(ids(101, 102), new long[][]{{301}, {302, 303}}, ids(101, 303), ids(102, 301));

        for (BiFunction<RelationMainView, InvoiceBillMappingType, List<InvoiceRelation>> relationsOf : bothEnds(bill)) {
            Map<Long, InvoiceRelation> group = byMainViewId(relationsOf.apply(VIEW_EXPENSE, TRIP_BILL));
            assertEquals(1, group.get(303L).getMainViewRowIndex());
            // 303 is child 1 of trip row 1, so its parent index is 1; 301's is 0.
            assertEquals(1, group.get(303L).getMainViewParentIndex());
            assertEquals(0, group.get(301L).getMainViewParentIndex());

            DetailExpenseModel expense = byMainViewId(relationsOf.apply(VIEW_INVOICE, TRIP_BILL)).get(101L)
                    .getOtherViewModels().iterator().next();
            // Invoice 101's expense model carries the same position, row 1 under parent 1.
            assertEquals(List.of(1, 1), List.of(expense.getRowIndex(), expense.getParentIndex()));
            InvoiceUtils2.clearInvoiceTypeCacheRelation(TRIP_BILL);
        }
    }

    @Test
    void changedEntriesReadStaleUntilTheCachesAreCleared() {
        DynamicObject bill = standardBill();
        // This first read caches the relations and the expense entry's row index.
        assertEquals(Set.of(201L), InvoiceUtils2.getInvoiceRelation(bill, VIEW_INVOICE, 101L, EXPENSE_BILL).getRelationIdSet());

        TestBills.addRows(bill.getDynamicObjectCollection("expenseentryentity"), 207);
        TestBills.addLink(bill, "invoiceitementry", "invoiceheadentryid", 101, "itementryid", 207);
        // Expense 207 and its link to 101 were added, but the cached relation still reads 201
        // alone.
        assertEquals(Set.of(201L), InvoiceUtils2.getInvoiceRelation(bill, VIEW_INVOICE, 101L, EXPENSE_BILL).getRelationIdSet());

        // Relations alone are rebuilt; the row index of the expense entry is still the old one.
        InvoiceUtils2.clearCacheRelation();
        InvoiceRelation relation = InvoiceUtils2.getInvoiceRelation(bill, VIEW_INVOICE, 101L, EXPENSE_BILL);
        assertEquals(Set.of(201L, 207L), relation.getRelationIdSet());
        // After clearCacheRelation, 101 serves 201 and 207, so N-for-one.
        assertEquals(IsNForOne, relation.getRelationEnum());
        // 207 has no model yet: the cached index of the expense entry predates its row.
        assertEquals(Set.of(0), rowIndexes(relation.getOtherViewModels()));

        InvoiceUtils2.clearInvoiceTypeCacheRelation(EXPENSE_BILL);
        relation = InvoiceUtils2.getInvoiceRelation(bill, VIEW_INVOICE, 101L, EXPENSE_BILL);
        // Clearing for EXPENSE_BILL also drops that index, so 207 is found at row 6.
        assertEquals(Set.of(0, 6), rowIndexes(relation.getOtherViewModels()));
    }
}
