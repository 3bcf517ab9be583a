/*
 * One entry row with its position: the row index inside its entry and, for a child entry, the
 * index of the parent row it stands under (-1 for a top-level entry).
 */
package kd.fi.er.common.utils;

import kd.bos.dataentity.entity.DynamicObject;

public class DetailExpenseModel {

    // 分录行
    private final DynamicObject row;

    // 行索引
    private final int rowIndex;

    // 父分录行索引，-1 表示没有父分录
    private final int parentIndex;

    public DetailExpenseModel(DynamicObject row, int rowIndex, int parentIndex) {
        this.row = row;
        this.rowIndex = rowIndex;
        this.parentIndex = parentIndex;
    }

    public DynamicObject getRow() {
        return row;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getParentIndex() {
        return parentIndex;
    }
}
