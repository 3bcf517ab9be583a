/*
 * The library's start: does the host's part for one expense bill. It builds the bill in memory with
 * automatic invoice mapping, opens a form view on it, asks InvoiceUtils2 for the relations of both
 * main views, front end and back end, and prints one line a relation.
 */
package example;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.datamodel.MemoryDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.MemoryFormView;
import kd.fi.er.common.invoice.model.InvoiceRelation;
import kd.fi.er.common.invoice.model.RelationMainView;
import kd.fi.er.common.invoice.model.mapping.InvoiceBillMappingType;
import kd.fi.er.common.invoice.utils.InvoiceUtils2;

public class InvoiceRelationExample {

    public static void main(String[] args) {
        DynamicObjectType billType = new DynamicObjectType("expense_bill").addProperty("automapinvoice");
        billType.addEntry("invoiceentry").addProperty("invoiceno");
        billType.addEntry("expenseentryentity").addProperty("expenseamount");
        billType.addEntry("invoiceitementry").addProperty("invoiceheadentryid").addProperty("itementryid");

        DynamicObject bill = new DynamicObject(billType);
        bill.setPkValue(1L);
        bill.set("automapinvoice", true);
        for (long id = 101; id <= 104; id++) {
            addRow(bill, "invoiceentry", id);
        }
        for (long id = 201; id <= 204; id++) {
            addRow(bill, "expenseentryentity", id);
        }
        // 101-201 one to one; 102 and 103 both for expense 202; invoice 104 for 203 and 204.
        long[][] links = {{101, 201}, {102, 202}, {103, 202}, {104, 203}, {104, 204}};
        for (long[] link : links) {
            DynamicObject item = bill.getDynamicObjectCollection("invoiceitementry").addNew();
            item.set("invoiceheadentryid", link[0]);
            item.set("itementryid", link[1]);
        }

        InvoiceBillMappingType type = InvoiceBillMappingType.EXPENSE_BILL;
        IFormView view = new MemoryFormView("example-page", null, new MemoryDataModel(bill));
        for (RelationMainView mainView : RelationMainView.values()) {
            print("front end", InvoiceUtils2.getAllInvoiceRelation(view, mainView, type));
        }
        // Start the back end from empty caches, so its relations are read from the bill itself.
        InvoiceUtils2.clearInvoiceTypeCacheRelation(type);
        for (RelationMainView mainView : RelationMainView.values()) {
            print("back end", InvoiceUtils2.getAllInvoiceRelation(bill, mainView, type));
        }
    }

    private static void addRow(DynamicObject bill, String entryKey, long id) {
        DynamicObjectCollection rows = bill.getDynamicObjectCollection(entryKey);
        rows.addNew().setPkValue(id);
    }

    private static void print(String side, List<InvoiceRelation> relations) {
        relations.sort(Comparator.comparing(InvoiceRelation::getMainViewId));
        for (InvoiceRelation relation : relations) {
            System.out.println(side + " " + relation.getMainView() + " " + relation.getMainViewId() + " "
                    + relation.getRelationEnum() + " -> " + new TreeSet<>(relation.getRelationIdSet())
                    + " row " + relation.getMainViewRowIndex());
        }
    }
}
