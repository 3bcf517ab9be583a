/*
 * One link of a bill seen from its main view: the main row's id, the kind of link and the ids it
 * is linked to on the other side. The row positions are filled only when the relation is read with
 * a mapping type; until then they stay null.
 */
package kd.fi.er.common.invoice.model;

import java.util.Set;

import kd.fi.er.common.model.invoice.ItemInvoiceRelationEnum;
import kd.fi.er.common.utils.DetailExpenseModel;

public class InvoiceRelation {

    // 主视图
    private RelationMainView mainView;

    // 关联关系类型
    private ItemInvoiceRelationEnum relationEnum;

    // 主视图分录主键id
    private Long mainViewId;

    // 关联的另一方分录主键id
    private Set<Long> relationIdSet;

    // 主视图分录行索引
    private Integer mainViewRowIndex;

    // 主视图父分录行索引
    private Integer mainViewParentIndex;

    // 关联的另一方分录行
    private Set<DetailExpenseModel> otherViewModels;

    public InvoiceRelation(RelationMainView mainView, ItemInvoiceRelationEnum relationEnum, Long mainViewId, Set<Long> relationIdSet) {
        this.mainView = mainView;
        this.relationEnum = relationEnum;
        this.mainViewId = mainViewId;
        this.relationIdSet = relationIdSet;
    }

    public RelationMainView getMainView() {
        return mainView;
    }

    public ItemInvoiceRelationEnum getRelationEnum() {
        return relationEnum;
    }

    public Long getMainViewId() {
        return mainViewId;
    }

    public Set<Long> getRelationIdSet() {
        return relationIdSet;
    }

    public Integer getMainViewRowIndex() {
        return mainViewRowIndex;
    }

    public void setMainViewRowIndex(Integer mainViewRowIndex) {
        this.mainViewRowIndex = mainViewRowIndex;
    }

    public Integer getMainViewParentIndex() {
        return mainViewParentIndex;
    }

    public void setMainViewParentIndex(Integer mainViewParentIndex) {
        this.mainViewParentIndex = mainViewParentIndex;
    }

    public Set<DetailExpenseModel> getOtherViewModels() {
        return otherViewModels;
    }

    public void setOtherViewModels(Set<DetailExpenseModel> otherViewModels) {
        this.otherViewModels = otherViewModels;
    }
}
