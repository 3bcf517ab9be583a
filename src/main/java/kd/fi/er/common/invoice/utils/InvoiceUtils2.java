/*
 * Builds and caches the links between invoice rows and expense detail rows of a bill, working
 * either from a form view or data model (front end) or from a DynamicObject (back end).
 * getInvoiceItemCollCache reads one entry collection and groups one id column by another, and
 * getRelationMap picks the entry and the direction from the automapinvoice flag and the requested
 * main view. getRelationEnum classifies each id as one-to-one, one-to-N, N-to-one or N-to-N by
 * checking both directions, and getAllInvoiceRelation joins those kinds with row positions from
 * getIndexesMap into InvoiceRelation objects. Almost every intermediate map is stored in
 * ThreadCache under a fixed key and is mutated in place by later steps, so code that changes
 * entries must call clearCacheRelation or clearInvoiceTypeCacheRelation before reading relations
 * again. The remaining helpers map row indexes to primary keys, sum fields by reflection and find
 * the view that holds invoiceentry.
 */
package kd.fi.er.common.invoice.utils;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.cache.ThreadCache;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.trace.EntityTraceHint;
import kd.bos.dataentity.trace.EntityTraceSpan;
import kd.bos.dataentity.trace.EntityTracer;
import kd.bos.entity.EntryType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.fi.er.common.invoice.model.InvoiceRelation;
import kd.fi.er.common.invoice.model.RelationMainView;
import kd.fi.er.common.invoice.model.mapping.InvoiceBillMappingType;
import kd.fi.er.common.model.invoice.ItemInvoiceRelationEnum;
import kd.fi.er.common.utils.DetailExpenseModel;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Stateless static helpers; all shared state lives in ThreadCache entries keyed by fixed strings,
 * not in fields of this class.
 */
public class InvoiceUtils2 {

    /**
     * Used only to log the call stack the first time a row-index map is built for an entry key.
     */
    private static final Log logger = LogFactory.getLog(InvoiceUtils2.class);

    /**
     * Passing a null mapping type means row indexes are never loaded, so the returned relation has
     * no row positions and is not dropped for a missing row.
     */
    public final static InvoiceRelation getInvoiceRelation(IFormView view, RelationMainView mainView, Long mainViewId) {
        return getInvoiceRelation(view, mainView, mainViewId, null);
    }

    /**
     * 单据-报销单关联关系取值
     *
     * @param view
     * @param mainView
     * @param mainViewId 分录主键id
     * @return
     */
    public final static InvoiceRelation getInvoiceRelation(IFormView view, RelationMainView mainView, Long mainViewId, InvoiceBillMappingType invoiceMappingType) {
        //获取全部的关联关系，为了去缓存
        Map<Long, InvoiceRelation> allInvoiceRelationGroup = getAllInvoiceRelationGroup(view, mainView, invoiceMappingType);
        // Null when the id has no link in the relation map, or, with a mapping type, when its row
        // is absent from the main-side row index.
        return allInvoiceRelationGroup.get(mainViewId);
    }

    /**
     * Ids without a relation are skipped silently, so the list can be shorter than mainViewIds and
     * its order follows the iteration order of the given set.
     */
    public final static List<InvoiceRelation> getInvoiceRelation(DynamicObject dataEntity, RelationMainView mainView, Set<Long> mainViewIds, InvoiceBillMappingType invoiceMappingType) {
        //获取全部的关联关系，为了去缓存
        Map<Long, InvoiceRelation> allInvoiceRelationGroup = getAllInvoiceRelationGroup(dataEntity, mainView, invoiceMappingType);
        List<InvoiceRelation> relations = new ArrayList<>(mainViewIds.size());
        for (Long mainViewId : mainViewIds) {
            InvoiceRelation relation = allInvoiceRelationGroup.get(mainViewId);
            if (relation != null) {
                relations.add(relation);
            }
        }
        return relations;
    }

    /**
     * Null mapping type: relations come back without row positions.
     */
    public final static List<InvoiceRelation> getInvoiceRelation(IFormView view, RelationMainView mainView, Set<Long> mainViewIds) {
        return getInvoiceRelation(view, mainView, mainViewIds, null);
    }

    /**
     * 单据-报销单关联关系取值
     *
     */
    public final static List<InvoiceRelation> getInvoiceRelation(IFormView view, RelationMainView mainView, Set<Long> mainViewIds, InvoiceBillMappingType invoiceMappingType) {
        //获取全部的关联关系，为了去缓存
        Map<Long, InvoiceRelation> allInvoiceRelationGroup = getAllInvoiceRelationGroup(view, mainView, invoiceMappingType);
        // Same filtering as the back-end overload: unknown ids are left out rather than
        // represented by null.
        List<InvoiceRelation> relations = new ArrayList<>(mainViewIds.size());
        for (Long mainViewId : mainViewIds) {
            InvoiceRelation relation = allInvoiceRelationGroup.get(mainViewId);
            if (relation != null) {
                relations.add(relation);
            }
        }
        return relations;
    }

    /**
     * Back-end entry point without a mapping type, so no row indexes are attached.
     */
    public final static InvoiceRelation getInvoiceRelation(DynamicObject dataEntity, RelationMainView mainView, Long mainViewId) {
        return getInvoiceRelation(dataEntity, mainView, mainViewId, null);
    }

    /**
     * Builds the whole relation group and then picks one id; repeated calls are cheap only because
     * the underlying relation maps are cached in ThreadCache.
     */
    public final static InvoiceRelation getInvoiceRelation(DynamicObject dataEntity, RelationMainView mainView, Long mainViewId, InvoiceBillMappingType invoiceMappingType) {
        //获取全部的关联关系，为了去缓存
        Map<Long, InvoiceRelation> allInvoiceRelationGroup = getAllInvoiceRelationGroup(dataEntity, mainView, invoiceMappingType);
        return allInvoiceRelationGroup.get(mainViewId);
    }

    /**
     * 获取全部的关联关系
     *
     * @param view
     * @param mainView
     * @return
     */
    public final static Map<Long, InvoiceRelation> getAllInvoiceRelationGroup(IFormView view, RelationMainView mainView) {
        // Null mapping type: the group contains every linked id, with no row positions.
        return getAllInvoiceRelationGroup(view, mainView, null);
    }

    public final static Map<Long, InvoiceRelation> getAllInvoiceRelationGroup(IFormView view, RelationMainView mainView, InvoiceBillMappingType invoiceMappingType) {
        List<InvoiceRelation> relations = getAllInvoiceRelation(view, mainView, invoiceMappingType);
        // Keys are unique because each relation comes from a distinct key of the relation map, so
        // toMap never meets a duplicate and cannot throw here.
        return relations.stream().collect(Collectors.toMap(relation -> relation.getMainViewId(), relation -> relation));
    }

    //兼容后台
    public final static Map<Long, InvoiceRelation> getAllInvoiceRelationGroup(DynamicObject dataEntity, RelationMainView mainView,
                                                                              InvoiceBillMappingType invoiceMappingType) {
        // Same grouping as the view overload but reads the relation data from the DynamicObject.
        List<InvoiceRelation> relations = getAllInvoiceRelation(dataEntity, mainView, invoiceMappingType);
        return relations.stream().collect(Collectors.toMap(relation -> relation.getMainViewId(), relation -> relation));
    }

    /**
     * 获取全部的关联关系（获取实际关联索引）
     *
     * @param view
     * @param mainView
     * @return
     */
    public final static List<InvoiceRelation> getAllInvoiceRelation(IFormView view, RelationMainView mainView, InvoiceBillMappingType invoiceMappingType) {
        // Keys of relationMap are ids on the main-view side and values are the linked ids on the
        // other side; an empty map ends the work early with an empty list.
        Map<Long, Set<Long>> relationMap = getRelationMap(view, mainView);
        if (MapUtils.isEmpty(relationMap)) {
            return new ArrayList<>();
        }
        // Without a mapping type every relation in the map is returned without positions; with
        // one, relations whose main-side row is not in the row index are dropped.
        boolean loadIndex = true;
        Map<Long, DetailExpenseModel> invoiceEntryIndexMap;
        Map<Long, DetailExpenseModel> expenseEntryIndexMap;
        if (invoiceMappingType == null) {
            loadIndex = false;
            invoiceEntryIndexMap = new HashMap<>();
            expenseEntryIndexMap = new HashMap<>();
        } else {
            // Invoice rows always come from "invoiceentry", while the expense entry key depends on
            // the mapping type.
            invoiceEntryIndexMap = getIndexesMap(view.getModel(), "invoiceentry");
            expenseEntryIndexMap = getIndexesMap(view.getModel(), invoiceMappingType.expenseEntityKey);
        }
        List<InvoiceRelation> relations = new ArrayList<>(relationMap.size());
        // Relation kinds keyed by the main-side id; an id missing from this map gets a null kind,
        // which happens for every id when either direction of the relation map is empty.
        Map<Long, ItemInvoiceRelationEnum> relationEnumMap = getRelationEnum(view, mainView);
        Iterator<Map.Entry<Long, Set<Long>>> iterator = relationMap.entrySet().iterator();
        // Invoice as main view: the main id is looked up in the invoice row index and the linked
        // ids in the expense row index; the else branch swaps the two indexes.
        if (RelationMainView.VIEW_INVOICE == mainView) {
            while (iterator.hasNext()) {
                Map.Entry<Long, Set<Long>> next = iterator.next();
                Long mainViewId = next.getKey();
                Set<Long> relationIdSet = next.getValue();
                InvoiceRelation invoiceRelation = new InvoiceRelation(mainView, relationEnumMap.get(mainViewId), mainViewId, relationIdSet);
                if (loadIndex) {
                    DetailExpenseModel invoiceIndexModel = invoiceEntryIndexMap.get(mainViewId);
                    if (invoiceIndexModel == null) {
                        //分录已不存在，跳过
                        continue;
                    }
                    // Linked ids absent from the expense index are filtered out, so the other-view
                    // models can be fewer than the linked ids; e.g. linked {11, 12} with only 11
                    // indexed gives one model.
                    Set<DetailExpenseModel> expenseIndexModels = relationIdSet.stream().map(expenseId -> expenseEntryIndexMap.get(expenseId)).filter(Objects::nonNull).collect(Collectors.toSet());
                    invoiceRelation.setMainViewRowIndex(invoiceIndexModel.getRowIndex());
                    invoiceRelation.setMainViewParentIndex(invoiceIndexModel.getParentIndex());
                    invoiceRelation.setOtherViewModels(expenseIndexModels);
                }
                relations.add(invoiceRelation);
            }
        } else {
            while (iterator.hasNext()) {
                Map.Entry<Long, Set<Long>> next = iterator.next();
                Long mainViewId = next.getKey();
                Set<Long> relationIdSet = next.getValue();
                InvoiceRelation invoiceRelation = new InvoiceRelation(mainView, relationEnumMap.get(mainViewId), mainViewId, relationIdSet);
                if (loadIndex) {
                    DetailExpenseModel expenseIndexModel = expenseEntryIndexMap.get(mainViewId);
                    if (expenseIndexModel == null) {
                        //分录已不存在，跳过
                        continue;
                    }
                    // Mirror of the invoice branch: linked invoice ids not found in the invoice
                    // row index are dropped.
                    Set<DetailExpenseModel> invoiceIndexModels = relationIdSet.stream().map(invoiceId -> invoiceEntryIndexMap.get(invoiceId)).filter(Objects::nonNull).collect(Collectors.toSet());
                    invoiceRelation.setMainViewRowIndex(expenseIndexModel.getRowIndex());
                    invoiceRelation.setMainViewParentIndex(expenseIndexModel.getParentIndex());
                    invoiceRelation.setOtherViewModels(invoiceIndexModels);
                }
                relations.add(invoiceRelation);
            }
        }
        return relations;
    }

    /**
     * 获取全部的关联关系（获取实际关联索引）
     *
     * @param dataEntity
     * @param mainView
     * @return
     */
    public final static List<InvoiceRelation> getAllInvoiceRelation(DynamicObject dataEntity, RelationMainView mainView, InvoiceBillMappingType invoiceMappingType) {
        // Same algorithm as the view overload, with row indexes read from the DynamicObject.
        Map<Long, Set<Long>> relationMap = getRelationMap(dataEntity, mainView);
        if (MapUtils.isEmpty(relationMap)) {
            return new ArrayList<>();
        }
        boolean loadIndex = true;
        Map<Long, DetailExpenseModel> invoiceEntryIndexMap;
        Map<Long, DetailExpenseModel> expenseEntryIndexMap;
        if (invoiceMappingType == null) {
            loadIndex = false;
            invoiceEntryIndexMap = new HashMap<>();
            expenseEntryIndexMap = new HashMap<>();
        } else {
            // Goes through getIndexesMap(Object, String), which for a DynamicObject treats
            // "entryentity" as a child of "tripentry".
            invoiceEntryIndexMap = getIndexesMap(dataEntity, "invoiceentry");
            expenseEntryIndexMap = getIndexesMap(dataEntity, invoiceMappingType.expenseEntityKey);
        }
        List<InvoiceRelation> relations = new ArrayList<>(relationMap.size());
        // Computed from the same cached relation maps, so both directions must already be readable
        // from dataEntity.
        Map<Long, ItemInvoiceRelationEnum> relationEnumMap = getRelationEnum(dataEntity, mainView);
        Iterator<Map.Entry<Long, Set<Long>>> iterator = relationMap.entrySet().iterator();
        if (RelationMainView.VIEW_INVOICE == mainView) {
            while (iterator.hasNext()) {
                Map.Entry<Long, Set<Long>> next = iterator.next();
                Long mainViewId = next.getKey();
                Set<Long> relationIdSet = next.getValue();
                InvoiceRelation invoiceRelation = new InvoiceRelation(mainView, relationEnumMap.get(mainViewId), mainViewId, relationIdSet);
                if (loadIndex) {
                    DetailExpenseModel invoiceIndexModel = invoiceEntryIndexMap.get(mainViewId);
                    if (invoiceIndexModel == null) {
                        //分录已不存在，跳过
                        continue;
                    }
                    Set<DetailExpenseModel> expenseIndexModels = relationIdSet.stream().map(expenseId -> expenseEntryIndexMap.get(expenseId)).filter(Objects::nonNull).collect(Collectors.toSet());
                    invoiceRelation.setMainViewRowIndex(invoiceIndexModel.getRowIndex());
                    invoiceRelation.setMainViewParentIndex(invoiceIndexModel.getParentIndex());
                    invoiceRelation.setOtherViewModels(expenseIndexModels);
                }
                relations.add(invoiceRelation);
            }
        } else {
            while (iterator.hasNext()) {
                Map.Entry<Long, Set<Long>> next = iterator.next();
                Long mainViewId = next.getKey();
                Set<Long> relationIdSet = next.getValue();
                InvoiceRelation invoiceRelation = new InvoiceRelation(mainView, relationEnumMap.get(mainViewId), mainViewId, relationIdSet);
                if (loadIndex) {
                    DetailExpenseModel expenseIndexModel = expenseEntryIndexMap.get(mainViewId);
                    if (expenseIndexModel == null) {
                        //分录已不存在，跳过
                        continue;
                    }
                    Set<DetailExpenseModel> invoiceIndexModels = relationIdSet.stream().map(invoiceId -> invoiceEntryIndexMap.get(invoiceId)).filter(Objects::nonNull).collect(Collectors.toSet());
                    invoiceRelation.setMainViewRowIndex(expenseIndexModel.getRowIndex());
                    invoiceRelation.setMainViewParentIndex(expenseIndexModel.getParentIndex());
                    invoiceRelation.setOtherViewModels(invoiceIndexModels);
                }
                relations.add(invoiceRelation);
            }
        }
        return relations;
    }

    /**
     * 判断“关联单据”字段是否为“自动”
     *
     * @param dataObj
     * @return
     */
    public final static boolean autoInvoice(Object dataObj) {
        //1.是否自动"关联单据"---重要判断条件
        boolean autoInvoice = false;
        // A data model without the automapinvoice property keeps the default false, which selects
        // the non-automatic relation entry.
        if (dataObj instanceof IDataModel) {
            IDataModel dataModel = (IDataModel) dataObj;
            if (dataModel.getProperty("automapinvoice") != null) {
                autoInvoice = (Boolean) dataModel.getValue("automapinvoice");
            }
        } else if (dataObj instanceof DynamicObject) {
            DynamicObject dataEntity = (DynamicObject) dataObj;
            // Back-end check uses containsProperty, so a bill type without the field is treated as
            // non-automatic.
            if (dataEntity.containsProperty("automapinvoice")) {
                autoInvoice = dataEntity.getBoolean("automapinvoice");
            }
        }
        return autoInvoice;
    }

    /**
     * 返回实际单据-报销单的映射关系，mainView一方为key
     *
     * @param dataObj 前台：IFormView，后台：DynamicObject
     * @param mainView
     * @return
     */
    public final static Map<Long, Set<Long>> getRelationMap(Object dataObj, RelationMainView mainView) {
        // Stays empty when dataObj is neither a DynamicObject nor an IFormView, or when mainView
        // matches neither known value.
        Map<Long, Set<Long>> relationMap = new HashMap<>();
        if (dataObj instanceof DynamicObject) {
            DynamicObject dataEntity = (DynamicObject) dataObj;
            // Automatic mapping reads the "invoiceitementry" entry; non-automatic mapping reads
            // "invoiceandexpense".
            boolean autoInvoice = autoInvoice(dataEntity);
            // Invoice as main view yields invoice id to expense ids; the expense branch yields the
            // reverse map keyed by expense id.
            if (mainView == RelationMainView.VIEW_INVOICE) {
                //2.获取关联关系
                relationMap = autoInvoice ? autoMapItemMappingInfoCache(dataEntity, "autoMapItemMappingInfo") : nonAutoMapItemMappingInfoCache(dataEntity, "nonAutoMapItemMappingInfo");
            } else if (mainView == RelationMainView.VIEW_EXPENSE) {
                // Each direction and mode has its own cache key, so all four maps can sit in
                // ThreadCache together.
                relationMap = autoInvoice ? autoMapInvoiceMappingInfoCache(dataEntity, "autoMapInvoiceMappingInfo") : nonAutoMapInvoiceMappingInfoCache(dataEntity, "nonAutoMapInvoiceMappingInfo");
            }

        } else if (dataObj instanceof IFormView) {
            // Front end differs from the back end in that the automatic invoice-keyed map also
            // merges relations from the parent view.
            IFormView view = (IFormView) dataObj;
            IDataModel dataModel = view.getModel();
            boolean autoInvoice = autoInvoice(dataModel);
            if (mainView == RelationMainView.VIEW_INVOICE) {
                //2.获取关联关系
                relationMap = autoInvoice ? autoMapItemMappingInfoCache(view, dataModel, "autoMapItemMappingInfo") : nonAutoMapItemMappingInfoCache(view, dataModel, "nonAutoMapItemMappingInfo");
            } else if (mainView == RelationMainView.VIEW_EXPENSE) {
                relationMap = autoInvoice ? autoMapInvoiceMappingInfoCache(dataModel, "autoMapInvoiceMappingInfo") : nonAutoMapInvoiceMappingInfoCache(dataModel, "nonAutoMapInvoiceMappingInfo");
            }
        }
        return relationMap;
    }

    /**
     * 返回关联关系类型（1对1，1对N，N对1，N对N），mainView一方为key
     *
     * @param dataEntity
     * @param mainView
     * @return
     */
    public final static Map<Long, ItemInvoiceRelationEnum> getRelationEnum(DynamicObject dataEntity, RelationMainView mainView) {
        // Both directions are loaded because every classification test walks from one side to the
        // other and back; if either is empty no kind can be decided.
        Map<Long, Set<Long>> expenseMapInvoice = getRelationMap(dataEntity, RelationMainView.VIEW_EXPENSE);
        Map<Long, Set<Long>> invoiceMapExpense = getRelationMap(dataEntity, RelationMainView.VIEW_INVOICE);
        if (MapUtils.isEmpty(expenseMapInvoice) || MapUtils.isEmpty(invoiceMapExpense)) {
            return new HashMap<>();
        }
        Map<Long, ItemInvoiceRelationEnum> relationEnumMap = new HashMap<>();
        if (mainView == RelationMainView.VIEW_INVOICE) {
            Set<Long> invoiceHeadIdSet = invoiceMapExpense.keySet();
            // Only ids that appear as keys of the invoice-keyed map are classified.
            relationEnumMap = getInvoiceRelationEnum(dataEntity, invoiceHeadIdSet);
        } else if (mainView == RelationMainView.VIEW_EXPENSE) {
            Set<Long> expenseIdSet = expenseMapInvoice.keySet();
            relationEnumMap = getExpenseRelationEnum(dataEntity, expenseIdSet);
        }
        return relationEnumMap;
    }

    /**
     * 返回关联关系类型（1对1，1对N，N对1，N对N），mainView一方为key
     *
     * @param view
     * @param mainView
     * @return
     */
    public final static Map<Long, ItemInvoiceRelationEnum> getRelationEnum(IFormView view, RelationMainView mainView) {
        // Front-end variant: the same two maps, read through the view so the parent-view merge
        // applies.
        Map<Long, Set<Long>> expenseMapInvoice = getRelationMap(view, RelationMainView.VIEW_EXPENSE);
        Map<Long, Set<Long>> invoiceMapExpense = getRelationMap(view, RelationMainView.VIEW_INVOICE);
        if (MapUtils.isEmpty(expenseMapInvoice) || MapUtils.isEmpty(invoiceMapExpense)) {
            return new HashMap<>();
        }
        Map<Long, ItemInvoiceRelationEnum> relationEnumMap = new HashMap<>();
        if (mainView == RelationMainView.VIEW_INVOICE) {
            Set<Long> invoiceHeadIdSet = invoiceMapExpense.keySet();
            relationEnumMap = getInvoiceRelationEnum(view, invoiceHeadIdSet);
        } else if (mainView == RelationMainView.VIEW_EXPENSE) {
            Set<Long> expenseIdSet = expenseMapInvoice.keySet();
            // Result comes from getExpenseRelationEnum, which may return a map already cached by
            // an earlier call.
            relationEnumMap = getExpenseRelationEnum(view, expenseIdSet);
        }
        return relationEnumMap;
    }


    /**
     * 是否一对一
     *
     * @param dataObj
     * @param expenseId
     * @return
     */
    private final static boolean expenseIsOneToOne(Object dataObj, Long expenseId) {
        // True when the expense links to exactly one invoice and that invoice links back to
        // exactly one expense; e.g. 5→{9} with 9→{5} is true, while 9→{5,6} is false.
        Map<Long, Set<Long>> expenseMapInvoice = getRelationMap(dataObj, RelationMainView.VIEW_EXPENSE);
        if (MapUtils.isEmpty(expenseMapInvoice)) {
            return false;
        }
        Set<Long> invoiceHeadIdSet = expenseMapInvoice.get(expenseId);
        if (invoiceHeadIdSet != null && invoiceHeadIdSet.size() == 1) {
            Map<Long, Set<Long>> invoiceMapExpense = getRelationMap(dataObj, RelationMainView.VIEW_INVOICE);
            if (MapUtils.isEmpty(invoiceMapExpense)) {
                return false;
            }
            // The set has exactly one element here, so next() reads that single invoice id.
            Long invoiceId = invoiceHeadIdSet.iterator().next();
            Set<Long> expenseIdSet = invoiceMapExpense.get(invoiceId);
            if (expenseIdSet != null && expenseIdSet.size() == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 是否一对多
     *
     * @param dataObj
     * @param expenseId
     * @return
     */
    private final static boolean expenseIsOneToN(Object dataObj, Long expenseId) {
        // True when the expense links to several invoices and each of those invoices links only to
        // this expense; e.g. 5→{9,10}, 9→{5}, 10→{5} is true, but 10→{5,6} makes it false.
        Map<Long, Set<Long>> expenseMapInvoice = getRelationMap(dataObj, RelationMainView.VIEW_EXPENSE);
        if (MapUtils.isEmpty(expenseMapInvoice)) {
            return false;
        }
        Set<Long> invoiceHeadIdSet = expenseMapInvoice.get(expenseId);
        if (invoiceHeadIdSet != null && invoiceHeadIdSet.size() > 1) {
            Map<Long, Set<Long>> invoiceMapExpense = getRelationMap(dataObj, RelationMainView.VIEW_INVOICE);
            if (MapUtils.isEmpty(invoiceMapExpense)) {
                return false;
            }
            return invoiceHeadIdSet.stream().allMatch(invoiceHeadId -> {
                Set<Long> expenseIdSet = invoiceMapExpense.get(invoiceHeadId);
                return expenseIdSet != null && expenseIdSet.size() == 1 && expenseIdSet.contains(expenseId);
            });
        }
        return false;
    }

    /**
     * 是否多对一
     *
     * @param dataObj
     * @param expenseId
     * @return
     */
    private final static boolean expenseIsNToOne(Object dataObj, Long expenseId) {
        // True when the expense links to one invoice and every expense of that invoice links only
        // to that invoice; e.g. 5→{9}, 9→{5,6}, 6→{9} is true. A pure one-to-one pair also passes,
        // which is why callers test one-to-one first.
        Map<Long, Set<Long>> expenseMapInvoice = getRelationMap(dataObj, RelationMainView.VIEW_EXPENSE);
        if (MapUtils.isEmpty(expenseMapInvoice)) {
            return false;
        }
        Set<Long> invoiceHeadIdSet = expenseMapInvoice.get(expenseId);
        if (invoiceHeadIdSet != null && invoiceHeadIdSet.size() == 1) {
            Map<Long, Set<Long>> invoiceMapExpense = getRelationMap(dataObj, RelationMainView.VIEW_INVOICE);
            if (MapUtils.isEmpty(invoiceMapExpense)) {
                return false;
            }
            Long invoiceHeadId = invoiceHeadIdSet.iterator().next();
            Set<Long> expenseIdSet = invoiceMapExpense.get(invoiceHeadId);
            // Every sibling expense of the invoice must point back to exactly this invoice and
            // nothing else.
            return expenseIdSet != null && expenseIdSet.stream().allMatch(innerExpenseId -> {
                Set<Long> invoiceHeadIdSet2 = expenseMapInvoice.get(innerExpenseId);
                return invoiceHeadIdSet2 != null && invoiceHeadIdSet2.size() == 1 && invoiceHeadIdSet2.contains(invoiceHeadId);
            });
        }
        return false;
    }

    /**
     * 是否一对一
     *
     * @param dataObj
     * @param invoiceHeadId
     * @return
     */
    private final static boolean invoiceIsOneToOne(Object dataObj, Long invoiceHeadId) {
        // Invoice-side one-to-one: the invoice links to one expense and that expense links to
        // exactly one invoice.
        Map<Long, Set<Long>> invoiceMapExpense = getRelationMap(dataObj, RelationMainView.VIEW_INVOICE);
        if (MapUtils.isEmpty(invoiceMapExpense)) {
            return false;
        }
        Set<Long> expenseIdSet = invoiceMapExpense.get(invoiceHeadId);
        if (expenseIdSet != null && expenseIdSet.size() == 1) {
            Map<Long, Set<Long>> expenseMapInvoice = getRelationMap(dataObj, RelationMainView.VIEW_EXPENSE);
            if (MapUtils.isEmpty(expenseMapInvoice)) {
                return false;
            }
            Long expenseId = expenseIdSet.iterator().next();
            Set<Long> invoiceHeadIdSet = expenseMapInvoice.get(expenseId);
            if (invoiceHeadIdSet != null && invoiceHeadIdSet.size() == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 是否一对多
     *
     * @param dataObj
     * @param invoiceHeadId
     * @return
     */
    private final static boolean invoiceIsOneToN(Object dataObj, Long invoiceHeadId) {
        // True when the invoice links to a single expense that links to several invoices, each of
        // which links only to that expense; e.g. 9→{5}, 5→{9,10}, 10→{5} is true.
        Map<Long, Set<Long>> invoiceMapExpense = getRelationMap(dataObj, RelationMainView.VIEW_INVOICE);
        if (MapUtils.isEmpty(invoiceMapExpense)) {
            return false;
        }
        Set<Long> expenseIdSet = invoiceMapExpense.get(invoiceHeadId);
        if (expenseIdSet != null && expenseIdSet.size() == 1) {
            Map<Long, Set<Long>> expenseMapInvoice = getRelationMap(dataObj, RelationMainView.VIEW_EXPENSE);
            if (MapUtils.isEmpty(expenseMapInvoice)) {
                return false;
            }
            Long expenseId = expenseIdSet.iterator().next();
            Set<Long> invoiceHeadIdSet = expenseMapInvoice.get(expenseId);
            if (invoiceHeadIdSet != null && invoiceHeadIdSet.size() > 1) {
                // Every invoice sharing the expense must be tied to that expense alone.
                return invoiceHeadIdSet.stream().allMatch(innerInvoiceHeadId -> {
                    Set<Long> expenseIdSet2 = invoiceMapExpense.get(innerInvoiceHeadId);
                    return expenseIdSet2 != null && expenseIdSet2.size() == 1 && expenseIdSet2.contains(expenseId);
                });
            }
            return false;
        }
        return false;
    }

    /**
     * 是否多对一
     *
     * @param dataObj
     * @param invoiceHeadId
     * @return
     */
    private final static boolean invoiceIsNToOne(Object dataObj, Long invoiceHeadId) {
        // True when the invoice links to several expenses and each of them links only back to this
        // invoice; e.g. 9→{5,6}, 5→{9}, 6→{9} is true, while 6→{9,10} makes it false.
        Map<Long, Set<Long>> invoiceMapExpense = getRelationMap(dataObj, RelationMainView.VIEW_INVOICE);
        if (MapUtils.isEmpty(invoiceMapExpense)) {
            return false;
        }
        Set<Long> expenseIdSet = invoiceMapExpense.get(invoiceHeadId);
        if (expenseIdSet != null && expenseIdSet.size() > 1) {
            Map<Long, Set<Long>> expenseMapInvoice = getRelationMap(dataObj, RelationMainView.VIEW_EXPENSE);
            if (MapUtils.isEmpty(expenseMapInvoice)) {
                return false;
            }
            return expenseIdSet.stream().allMatch(expenseId -> {
                Set<Long> invoiceHeadIdSet = expenseMapInvoice.get(expenseId);
                return invoiceHeadIdSet != null && invoiceHeadIdSet.size() == 1 && invoiceHeadIdSet.contains(invoiceHeadId);
            });
        }
        return false;
    }


    /**
     * 费用单据的关联关系：1对1，1对N，N对1，N对N
     *
     * @param dataObj      IFormView 或 DynamicObject
     * @param expenseIdSet
     * @return
     */
    public final static Map<Long, ItemInvoiceRelationEnum> getExpenseRelationEnum(Object dataObj, Set<Long> expenseIdSet) {
        // A non-empty cached map is returned as-is, whatever dataObj and expenseIdSet are; an
        // empty map is never served from cache, so it is recomputed on each call.
        Map<Long, ItemInvoiceRelationEnum> expenseRelationEnumMap = (Map<Long, ItemInvoiceRelationEnum>) ThreadCache.get("expenserelationenum");
        if (MapUtils.isNotEmpty(expenseRelationEnumMap)) {
            return expenseRelationEnumMap;
        }
        expenseRelationEnumMap = new HashMap<>();
        // Null or empty input returns an empty map without touching the cache.
        if (CollectionUtils.isEmpty(expenseIdSet)) {
            return expenseRelationEnumMap;
        }
        for (Long expenseId : expenseIdSet) {
            // Fetched on every iteration; repeated calls are served from the ThreadCache maps once
            // they are non-empty.
            Map<Long, Set<Long>> expenseMapInvoice = getRelationMap(dataObj, RelationMainView.VIEW_EXPENSE);
            if (MapUtils.isNotEmpty(expenseMapInvoice)) {
                Set<Long> invoiceHeadIds = expenseMapInvoice.get(expenseId);
                // Ids with no link get no entry at all, so callers read null for them.
                if (CollectionUtils.isEmpty(invoiceHeadIds)) {
                    //如果没有关联关系，就没必要往下走了
                    continue;
                }
                // Checks run in this order and the first match wins; one-to-one must come before
                // N-to-one because a one-to-one pair also satisfies expenseIsNToOne.
                if (expenseIsOneToOne(dataObj, expenseId)) {
                    expenseRelationEnumMap.put(expenseId, ItemInvoiceRelationEnum.IsOneForOne);
                    continue;
                }
                if (expenseIsOneToN(dataObj, expenseId)) {
                    expenseRelationEnumMap.put(expenseId, ItemInvoiceRelationEnum.IsOneForN);
                    continue;
                }
                if (expenseIsNToOne(dataObj, expenseId)) {
                    expenseRelationEnumMap.put(expenseId, ItemInvoiceRelationEnum.IsNForOne);
                    continue;
                }
                // Fallback for every other shape, including mixed ones where only some partners
                // link elsewhere.
                expenseRelationEnumMap.put(expenseId, ItemInvoiceRelationEnum.IsNForN);
            }
        }
        // Stored even when empty, but the read at the top treats an empty map as a miss.
        ThreadCache.put("expenserelationenum", expenseRelationEnumMap);
        return expenseRelationEnumMap;
    }

    /**
     * 单据的关联关系：1对1，1对N，N对1，N对N
     *
     * @param invoiceIdSet
     * @return
     */
    public final static Map<Long, ItemInvoiceRelationEnum> getInvoiceRelationEnum(Object dataObj, Set<Long> invoiceIdSet) {
        // Same cache rule as the expense side: only a non-empty cached map short-circuits,
        // regardless of the arguments.
        Map<Long, ItemInvoiceRelationEnum> invoiceRelationEnumMap = (Map<Long, ItemInvoiceRelationEnum>) ThreadCache.get("invoicerelationenum");
        if (MapUtils.isNotEmpty(invoiceRelationEnumMap)) {
            return invoiceRelationEnumMap;
        }
        invoiceRelationEnumMap = new HashMap<>();
        if (CollectionUtils.isEmpty(invoiceIdSet)) {
            return invoiceRelationEnumMap;
        }
        for (Long invoiceId : invoiceIdSet) {
            Map<Long, Set<Long>> invoiceMapExpense = getRelationMap(dataObj, RelationMainView.VIEW_INVOICE);
            if (MapUtils.isNotEmpty(invoiceMapExpense)) {
                Set<Long> expenseIdSet = invoiceMapExpense.get(invoiceId);
                // Invoices without linked expenses are skipped and get no kind.
                if (CollectionUtils.isEmpty(expenseIdSet)) {
                    //如果没有关联关系，就没必要往下走了
                    continue;
                }
                // First matching test wins; the three tests require different set sizes on the
                // invoice side, so at most one of them can be true.
                if (invoiceIsOneToOne(dataObj, invoiceId)) {
                    invoiceRelationEnumMap.put(invoiceId, ItemInvoiceRelationEnum.IsOneForOne);
                    continue;
                }
                if (invoiceIsOneToN(dataObj, invoiceId)) {
                    invoiceRelationEnumMap.put(invoiceId, ItemInvoiceRelationEnum.IsOneForN);
                    continue;
                }
                if (invoiceIsNToOne(dataObj, invoiceId)) {
                    invoiceRelationEnumMap.put(invoiceId, ItemInvoiceRelationEnum.IsNForOne);
                    continue;
                }
                // Anything that is not one of the three clean shapes is recorded as N-to-N.
                invoiceRelationEnumMap.put(invoiceId, ItemInvoiceRelationEnum.IsNForN);
            }
        }
        ThreadCache.put("invoicerelationenum", invoiceRelationEnumMap);
        return invoiceRelationEnumMap;
    }

    /**
     * Builds the automatic expense-keyed map (itementryid to invoiceheadentryid) and then copies
     * each parent row's invoice set to the split child rows that inherit invoices from it; e.g.
     * parent 100→{9} with rows 101 and 102 whose splitline is "100" adds 101→{9} and 102→{9}.
     */
    public static Map<Long, Set<Long>> autoMapInvoiceMappingInfoCache(DynamicObject dataEntity, String cacheKey) {
        // The map may be the cached instance, so entries added below stay in ThreadCache for later
        // calls under the same key.
        Map<Long, Set<Long>> invoiceItemMap = getInvoiceItemCollCache(dataEntity, "invoiceitementry", "itementryid", "invoiceheadentryid", cacheKey);
        if (invoiceItemMap.isEmpty()) {
            return invoiceItemMap;
        }
        // Trip bills use the nested "entryentity" rows, expense bills use "expenseentryentity"; a
        // bill type with neither gets no split handling.
        IDataEntityProperty tripEntryProp = dataEntity.getDataEntityType().getProperties().get("tripentry");
        IDataEntityProperty expenseEntryProp = dataEntity.getDataEntityType().getProperties().get("expenseentryentity");
        Map<Long, Set<Long>> splitLine = new HashMap<>();
        DynamicObjectCollection entryEntity = null;
        if (tripEntryProp != null) {
            if ("1".equals(dataEntity.get("billkind"))) {
                // Only billkind "1" is handled for trip bills, and only the first tripentry row's
                // children are read.
                entryEntity = dataEntity.getDynamicObjectCollection("tripentry").get(0).getDynamicObjectCollection("entryentity");
            }
        } else if (expenseEntryProp != null) {
            entryEntity = dataEntity.getDynamicObjectCollection("expenseentryentity");
        }
        // Split inheritance applies only when the row type has the invoicefromparent field.
        if (entryEntity != null && entryEntity.getDynamicObjectType().getProperty("invoicefromparent") != null) {
            // Rows flagged invoicefromparent with a non-empty splitline are grouped by the parent
            // id parsed from splitline; a non-numeric splitline makes Long.parseLong throw
            // NumberFormatException.
            Map<Long, Set<Long>> parentId_curIdSet = entryEntity.stream().filter(obj -> obj.getBoolean("invoicefromparent") && StringUtils.isNotEmpty(obj.getString("splitline")))
                    .collect(Collectors.groupingBy(expense -> Long.parseLong(expense.getString("splitline")), Collectors.mapping(expense -> (Long) expense.getPkValue(), Collectors.toSet())));
            // Keys here are expense ids, so a parent expense's invoice set is looked up by the
            // parent id.
            invoiceItemMap.forEach((key, value) -> {
                Set<Long> sonId_split = parentId_curIdSet.get(key);
                if (sonId_split != null && sonId_split.size() > 0) {
                    for (Long pkValue : sonId_split) {
                        // The child is mapped to the very same Set object as the parent, so a
                        // later change to one set is seen through both keys.
                        splitLine.put(pkValue, value);
                    }
                }

            });
            if (!splitLine.isEmpty()) {
                // Added after iteration so the map is not modified while forEach walks it.
                invoiceItemMap.putAll(splitLine);
            }
        }


        return invoiceItemMap;

    }

    /**
     * 报销单向单据的映射关系（以费用明细为key）
     *
     * @param model
     * @param cacheKey
     * @return
     */
    public static Map<Long, Set<Long>> autoMapInvoiceMappingInfoCache(IDataModel model, String cacheKey) {
        // Front-end version of the same expense-keyed map plus split-row inheritance, read from
        // the data model.
        Map<Long, Set<Long>> invoiceItemMap = getInvoiceItemCollCache(model, "invoiceitementry", "itementryid", "invoiceheadentryid", cacheKey);
        if (invoiceItemMap.isEmpty()) {
            return invoiceItemMap;
        }
        IDataEntityProperty tripEntryProp = model.getDataEntityType().getProperties().get("tripentry");
        IDataEntityProperty expenseEntryProp = model.getDataEntityType().getProperties().get("expenseentryentity");
        DynamicObjectCollection entryEntity = null;
        Map<Long, Set<Long>> splitLine = new HashMap<>();
        if (tripEntryProp != null) {
            if ("1".equals(model.getValue("billkind"))) {
                // The front end reads "entryentity" directly from the model rather than through
                // the first tripentry row.
                entryEntity = model.getEntryEntity("entryentity");
            }
        } else if (expenseEntryProp != null) {
            entryEntity = model.getEntryEntity("expenseentryentity");
        }

        if (entryEntity != null && entryEntity.getDynamicObjectType().getProperty("invoicefromparent") != null) {
            Map<Long, Set<Long>> parentId_curIdSet = entryEntity.stream().filter(obj -> obj.getBoolean("invoicefromparent") && StringUtils.isNotEmpty(obj.getString("splitline")))
                    .collect(Collectors.groupingBy(expense -> Long.parseLong(expense.getString("splitline")), Collectors.mapping(expense -> (Long) expense.getPkValue(), Collectors.toSet())));
            // Same inheritance as the back end: each split child receives its parent's invoice set
            // object.
            invoiceItemMap.forEach((key, value) -> {
                Set<Long> sonId_split = parentId_curIdSet.get(key);
                if (sonId_split != null && sonId_split.size() > 0) {
                    for (Long pkValue : sonId_split) {
                        splitLine.put(pkValue, value);
                    }
                }

            });
            if (!splitLine.isEmpty()) {
                invoiceItemMap.putAll(splitLine);
            }
        }

        return invoiceItemMap;
    }

    /**
     * @param dataObj
     * @param entryKey
     * @param key
     * @param value
     * @param cacheKey
     * @return 返回主表某字段和分录字段关联关系map
     * @Description 先从threadcache获取，如果有直接返回。否则从dataModel或者dynamicobject获取对应分录值，key分录字段值为map的key,value字段名为map的value
     */
    public static Map<Long, Set<Long>> getInvoiceItemCollCache(Object dataObj, String entryKey, String key, String value, String cacheKey) {
        // Every call is wrapped in a trace span tagged with its arguments; the result is
        // serialized with fastjson only when the span is realtime.
        EntityTraceSpan span = EntityTracer.create("invoiceUtils2", "getInvoiceItemCollCache", new EntityTraceHint(false));
        try {
            span.addTag("entryKey", entryKey);
            span.addTag("key", key);
            span.addTag("value", value);
            span.addTag("cacheKey", cacheKey);
            // The cache key alone identifies the map, so two calls with the same cacheKey but
            // different entry or field names receive the same cached object, which callers then
            // mutate.
            Map<Long, Set<Long>> invoiceItemMap = (Map<Long, Set<Long>>) ThreadCache.get(cacheKey);
            if (invoiceItemMap != null){
                if (span.isRealtime()) {
                    span.addTag("result", JSONObject.toJSONString(invoiceItemMap));
                }
                return invoiceItemMap;
            }
            // Fresh map used on a cache miss; it is cached only if it ends up non-empty.
            invoiceItemMap = new HashMap<>();
            DynamicObjectCollection invoiceItemColl = null;
            if (dataObj instanceof IDataModel) {
                // Any other dataObj type leaves the collection null and yields an empty map.
                invoiceItemColl = ((IDataModel) dataObj).getEntryEntity(entryKey);
            } else if (dataObj instanceof DynamicObject) {
                invoiceItemColl = ((DynamicObject) dataObj).getDynamicObjectCollection(entryKey);
            }

            //分录为空
            if (invoiceItemColl == null || invoiceItemColl.isEmpty()){
                if (span.isRealtime()) {
                    span.addTag("result", JSONObject.toJSONString(invoiceItemMap));
                }
                return invoiceItemMap;
            }
            //分录不空：获取对应字段
            for (DynamicObject entry : invoiceItemColl) {
                // Rows whose key column is 0 carry no link and are skipped; a 0 in the value
                // column is still recorded.
                Long keyId = entry.getLong(key);
                if (keyId.longValue() == 0){
                    continue;
                }
                // Grouping example: rows (5,9), (5,10), (6,9) give {5:{9,10}, 6:{9}}; duplicate
                // pairs collapse in the set.
                Long valueId = entry.getLong(value);
                //value说明是分录id集合，前面找好放入
                Set<Long> valueIds = invoiceItemMap.get(keyId);
                if (valueIds == null) {
                    valueIds = new HashSet<>();
                    invoiceItemMap.put(keyId, valueIds);
                }
                valueIds.add(valueId);
            }
            // An empty result is not cached, so the next call rescans the entry.
            if (invoiceItemMap.isEmpty()){
                if (span.isRealtime()) {
                    span.addTag("result", JSONObject.toJSONString(invoiceItemMap));
                }
                return invoiceItemMap;
            }
            //存入threadcache
            ThreadCache.put(cacheKey, invoiceItemMap);
            if (span.isRealtime()) {
                span.addTag("result", JSONObject.toJSONString(invoiceItemMap));
            }
            return invoiceItemMap;
        } finally {
            // Closing in finally ends the span even when reading the entry throws.
            if (span != null) {
                span.close();
            }
        }
    }

    /**
     * 单据向报销单的映射（以单据为key）
     *
     * @param view
     * @param model
     * @param cacheKey
     * @return
     */
    public static Map<Long, Set<Long>> autoMapItemMappingInfoCache(IFormView view, IDataModel model, String cacheKey) {
        // Automatic invoice-keyed map (invoiceheadentryid to itementryid) for the view; split rows
        // are folded in only when there are links, but parent-view relations are merged in either
        // case.
        Map<Long, Set<Long>> invoiceItemMap = getInvoiceItemCollCache(model, "invoiceitementry", "invoiceheadentryid", "itementryid", cacheKey);
        if (!invoiceItemMap.isEmpty()) {
            //针对费用明细上是单据明细行生成的明细，需要联查上废弃行的关联关系
            invoiceItemMap = getSplitInvoiceMapping(model, invoiceItemMap, "autoMapItemSplitMappingInfo");
        }
        // Runs even for an empty map, so a child form can inherit every relation from its parent
        // page.
        invoiceItemMap = getParentInvoiceMapping(view, invoiceItemMap);
        return invoiceItemMap;
    }


    /**
     * Back-end version: same split handling, with no parent-view merge because there is no view.
     */
    private static Map<Long, Set<Long>> autoMapItemMappingInfoCache(DynamicObject dataEntity, String cacheKey) {
        Map<Long, Set<Long>> invoiceItemMap = getInvoiceItemCollCache(dataEntity, "invoiceitementry", "invoiceheadentryid", "itementryid", cacheKey);
        if (!invoiceItemMap.isEmpty()) {
            //针对费用明细上是单据明细行生成的明细，需要联查上废弃行的关联关系
            invoiceItemMap = getSplitInvoiceMapping(dataEntity, invoiceItemMap, "autoMapItemSplitMappingInfo");
        }
        return invoiceItemMap;
    }

    /**
     * Adds split child expense ids to every invoice that links to their parent row; e.g. invoice
     * 9→{100} with rows 101 and 102 split from 100 becomes 9→{100,101,102}. The sets are changed
     * in place, so the map already cached under the caller's key sees the additions too.
     */
    public static Map<Long, Set<Long>> getSplitInvoiceMapping(IDataModel model, Map<Long, Set<Long>> invoiceItemMap, String cacheKey) {
        // A cache hit returns the stored map and ignores the invoiceItemMap argument entirely.
        Map<Long, Set<Long>> splitInvoiceMapping = (Map<Long, Set<Long>>) ThreadCache.get(cacheKey);
        if (splitInvoiceMapping != null){
            return splitInvoiceMapping;
        }

        // Same choice of child entry as the expense-keyed builder: trip bills with billkind "1" or
        // expense bills.
        IDataEntityProperty tripEntryProp = model.getDataEntityType().getProperties().get("tripentry");
        IDataEntityProperty expenseEntryProp = model.getDataEntityType().getProperties().get("expenseentryentity");
        DynamicObjectCollection entryEntity = null;
        if (tripEntryProp != null) {
            if ("1".equals(model.getValue("billkind"))) {
                entryEntity = model.getEntryEntity("entryentity");
            }
        } else if (expenseEntryProp != null) {
            entryEntity = model.getEntryEntity("expenseentryentity");
        }
        if (entryEntity != null && entryEntity.getDynamicObjectType().getProperty("invoicefromparent") != null) {
            Map<Long, Set<Long>> parentId_curIdSet = entryEntity.stream().filter(obj -> obj.getBoolean("invoicefromparent") && StringUtils.isNotEmpty(obj.getString("splitline")))
                    .collect(Collectors.groupingBy(expense -> Long.parseLong(expense.getString("splitline")), Collectors.mapping(expense -> (Long) expense.getPkValue(), Collectors.toSet())));
            // Here keys are invoice ids and values are expense ids, so a parent id is searched
            // inside each value set rather than among the keys.
            invoiceItemMap.forEach((key, value) -> {
                parentId_curIdSet.forEach((parentId, sonIdSet) -> {
                    if (value.contains(parentId)) {
                        value.addAll(sonIdSet);
                    }
                });
            });
        }
        //针对废弃行处理，废弃行的拆分行，也有关联关系
        ThreadCache.put(cacheKey, invoiceItemMap);
        // The map was cached under cacheKey just above, even when no split rows changed anything.
        return invoiceItemMap;
    }

    /**
     * Back-end twin of the model version; for trip bills only the first tripentry row's
     * "entryentity" is read.
     */
    private static Map<Long, Set<Long>> getSplitInvoiceMapping(DynamicObject dataEntity, Map<Long, Set<Long>> invoiceItemMap, String cacheKey) {
        Map<Long, Set<Long>> splitInvoiceMapping = (Map<Long, Set<Long>>) ThreadCache.get(cacheKey);
        // Cache hit ignores the passed map, exactly as in the model version.
        if (splitInvoiceMapping != null) return splitInvoiceMapping;

        IDataEntityProperty tripEntryProp = dataEntity.getDataEntityType().getProperties().get("tripentry");
        IDataEntityProperty expenseEntryProp = dataEntity.getDataEntityType().getProperties().get("expenseentryentity");
        DynamicObjectCollection entryEntity = null;
        if (tripEntryProp != null) {
            if ("1".equals(dataEntity.get("billkind"))) {
                entryEntity = dataEntity.getDynamicObjectCollection("tripentry").get(0).getDynamicObjectCollection("entryentity");
            }
        } else if (expenseEntryProp != null) {
            entryEntity = dataEntity.getDynamicObjectCollection("expenseentryentity");
        }
        if (entryEntity != null && entryEntity.getDynamicObjectType().getProperty("invoicefromparent") != null) {
            // Parse of splitline follows the same rule as elsewhere: empty values are filtered out
            // first, non-numeric ones throw.
            Map<Long, Set<Long>> parentId_curIdSet = entryEntity.stream().filter(obj -> obj.getBoolean("invoicefromparent") && StringUtils.isNotEmpty(obj.getString("splitline")))
                    .collect(Collectors.groupingBy(expense -> Long.parseLong(expense.getString("splitline")), Collectors.mapping(expense -> (Long) expense.getPkValue(), Collectors.toSet())));
            invoiceItemMap.forEach((key, value) -> {
                parentId_curIdSet.forEach((parentId, sonIdSet) -> {
                    if (value.contains(parentId)) {
                        value.addAll(sonIdSet);
                    }
                });
            });
        }
        //针对废弃行处理，废弃行的拆分行，也有关联关系
        ThreadCache.put(cacheKey, invoiceItemMap);
        return invoiceItemMap;
    }


    /**
     * Looks up the parent page's view by its page id and, if its model has "invoiceitementry",
     * merges the parent's invoice-keyed relations into invoiceItemMap; e.g. child 9→{5} with
     * parent 9→{7}, 10→{8} gives 9→{5,7}, 10→{8}.
     */
    private static Map<Long, Set<Long>> getParentInvoiceMapping(IFormView view, Map<Long, Set<Long>> invoiceItemMap) {
        IFormView parentView = view.getViewNoPlugin(view.getFormShowParameter().getParentPageId());
        if (parentView != null) {
            IDataModel pModel = parentView.getModel();
            if (pModel != null) {
                IDataEntityProperty invoiceEntryProp = pModel.getProperty("invoiceitementry");
                if (invoiceEntryProp != null) {
                    // Separate cache keys keep the parent's maps from colliding with the current
                    // view's own relation caches.
                    Map<Long, Set<Long>> pInvoiceItemMap = getInvoiceItemCollCache(pModel, "invoiceitementry",
                            "invoiceheadentryid", "itementryid", "autoMapInvoiceMappingInfoParent");
                    if (!pInvoiceItemMap.isEmpty()) {
                        // The parent's map also gets split-row expansion, under its own split
                        // cache key.
                        pInvoiceItemMap = getSplitInvoiceMapping(pModel, pInvoiceItemMap, "autoMapItemSplitParentMappingInfo");
                    }
                    pInvoiceItemMap.forEach((invoiceHeadId, set) -> {
                        if (invoiceItemMap.get(invoiceHeadId) != null) {
                            // Existing invoices get the union of both sets; a new invoice reuses
                            // the parent's Set object rather than a copy.
                            invoiceItemMap.get(invoiceHeadId).addAll(set);
                        } else {
                            invoiceItemMap.put(invoiceHeadId, set);
                        }
                    });
                    return invoiceItemMap;
                }
            }
        }
        // No parent view, no parent model or no invoice entry in the parent leaves the map
        // unchanged.
        return invoiceItemMap;
    }

    /**
     * 单据和报销单非自动映射关联关系
     *
     * @param view
     * @param model
     * @param cacheKey
     * @return
     */
    public static Map<Long, Set<Long>> nonAutoMapItemMappingInfoCache(IFormView view, IDataModel model, String cacheKey) {
        // Non-automatic invoice-keyed map from "invoiceandexpense" (invoiceentryid to
        // expenseentryid); neither split rows nor parent-view relations are added.
        return getInvoiceItemCollCache(model, "invoiceandexpense", "invoiceentryid", "expenseentryid", cacheKey);
    }

    private static Map<Long, Set<Long>> nonAutoMapItemMappingInfoCache(DynamicObject dataEntity, String cacheKey) {
        // Back-end version reads the same entry and columns from the DynamicObject.
        return getInvoiceItemCollCache(dataEntity, "invoiceandexpense", "invoiceentryid", "expenseentryid", cacheKey);
    }

    /**
     * 报销单到单据的非自动映射关系（费用明细到单据明细的映射关系以费用明细为key）
     *
     * @param dataModel
     * @param cacheKey
     * @return
     */
    public static Map<Long, Set<Long>> nonAutoMapInvoiceMappingInfoCache(IDataModel dataModel, String cacheKey) {
        // Reverse direction of the non-automatic map: expenseentryid to invoiceentryid.
        return getInvoiceItemCollCache(dataModel, "invoiceandexpense", "expenseentryid", "invoiceentryid", cacheKey);
    }

    public static Map<Long, Set<Long>> nonAutoMapInvoiceMappingInfoCache(DynamicObject dataEntity, String cacheKey) {
        // Back-end expense-keyed non-automatic map; no split-row inheritance, unlike the automatic
        // version.
        return getInvoiceItemCollCache(dataEntity, "invoiceandexpense", "expenseentryid", "invoiceentryid", cacheKey);
    }


    /**
     * 报销单自动映射的发票数据
     *
     * @param data 前台：IDataModel，后台：DynamicObject
     * @return
     */
    public static Map<Long, List<DynamicObject>> getAutoMapItemMappingInvoiceItem(Object data) {
        // Groups raw "invoiceitementry" rows by itementryid without filtering, so rows with no
        // expense link are grouped under key 0.
        DynamicObjectCollection invoiceItemEntry = null;
        if (data instanceof IDataModel) {
            invoiceItemEntry = ((IDataModel) data).getEntryEntity("invoiceitementry");
        } else if (data instanceof DynamicObject) {
            invoiceItemEntry = ((DynamicObject) data).getDynamicObjectCollection("invoiceitementry");
        }
        if (invoiceItemEntry == null || invoiceItemEntry.isEmpty()) {
            // Returned for unknown data types and for a missing or empty entry.
            return new HashMap<>();
        }
        return invoiceItemEntry.stream().collect(Collectors.groupingBy(obj -> obj.getLong("itementryid")));
    }


    /***
     * 获取单据抬头关联的单据明细行
     *
     * @param dataModel
     * @return
     */
    public static Map<Long, List<DynamicObject>> getInvoiceHeadItemMap(IDataModel dataModel) {
        // Groups the item rows by invoiceheadentryid, giving every item row attached to each
        // invoice head; unlinked rows fall under key 0.
        DynamicObjectCollection invoiceItemEntry = dataModel.getEntryEntity("invoiceitementry");
        if (CollectionUtils.isEmpty(invoiceItemEntry)) {
            return new HashMap<>();
        }

        return invoiceItemEntry.stream().collect(Collectors.groupingBy(obj -> obj.getLong("invoiceheadentryid")));
    }

    public static Map<Long, List<DynamicObject>> getInvoiceHeadItemMap(DynamicObject dataEntity) {
        // Back-end variant of the same grouping.
        DynamicObjectCollection invoiceItemEntry = dataEntity.getDynamicObjectCollection("invoiceitementry");
        if (CollectionUtils.isEmpty(invoiceItemEntry)) {
            return new HashMap<>();
        }

        return invoiceItemEntry.stream().collect(Collectors.groupingBy(obj -> obj.getLong("invoiceheadentryid")));
    }


    /**
     * 功能描述:根据行索引获取分录的主键id
     */

    public static List<Long> getPkValueSet(IDataModel dataModel, String entryKey, int[] rowIndexs) {
        // Turns row indexes into primary keys in the order given; duplicates are kept, and null
        // rows or zero or null keys are dropped, so the list can be shorter than rowIndexs.
        DynamicObjectCollection entryEntity = dataModel.getEntryEntity(entryKey);
        return Arrays.stream(rowIndexs).mapToObj(index -> {
            DynamicObject dynamicObject = entryEntity.get(index);
            if (dynamicObject != null) {
                return (Long) dynamicObject.getPkValue();
            }
            return 0L;
        }).filter(id -> id != null && !id.equals(0L)).collect(Collectors.toList());
    }

    public static int[] getIndexes(IDataModel dataModel, String entryKey, Set<Long> pkValues) {
        // Reads the row index through the cache.
        return getIndexes(dataModel, entryKey, pkValues, true);
    }

    public static int[] getIndexes(IDataModel dataModel, String entryKey) {
        // Reads the row index through the cache.
        return getIndexes(dataModel, entryKey, true);
    }

    /***
     * 一些定位，单据查询之类的一些操作，比如费用分录变更之后，得到全部索引，重新拿取
     * @param dataModel
     * @param entryKey
     * @return
     */
    public static int[] getIndexes(IDataModel dataModel, String entryKey, boolean readCache) {
        // Order follows the HashMap's values, not row order; for a child entry each value is the
        // row position inside its own parent row, so the same number can appear more than once.
        Map<Long, DetailExpenseModel> indexMap = getIndexesMap(dataModel, entryKey, readCache);
        return indexMap.values().stream().mapToInt(indexModel -> indexModel.getRowIndex()).toArray();
    }

    /***
     * 功能描述:根据主键获取索引（用于查询单据等操作）
     */
    public static int[] getIndexes(IDataModel dataModel, String entryKey, Set<Long> pkValues, boolean readCache) {
        // Keys not in the row index are skipped, and the output follows the iteration order of
        // pkValues.
        Map<Long, DetailExpenseModel> indexMap = getIndexesMap(dataModel, entryKey, readCache);
        return pkValues.stream().filter(pk -> indexMap.get(pk) != null).mapToInt(pk -> indexMap.get(pk).getRowIndex()).toArray();
    }

    /***
     * 根据分录主键id获取索引（用于关联关系查找的索引）
     * 兼容父子分录
     * @param dataModel
     * @param entryKey
     * @return
     */
    public static Map<Long, DetailExpenseModel> getIndexesMap(Object dataModel, String entryKey) {
        // Always reads through the cache; any other type yields an empty map.
        if (dataModel instanceof IDataModel) {
            return getIndexesMap((IDataModel) dataModel, entryKey, true);
        } else if (dataModel instanceof DynamicObject) {
            return getIndexesMap((DynamicObject) dataModel, entryKey, true);
        }
        return new HashMap<>();
    }

    /**
     * Maps each row's primary key to its position; when the entry's parent type is an EntryType
     * the rows are collected per parent row and tagged with that parent row's index.
     */
    public static Map<Long, DetailExpenseModel> getIndexesMap(IDataModel dataModel, String entryKey, boolean readCache) {
        String parentEntryKey = "";
        IDataEntityProperty entryProp = dataModel.getProperty(entryKey);
        if (entryProp != null) {
            IDataEntityType parentType = entryProp.getParent();
            if (parentType instanceof EntryType) {
                parentEntryKey = parentType.getName();
            }
        }
        Map<Long, DetailExpenseModel> pkSeqMap = new HashMap<>();

        // The key depends only on entryKey, so front-end and back-end builds for the same entry
        // share one cache slot.
        String cacheKey = "pkseqmap_" + entryKey;
        // With readCache false the old map is not read, but the rebuilt map still replaces it
        // below.
        if (readCache) {
            pkSeqMap = (Map<Long, DetailExpenseModel>) ThreadCache.get(cacheKey);
        }
        // An empty cached map counts as a miss and is rebuilt.
        if (MapUtils.isNotEmpty(pkSeqMap)) {
            return pkSeqMap;
        }

        pkSeqMap = new HashMap<>();
        if (StringUtils.isEmpty(parentEntryKey)) {
            DynamicObjectCollection entryEntity = dataModel.getEntryEntity(entryKey);
            // -1 marks rows of a top-level entry that have no parent row.
            pkSeqMap = getIndexesMap(entryEntity, -1);
        } else {
            //子分录：按父分录逐行收集
            DynamicObjectCollection parentEntry = dataModel.getEntryEntity(parentEntryKey);
            for (int parentIndex = 0; parentIndex < parentEntry.size(); parentIndex++) {
                DynamicObjectCollection entryEntity = parentEntry.get(parentIndex).getDynamicObjectCollection(entryKey);
                // Rows are indexed within their own parent row; if the same key occurs under two
                // parent rows, the later parent row wins.
                pkSeqMap.putAll(getIndexesMap(entryEntity, parentIndex));
            }
        }
        ThreadCache.put(cacheKey, pkSeqMap);

        // === 首次构建日志：打印完整调用栈 ===
        String stackCacheKey = "pkseqmap_stack_" + entryKey;
        // The call stack is logged only the first time a map is built for each entry key while the
        // stack marker stays in ThreadCache; skip(2) drops the getStackTrace and current-method
        // frames and at most 35 frames are kept.
        if (ThreadCache.get(stackCacheKey) == null) {
            String stackInfo = Arrays.stream(Thread.currentThread().getStackTrace())
                    .skip(2)
                    .limit(35)
                    .map(StackTraceElement::toString)
                    .collect(Collectors.joining("\n  "));
            ThreadCache.put(stackCacheKey, stackInfo);
            logger.info("getIndexesMap首次构建缓存, entryKey={}, pkKeys={}, 调用栈:\n  {}", entryKey, pkSeqMap.keySet(), stackInfo);
        }

        return pkSeqMap;
    }

    /**
     * Back-end row index builder; same cache key and rules as the model version.
     */
    public static Map<Long, DetailExpenseModel> getIndexesMap(DynamicObject dynamicObject, String entryKey,
                                                              boolean readCache) {
        String parentEntryKey = "";
        DataEntityPropertyCollection properties = dynamicObject.getDataEntityType().getProperties();
        IDataEntityProperty entryProp = properties.get(entryKey);
        if (entryProp != null) {
            IDataEntityType parentType = entryProp.getParent();
            if (parentType instanceof EntryType) {
                parentEntryKey = parentType.getName();
            }
        }
        // "entryentity" is always treated as a child of "tripentry" here, whatever the property
        // metadata says.
        if ("entryentity".equals(entryKey)) {
            parentEntryKey = "tripentry";
        }
        Map<Long, DetailExpenseModel> pkSeqMap = new HashMap<>();

        String cacheKey = "pkseqmap_" + entryKey;
        if (readCache) {
            pkSeqMap = (Map<Long, DetailExpenseModel>) ThreadCache.get(cacheKey);
        }
        // Empty cached maps are rebuilt, as in the model version.
        if (MapUtils.isNotEmpty(pkSeqMap)) {
            return pkSeqMap;
        }

        pkSeqMap = new HashMap<>();
        if (StringUtils.isEmpty(parentEntryKey)) {
            DynamicObjectCollection entryEntity = dynamicObject.getDynamicObjectCollection(entryKey);
            // Top-level entry: positions are row indexes within the collection, tagged with parent
            // index -1.
            pkSeqMap = getIndexesMap(entryEntity, -1);
        } else {
            //子分录：按父分录逐行收集
            DynamicObjectCollection parentEntry = dynamicObject.getDynamicObjectCollection(parentEntryKey);
            for (int parentIndex = 0; parentIndex < parentEntry.size(); parentIndex++) {
                DynamicObjectCollection entryEntity = parentEntry.get(parentIndex).getDynamicObjectCollection(entryKey);
                // Child rows carry their parent row's index so that a relation can address the
                // exact nested row.
                pkSeqMap.putAll(getIndexesMap(entryEntity, parentIndex));
            }
        }
        // Cached even when empty; the next read treats it as a miss.
        ThreadCache.put(cacheKey, pkSeqMap);

        // === 首次构建日志：打印完整调用栈 ===
        String stackCacheKey = "pkseqmap_stack_" + entryKey;
        if (ThreadCache.get(stackCacheKey) == null) {
            String stackInfo = Arrays.stream(Thread.currentThread().getStackTrace())
                    .skip(2)
                    .limit(35)
                    .map(StackTraceElement::toString)
                    .collect(Collectors.joining("\n  "));
            ThreadCache.put(stackCacheKey, stackInfo);
            logger.info("getIndexesMap首次构建缓存, entryKey={}, pkKeys={}, 调用栈:\n  {}", entryKey, pkSeqMap.keySet(), stackInfo);
        }

        return pkSeqMap;
    }

    /**
     * 拿某个分录实体中分录主键id，以及该分录在分录实体的索引
     *
     * @param parentIndex -1 表示没有父分录
     * @return 分录主键id到索引的关系
     */
    public static Map<Long, DetailExpenseModel> getIndexesMap(DynamicObjectCollection entryEntity,
                                                              int parentIndex) {
        // Null or empty collections give an empty map.
        if (CollectionUtils.isEmpty(entryEntity)) {
            return new HashMap<>();
        }
        Map<Long, DetailExpenseModel> pkSeqMap = new HashMap<>();
        for (int index = 0; index < entryEntity.size(); index++) {
            DynamicObject dynamicObject = entryEntity.get(index);
            Long pkValue = (Long) dynamicObject.getPkValue();
            // Rows with a null or zero key are skipped, but the others keep their real positions;
            // e.g. keys 100, 0, 102 give 100→0 and 102→2.
            if (pkValue == null || pkValue.longValue() == 0) continue;
            pkSeqMap.put(pkValue, new DetailExpenseModel(dynamicObject, index, parentIndex));
        }
        return pkSeqMap;
    }

    /***
     * 功能描述:获取数据包实体集合，主要是减少循环
     */

    public static Map<Long, DynamicObject> getEntryEntity(DynamicObject dynamicObject, String entryName) {
        // A null id set makes the three-argument overload return every row.
        return getEntryEntity(dynamicObject, entryName, null);
    }

    /***
     * 功能描述:获取数据包实体集合，主要是减少循环
     */

    public static Map<Long, DynamicObject> getEntryEntity(DynamicObject dynamicObject, String entryName, Set<Long> pkValues) {
        // Maps primary key to row; a null or empty pkValues keeps every row, and for duplicate
        // keys the first row is kept.
        DynamicObjectCollection entryEntity = dynamicObject.getDynamicObjectCollection(entryName);
        if (CollectionUtils.isEmpty(pkValues)) {
            return entryEntity.stream().collect(Collectors.toMap(entry -> (Long) entry.getPkValue(), entry -> entry, (existing, duplicate) -> existing));
        } else {
            // Only rows whose primary key is in pkValues are kept.
            return entryEntity.stream().filter(entity -> pkValues.contains(entity.getPkValue())).collect(Collectors.toMap(entry -> (Long) entry.getPkValue(), entry -> entry, (existing, duplicate) -> existing));
        }
    }

    public static Map<Long, DynamicObject> getEntryEntity(IDataModel dataModel, String entryName) {
        // A null id set returns all rows.
        return getEntryEntity(dataModel, entryName, null);
    }

    /***
     * 功能描述:获取数据包实体集合，主要是减少循环
     */

    public static Map<Long, DynamicObject> getEntryEntity(IDataModel dataModel, String entryName, Set<Long> pkValues) {
        // Front-end variant: rows come from the model's entry, with the same filtering and
        // first-wins rule.
        DynamicObjectCollection entryEntity = dataModel.getEntryEntity(entryName);
        if (CollectionUtils.isEmpty(pkValues)) {
            return entryEntity.stream().collect(Collectors.toMap(entry -> (Long) entry.getPkValue(), entry -> entry, (existing, duplicate) -> existing));
        } else {
            return entryEntity.stream().filter(entity -> pkValues.contains(entity.getPkValue())).collect(Collectors.toMap(entry -> (Long) entry.getPkValue(), entry -> entry, (existing, duplicate) -> existing));
        }
    }


    /***
     * 功能描述:通用的数据包数据求和方法
     */

    public static <T> T getFieldValueSum(Collection<DynamicObject> entry, String fieldName, Class fieldType) {
        // Single field over all rows; returns null when there are no rows, the field is missing or
        // no values are collected.
        return getFieldValueSum(entry, fieldName, fieldType, null);
    }

    /***
     * 功能描述:通用的数据包数据求和方法
     */

    public static <T> T getFieldValueSum(Collection<DynamicObject> entry, String fieldName, Class fieldType, Set<Long> idSet) {
        // Wraps the one field in a map and extracts its result.
        Map<String, Class> fieldMap = new HashMap<>();
        fieldMap.put(fieldName, fieldType);
        Map<String, Object> fieldValueSum = getFieldValueSum(entry, idSet, fieldMap);
        return (T) fieldValueSum.get(fieldName);
    }


    /***
     * 功能描述:通用的数据包数据求和方法
     *
     * @param fieldNames String：字段名 Class：字段类型
     */

    public static <T> Map<String, T> getFieldValueSum(Collection<DynamicObject> entry, Set<Long> idSet,
                                                      Map<String, Class> fieldNames) {
        // For each field, calls DynamicObject's typed getter named "get" plus the type's simple
        // name on every row, or only rows whose key is in idSet, then reduces: String gives a list
        // of texts, BigDecimal a sum, Boolean an any-true flag; other types produce no entry.
        if (CollectionUtils.isEmpty(entry)) {
            return new HashMap<>(2);
        }
        Optional<DynamicObject> first = entry.stream().findFirst();
        if (!first.isPresent()) {
            return new HashMap<>(2);
        }
        Map<String, T> result = new HashMap<>();
        // The property check uses the first row's type, so all rows are expected to share it.
        DynamicObjectType dynamicObjectType = first.get().getDynamicObjectType();
        Set<Map.Entry<String, Class>> entrySet = fieldNames.entrySet();
        for (Map.Entry<String, Class> fieldEntry : entrySet) {
            String fieldName = fieldEntry.getKey();
            Class fieldType = fieldEntry.getValue();
            DynamicProperty property = dynamicObjectType.getProperty(fieldName);
            if (property == null) {
                // 字段不存在
                continue;
            }
            List<Object> resultList = new ArrayList<>(entry.size());
            Method declaredMethod;
            try {
                // getDeclaredMethod finds only methods declared on DynamicObject itself, with one
                // String parameter; e.g. BigDecimal resolves to getBigDecimal(String).
                declaredMethod = DynamicObject.class.getDeclaredMethod("get" + capitalizeFirst(fieldType.getSimpleName()),
                        String.class);
            } catch (NoSuchMethodException e) {
                // An unsupported type is reported as a KDBizException naming the getter that could
                // not be found.
                throw new KDBizException(e, new ErrorCode("find invoice field error", "can't find method get"
                        + capitalizeFirst(fieldType.getSimpleName()) + "(" + fieldType.getName() + ") in " +
                        "DynamicObject"));
            }
            try {
                for (DynamicObject dynamicObject : entry) {
                    // Empty or null idSet means every row counts.
                    if (CollectionUtils.isEmpty(idSet)) {
                        Object value = declaredMethod.invoke(dynamicObject, fieldName);
                        resultList.add(value);
                    } else if (idSet.contains(dynamicObject.getPkValue())) {
                        Object value = declaredMethod.invoke(dynamicObject, fieldName);
                        resultList.add(value);
                    }
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Reflection failures, including exceptions thrown by the getter, are rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
            //处理求值逻辑
            if (CollectionUtils.isNotEmpty(resultList)) {
                if (fieldType == String.class) {
                    // Nulls become empty strings; the result is the list of values, not a
                    // concatenation.
                    T collect = (T) resultList.stream().map(obj -> Objects.toString(obj, "")).collect(Collectors.toList());
                    result.put(fieldName, collect);
                } else if (fieldType == BigDecimal.class) {
                    BigDecimal sum = BigDecimal.ZERO;
                    for (Object value : resultList) {
                        // Nulls are skipped; e.g. 10.5, null and 2 sum to 12.5.
                        if (value != null) {
                            sum = sum.add((BigDecimal) value);
                        }
                    }
                    result.put(fieldName, (T) sum);
                } else if (fieldType == Boolean.class) {
                    // True if any non-null value is true; all null or all false gives false.
                    Boolean match = resultList.stream().filter(Objects::nonNull).anyMatch(obj -> (Boolean) obj);
                    result.put(fieldName, (T) match);
                }
            }

        }
        return result;
    }

    /**
     * Uppercases only the first character; the simple names used above are already capitalized, so
     * they pass through unchanged.
     */
    private static String capitalizeFirst(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }


    public static IFormView getInvoiceFormView(IFormView formView) {
        // Starts the search at depth 0.
        return getInvoiceFormView(formView, 0);
    }

    /***
     * 功能描述:获取包含单据分录的界面视图，最多向上查找三层父视图
     */

    public static IFormView getInvoiceFormView(IFormView formView, int rootIndex) {
        // Walks up parent views until a model has "invoiceentry"; depths 0 to 3 are checked, so
        // the form and at most three ancestors; reaching depth 4 or a missing parent throws.
        if (rootIndex > 3 || formView == null) throw new KDBizException("can't find invoice view");
        IFormView invoiceView = formView;
        IDataModel model = invoiceView.getModel();
        if (model.getProperty("invoiceentry") == null) {
            IFormView parentView = invoiceView.getParentViewNoPlugin();
            // Recursion returns the first ancestor that has the invoice entry.
            invoiceView = getInvoiceFormView(parentView, rootIndex + 1);
        }
        return invoiceView;
    }

    /***
     * 功能描述:清除行索引缓存
     */

    public static void clearIndexesCache(String entryKey) {
        // Drops only the row index map; the stack-log marker for the same entry key remains.
        ThreadCache.remove("pkseqmap_" + entryKey);
    }


    /***
     * 功能描述:清除所有关联关系的缓存
     */

    public static void clearCacheRelation() {
        // Every relation cache key used by the builders above must be listed here, or stale
        // relations survive a change to the entries.
        ThreadCache.remove("isAutomapinvoice");
        ThreadCache.remove("autoMapInvoiceMappingInfo");
        ThreadCache.remove("autoMapItemMappingInfo");

        ThreadCache.remove("nonAutoMapInvoiceMappingInfo");
        ThreadCache.remove("nonAutoMapItemMappingInfo");
        ThreadCache.remove("autoMapInvoiceMappingInfoParent");

        ThreadCache.remove("autoMapItemSplitParentMappingInfo");
        ThreadCache.remove("autoMapItemSplitMappingInfo");

        // Relation kind maps are cleared too, since they are only rebuilt when their cached map is
        // empty.
        ThreadCache.remove("expenserelationenum");
        ThreadCache.remove("invoicerelationenum");
    }

    /***
     * 功能描述:清除所有关联关系的缓存，并清除相关分录的行索引缓存
     */

    public static void clearInvoiceTypeCacheRelation(InvoiceBillMappingType type) {
        //清除关联关系
        clearCacheRelation();
        //清除行索引
        if (type != null) {
            // Row index caches are cleared only when a mapping type is given, for its expense
            // entry, "invoiceentry" and "invoiceitementry".
            clearIndexesCache(type.expenseEntityKey);
            clearIndexesCache("invoiceentry");
            clearIndexesCache("invoiceitementry");
        }
    }

}
