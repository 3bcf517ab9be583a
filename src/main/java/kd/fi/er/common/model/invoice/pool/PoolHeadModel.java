/*
 * Holds the header data of one invoice pool record as a mutable bean: every field is private and
 * reached only through its own getter and setter pair, with no validation, copying or derived
 * values. Callers fill it field by field and read it back, and nothing enforces an order of calls.
 * Object references start null and booleans start false, except reimburseType, which starts as
 * "invoicebill", and isExpenseSync, which starts true. toString prints most fields on one line but
 * leaves out the reimbursement-generation fields after bizItemId and personalInvoice.
 */
package kd.fi.er.common.model.invoice.pool;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * @Description 发票池表头数据对象
 */
public class PoolHeadModel {

    /**
     * A wrapper Long, so it stays null until setId is called; unboxing it to a long before then
     * throws NullPointerException, and the same holds for every Long, Integer and BigDecimal field
     * here.
     */
    private Long id;

    //单据编号
    private String billNo;

    //单据名称
    private String name;

    //申请人
    private Long applierId;

    //汇总类型
    private Long gatherId;
    //公司
    private Long companyId;

    //费用承担部门
    private Long costDeptId;

    //费用承担公司
    private Long costCompanyId;

    //报销组织
    private Long validateOrgId;

    //发票类型
    private Long invoiceTypeId;

    //发票池类型
    private Long billPoolTypeId;

    //单据类型
    private Long billTypeId;

    //国家
    private Long countryId;

    //国别
    private String countryStr;

    //项目
    private List<Long> projectower;

    //用途
    private String usage;
    //开票日期
    private Date invoiceDate;

    //到期付款日
    private Date expiryPayDate;

    //发票号码
    private String invoiceNo;

    //发票代码
    private String invoiceCode;

    //项目类型
    private Long projectTypeId;

    //费用项目
    private Long expenseItemId;

    //发票币别
    private Long invoiceCurrencyId;

    //本位币
    private Long currencyId;

    //开票方
    private String taxAuthority;

    //代理商标记
    private boolean proxyMark;

    //发票流水号
    private String serialNo;

    //发票图谱唯一标识
    private String treeId;

    //发票状态
    private String invoiceStatus;

    //红票类型
    private String isRed;

    //票据状态
    private String billStatus;
    //冲销发票
    private boolean offset_invoice;
    //后附单据模式
    private boolean offsetExpense;

    //是否可拆分核减
    private boolean isMutilReimburse;
    //已关联金额
    private BigDecimal oriUsedAmount;
    //剩余总金额
    private BigDecimal oriBalanceAmount;
    //关联单据类型
    private String relBillType;
    //关联单据
    private String relBill;
    //是否生成凭证
    private boolean hasVoucher;

    //凭证编号
    private String voucherNo;
    //发票来源
    private String invoiceFrom;
    //单据创建日期
    private Date billCreateTime;

    //开票人地址
    private String invAddr;
    //大区
    private String region;
    //是否xbrl
    private boolean isXbrl;
    //开票城市
    private String invoiceCity;
    //连续背书
    private String endorsement;
    //J类型
    private String specialTypeMark;
    //区块链发票
    private boolean blockchain;
    //单据类型
    private String reimburseType = "invoicebill";
    /*******生成报销单的过程字段*****/
    //业务项目
    private Long bizItemId;
    //支付宝单号
    private String alipayNo;
    //关联申请单编号
    private String relatedApplyNo;
    //关联申请单类型
    private String relatedApplyType;
    //期望报销日期
    private Date expectedReimburseDate;
    //记账日期
    private Date reimDate;
    //自定义期间的期间月
    private Integer monthNum;
    //个人专票
    private String personalInvoice;

    /**
     * The only boolean that starts true, so a new model reports isExpenseSync() as true until
     * setExpenseSync(false) is called; every other boolean starts false.
     */
    private boolean isExpenseSync = true;

    /**
     * These three display flags start false and change only through their own setters; toString
     * prints all three.
     */
    private boolean showdetail;
    private boolean showvehicle;
    private boolean showtrip;

    /**
     * Kept apart from companyId, costCompanyId and validateOrgId; nothing here copies a value
     * between them, so each must be set on its own.
     */
    private Long orgId;

    /**
     * Uses the is prefix because the field is a primitive boolean, which together with
     * setShowdetail makes showdetail a read-write bean property.
     */
    public boolean isShowdetail() {
        return showdetail;
    }

    public void setShowdetail(boolean showdetail) {
        this.showdetail = showdetail;
    }

    public boolean isShowvehicle() {
        return showvehicle;
    }

    public void setShowvehicle(boolean showvehicle) {
        this.showvehicle = showvehicle;
    }

    public boolean isShowtrip() {
        return showtrip;
    }

    public void setShowtrip(boolean showtrip) {
        this.showtrip = showtrip;
    }

    /**
     * Returns null when setOrgId was never called, since the field has no initial value.
     */
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getGatherId() {
        return gatherId;
    }

    public void setGatherId(Long gatherId) {
        this.gatherId = gatherId;
    }

    /**
     * The field is named isXbrl, but the accessors are isXbrl and setXbrl, so the bean property
     * name is xbrl; name-based mapping must use that name.
     */
    public boolean isXbrl() {
        return isXbrl;
    }

    /**
     * Assigns without this. because the parameter xbrl does not shadow the field isXbrl.
     */
    public void setXbrl(boolean xbrl) {
        isXbrl = xbrl;
    }

    public String getInvoiceCity() {
        return invoiceCity;
    }

    public void setInvoiceCity(String invoiceCity) {
        this.invoiceCity = invoiceCity;
    }

    public String getEndorsement() {
        return endorsement;
    }

    public void setEndorsement(String endorsement) {
        this.endorsement = endorsement;
    }

    public boolean isBlockchain() {
        return blockchain;
    }

    public void setBlockchain(boolean blockchain) {
        this.blockchain = blockchain;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getInvAddr() {
        return invAddr;
    }

    public void setInvAddr(String invAddr) {
        this.invAddr = invAddr;
    }

    /**
     * Returns null for a model whose id was never set; compare ids with equals, since == on two
     * Long objects compares references outside the small cached range.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getApplierId() {
        return applierId;
    }

    public void setApplierId(Long applierId) {
        this.applierId = applierId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCostDeptId() {
        return costDeptId;
    }

    public void setCostDeptId(Long costDeptId) {
        this.costDeptId = costDeptId;
    }

    public Long getCostCompanyId() {
        return costCompanyId;
    }

    public void setCostCompanyId(Long costCompanyId) {
        this.costCompanyId = costCompanyId;
    }

    public Long getValidateOrgId() {
        return validateOrgId;
    }

    public void setValidateOrgId(Long validateOrgId) {
        this.validateOrgId = validateOrgId;
    }

    public Long getInvoiceTypeId() {
        return invoiceTypeId;
    }

    public void setInvoiceTypeId(Long invoiceTypeId) {
        this.invoiceTypeId = invoiceTypeId;
    }

    public Long getBillPoolTypeId() {
        return billPoolTypeId;
    }

    public void setBillPoolTypeId(Long billPoolTypeId) {
        this.billPoolTypeId = billPoolTypeId;
    }

    public Long getBillTypeId() {
        return billTypeId;
    }

    public void setBillTypeId(Long billTypeId) {
        this.billTypeId = billTypeId;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public String getCountryStr() {
        return countryStr;
    }

    public void setCountryStr(String countryStr) {
        this.countryStr = countryStr;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing project ids through the
     * result changes this model; it is null until setProjectower is called.
     */
    public List<Long> getProjectower() {
        return projectower;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here, and passing null clears the field.
     */
    public void setProjectower(List<Long> projectower) {
        this.projectower = projectower;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    /**
     * Returns the same mutable Date held in the field, so calling setTime on the result also
     * changes this model's invoice date.
     */
    public Date getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public Date getExpiryPayDate() {
        return expiryPayDate;
    }

    public void setExpiryPayDate(Date expiryPayDate) {
        this.expiryPayDate = expiryPayDate;
    }

    /**
     * invoiceNo and invoiceCode are separate strings with no format check here; an empty or null
     * value is stored exactly as given.
     */
    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public Long getProjectTypeId() {
        return projectTypeId;
    }

    public void setProjectTypeId(Long projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    public Long getExpenseItemId() {
        return expenseItemId;
    }

    public void setExpenseItemId(Long expenseItemId) {
        this.expenseItemId = expenseItemId;
    }

    /**
     * The invoice currency and the base currency are held as two independent ids; no conversion
     * happens in this class, and the amount fields are stored with no link to either id.
     */
    public Long getInvoiceCurrencyId() {
        return invoiceCurrencyId;
    }

    public void setInvoiceCurrencyId(Long invoiceCurrencyId) {
        this.invoiceCurrencyId = invoiceCurrencyId;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public String getTaxAuthority() {
        return taxAuthority;
    }

    public void setTaxAuthority(String taxAuthority) {
        this.taxAuthority = taxAuthority;
    }

    public boolean isProxyMark() {
        return proxyMark;
    }

    public void setProxyMark(boolean proxyMark) {
        this.proxyMark = proxyMark;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTreeId() {
        return treeId;
    }

    public void setTreeId(String treeId) {
        this.treeId = treeId;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    /**
     * Despite the is prefix, isRed is a String, so its accessors are getIsRed and setIsRed and the
     * property is isRed; compare it as text, not as a boolean.
     */
    public String getIsRed() {
        return isRed;
    }

    public void setIsRed(String isRed) {
        this.isRed = isRed;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    /**
     * The underscore in the field name carries into the accessor names, so the bean property is
     * offset_invoice.
     */
    public boolean isOffset_invoice() {
        return offset_invoice;
    }

    public void setOffset_invoice(boolean offset_invoice) {
        this.offset_invoice = offset_invoice;
    }

    /**
     * As with isXbrl, the property behind isMutilReimburse and setMutilReimburse is named
     * mutilReimburse, while toString labels it isMutilReimburse.
     */
    public boolean isMutilReimburse() {
        return isMutilReimburse;
    }

    public void setMutilReimburse(boolean mutilReimburse) {
        isMutilReimburse = mutilReimburse;
    }

    /**
     * The used and balance amounts are independent fields; nothing here recomputes one from the
     * other or checks their sum. Setting oriUsedAmount to 30, for example, leaves oriBalanceAmount
     * at whatever it held, so callers must update both together.
     */
    public BigDecimal getOriUsedAmount() {
        return oriUsedAmount;
    }

    public void setOriUsedAmount(BigDecimal oriUsedAmount) {
        this.oriUsedAmount = oriUsedAmount;
    }

    /**
     * Null until set, so calling a BigDecimal method such as add on the result of a fresh model
     * throws NullPointerException.
     */
    public BigDecimal getOriBalanceAmount() {
        return oriBalanceAmount;
    }

    public void setOriBalanceAmount(BigDecimal oriBalanceAmount) {
        this.oriBalanceAmount = oriBalanceAmount;
    }

    public String getRelBillType() {
        return relBillType;
    }

    public void setRelBillType(String relBillType) {
        this.relBillType = relBillType;
    }

    public String getRelBill() {
        return relBill;
    }

    public void setRelBill(String relBill) {
        this.relBill = relBill;
    }

    /**
     * hasVoucher and voucherNo are set separately, so a true flag with a null voucher number, or
     * the reverse, can be stored.
     */
    public boolean isHasVoucher() {
        return hasVoucher;
    }

    public void setHasVoucher(boolean hasVoucher) {
        this.hasVoucher = hasVoucher;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getInvoiceFrom() {
        return invoiceFrom;
    }

    public void setInvoiceFrom(String invoiceFrom) {
        this.invoiceFrom = invoiceFrom;
    }

    public Date getBillCreateTime() {
        return billCreateTime;
    }

    /**
     * Returns the same mutable Date reference passed to setBillCreateTime; changing it in place
     * changes this model too.
     */
    public void setBillCreateTime(Date billCreateTime) {
        this.billCreateTime = billCreateTime;
    }

    public boolean isOffsetExpense() {
        return offsetExpense;
    }

    public void setOffsetExpense(boolean offsetExpense) {
        this.offsetExpense = offsetExpense;
    }

    public String getSpecialTypeMark() {
        return specialTypeMark;
    }

    public void setSpecialTypeMark(String specialTypeMark) {
        this.specialTypeMark = specialTypeMark;
    }

    /**
     * First accessor of the fields for generating a reimbursement bill; of that group, only
     * bizItemId appears in toString.
     */
    public Long getBizItemId() {
        return bizItemId;
    }

    public void setBizItemId(Long bizItemId) {
        this.bizItemId = bizItemId;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    public String getRelatedApplyNo() {
        return relatedApplyNo;
    }

    public void setRelatedApplyNo(String relatedApplyNo) {
        this.relatedApplyNo = relatedApplyNo;
    }

    public String getRelatedApplyType() {
        return relatedApplyType;
    }

    public void setRelatedApplyType(String relatedApplyType) {
        this.relatedApplyType = relatedApplyType;
    }

    public Date getExpectedReimburseDate() {
        return expectedReimburseDate;
    }

    public void setExpectedReimburseDate(Date expectedReimburseDate) {
        this.expectedReimburseDate = expectedReimburseDate;
    }

    /**
     * reimDate and expectedReimburseDate hold the Date objects passed to their setters, not
     * copies, and stay null until set.
     */
    public Date getReimDate() {
        return reimDate;
    }

    public void setReimDate(Date reimDate) {
        this.reimDate = reimDate;
    }

    /**
     * An Integer wrapper, so null means the month was never set; unboxing it to an int before
     * setMonthNum throws NullPointerException.
     */
    public Integer getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(Integer monthNum) {
        this.monthNum = monthNum;
    }

    /**
     * Accessor for the one flag that starts true; its bean property name is expenseSync.
     */
    public boolean isExpenseSync() {
        return isExpenseSync;
    }

    public void setExpenseSync(boolean expenseSync) {
        isExpenseSync = expenseSync;
    }

    /**
     * Returns "invoicebill" until setReimburseType replaces it; passing null to the setter stores
     * null instead of restoring that default.
     */
    public String getReimburseType() {
        return reimburseType;
    }

    public void setReimburseType(String reimburseType) {
        this.reimburseType = reimburseType;
    }

    /**
     * personalInvoice is a String, not a boolean, so it holds whatever text code the caller
     * stores.
     */
    public String getPersonalInvoice() {
        return personalInvoice;
    }

    public void setPersonalInvoice(String personalInvoice) {
        this.personalInvoice = personalInvoice;
    }

    /**
     * Quotes String fields in single quotes and prints other values bare; reimburseType, alipayNo,
     * relatedApplyNo, relatedApplyType, expectedReimburseDate, reimDate, monthNum and
     * personalInvoice are not included.
     */
    @Override
    public String toString() {
        // String concatenation turns null references into the text null and calls toString on the
        // list and dates, so an unset model prints without throwing; a new model prints, for
        // example, id=null and isExpenseSync=true.
        return "PoolHeadModel{" +
                "id=" + id +
                ", billNo='" + billNo + '\'' +
                ", name='" + name + '\'' +
                ", applierId=" + applierId +
                ", gatherId=" + gatherId +
                ", companyId=" + companyId +
                ", costDeptId=" + costDeptId +
                ", costCompanyId=" + costCompanyId +
                ", validateOrgId=" + validateOrgId +
                ", invoiceTypeId=" + invoiceTypeId +
                ", billPoolTypeId=" + billPoolTypeId +
                ", billTypeId=" + billTypeId +
                ", countryId=" + countryId +
                ", countryStr='" + countryStr + '\'' +
                ", projectower=" + projectower +
                ", usage='" + usage + '\'' +
                ", invoiceDate=" + invoiceDate +
                ", expiryPayDate=" + expiryPayDate +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", invoiceCode='" + invoiceCode + '\'' +
                ", projectTypeId=" + projectTypeId +
                ", expenseItemId=" + expenseItemId +
                ", invoiceCurrencyId=" + invoiceCurrencyId +
                ", currencyId=" + currencyId +
                ", taxAuthority='" + taxAuthority + '\'' +
                ", proxyMark=" + proxyMark +
                ", serialNo='" + serialNo + '\'' +
                ", treeId='" + treeId + '\'' +
                ", invoiceStatus='" + invoiceStatus + '\'' +
                ", isRed='" + isRed + '\'' +
                ", billStatus='" + billStatus + '\'' +
                ", offset_invoice=" + offset_invoice +
                ", offsetExpense=" + offsetExpense +
                ", isMutilReimburse=" + isMutilReimburse +
                ", oriUsedAmount=" + oriUsedAmount +
                ", oriBalanceAmount=" + oriBalanceAmount +
                ", relBillType='" + relBillType + '\'' +
                ", relBill='" + relBill + '\'' +
                ", hasVoucher=" + hasVoucher +
                ", voucherNo='" + voucherNo + '\'' +
                ", invoiceFrom='" + invoiceFrom + '\'' +
                ", billCreateTime=" + billCreateTime +
                ", invAddr='" + invAddr + '\'' +
                ", region='" + region + '\'' +
                ", isXbrl=" + isXbrl +
                ", invoiceCity='" + invoiceCity + '\'' +
                ", endorsement='" + endorsement + '\'' +
                ", specialTypeMark='" + specialTypeMark + '\'' +
                ", blockchain=" + blockchain +
                ", bizItemId=" + bizItemId +
                ", isExpenseSync=" + isExpenseSync +
                ", showdetail=" + showdetail +
                ", showvehicle=" + showvehicle +
                ", showtrip=" + showtrip +
                ", orgId=" + orgId +
                '}';
    }
}
