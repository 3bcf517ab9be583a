/*
 * Builds expense and trip bills in memory, with their invoice, expense and link entries, for the
 * invoice tests. It also wraps those bills in form views and clears the per-thread caches between
 * tests. expenseBill and tripBill each declare their own fields and entries and then call billOf.
 * billOf adds the entries both bills share, fills invoice rows keyed by the given ids, and writes
 * each link to invoiceitementry when auto mapping is on or to invoiceandexpense when it is off.
 * The view helpers register each view under a page id, so a child view can find its parent through
 * parentPageId.
 */
package kd.fi.er.common.invoice.utils;

import java.util.UUID;

import kd.bos.cache.ThreadCache;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntryType;
import kd.bos.entity.datamodel.MemoryDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.MemoryFormView;
import kd.fi.er.common.invoice.model.mapping.InvoiceBillMappingType;

/** Bills built in memory as the host would hand them over, and the cache clean-up of each test. */
final class TestBills {

    /**
     * The entry keys whose caches clearCaches drops; an entry left out here keeps its
     * pkseqmap_stack_ key in ThreadCache for later tests on the same thread.
     */
    private static final String[] ENTRIES = {"invoiceentry", "expenseentryentity", "entryentity", "tripentry", "invoiceitementry"};

    private TestBills() {
    }

    /** An expense bill; links are {invoice id, expense id} pairs, in invoiceitementry or invoiceandexpense. */
    static DynamicObject expenseBill(boolean auto, long[] invoiceIds, long[] expenseIds, long[]... links) {
        DynamicObjectType type = new DynamicObjectType("expense_bill").addProperty("automapinvoice");
        // The entry must be declared on the type before its collection is first read, because a
        // collection's row type comes from the type's property.
        EntryType expenseType = type.addEntry("expenseentryentity");
        expenseType.addProperty("invoicefromparent").addProperty("splitline").addProperty("amount").addProperty("remark").addProperty("offset");
        DynamicObject bill = billOf(type, auto, invoiceIds, links);
        addRows(bill.getDynamicObjectCollection("expenseentryentity"), expenseIds);
        return bill;
    }

    /** A trip bill of billkind "1": each tripentry row holds the expense ids of one array. */
    static DynamicObject tripBill(long[] invoiceIds, long[][] expenseIdsByTrip, long[]... links) {
        DynamicObjectType type = new DynamicObjectType("trip_bill").addProperty("automapinvoice").addProperty("billkind");
        // addEntry returns the row type, so this chain puts entryentity under tripentry rows and
        // the split fields on those nested rows.
        type.addEntry("tripentry").addEntry("entryentity").addProperty("invoicefromparent").addProperty("splitline");
        // Trip bills always pass auto as true, so their links always go to invoiceitementry.
        DynamicObject bill = billOf(type, true, invoiceIds, links);
        bill.set("billkind", "1");
        // Each array adds one tripentry row in order; for example {{1, 2}, {3}} gives two trips,
        // the first holding expense rows 1 and 2.
        for (long[] expenseIds : expenseIdsByTrip) {
            DynamicObject trip = bill.getDynamicObjectCollection("tripentry").addNew();
            addRows(trip.getDynamicObjectCollection("entryentity"), expenseIds);
        }
        return bill;
    }

    private static DynamicObject billOf(DynamicObjectType type, boolean auto, long[] invoiceIds, long[][] links) {
        type.addEntry("invoiceentry");
        type.addEntry("invoiceitementry").addProperty("invoiceheadentryid").addProperty("itementryid");
        type.addEntry("invoiceandexpense").addProperty("invoiceentryid").addProperty("expenseentryid");
        DynamicObject bill = new DynamicObject(type);
        bill.set("automapinvoice", auto);
        addRows(bill.getDynamicObjectCollection("invoiceentry"), invoiceIds);
        // Each link is read as {invoice id, expense id}; elements past the second are ignored, and
        // a link shorter than two throws ArrayIndexOutOfBoundsException.
        for (long[] link : links) {
            if (auto) {
                addLink(bill, "invoiceitementry", "invoiceheadentryid", link[0], "itementryid", link[1]);
            } else {
                addLink(bill, "invoiceandexpense", "invoiceentryid", link[0], "expenseentryid", link[1]);
            }
        }
        return bill;
    }

    /**
     * No check is made that either id matches an existing invoice or expense row.
     */
    static void addLink(DynamicObject bill, String entry, String invoiceField, long invoiceId, String expenseField, long expenseId) {
        DynamicObject row = bill.getDynamicObjectCollection(entry).addNew();
        row.set(invoiceField, invoiceId);
        row.set(expenseField, expenseId);
    }

    static void addRows(DynamicObjectCollection rows, long... ids) {
        for (long id : ids) {
            // The ids become the rows' primary keys, not field values.
            rows.addNew().setPkValue(id);
        }
    }

    /** Marks the expense row as split from parentId, inheriting its invoices. */
    static void split(DynamicObject row, long parentId) {
        row.set("invoicefromparent", true);
        // The parent id is stored as text, so a parent id of 42 is stored as "42".
        row.set("splitline", String.valueOf(parentId));
    }

    static IFormView view(DynamicObject bill) {
        // The page id is a fresh random UUID and there is no parent page, so getParentViewNoPlugin
        // on this view gives null.
        return view(bill, UUID.randomUUID().toString(), null);
    }

    static IFormView view(DynamicObject bill, String pageId, String parentPageId) {
        return new MemoryFormView(pageId, parentPageId, new MemoryDataModel(bill));
    }

    /**
     * Returns the varargs array itself, so id lists can be written inline as arguments.
     */
    static long[] ids(long... ids) {
        return ids;
    }

    /** Removes every entry the library puts into ThreadCache. */
    static void clearCaches() {
        // Only the expense bill mapping's invoice type relation is cleared.
        InvoiceUtils2.clearInvoiceTypeCacheRelation(InvoiceBillMappingType.EXPENSE_BILL);
        for (String entry : ENTRIES) {
            InvoiceUtils2.clearIndexesCache(entry);
            ThreadCache.remove("pkseqmap_stack_" + entry);
        }
    }
}
